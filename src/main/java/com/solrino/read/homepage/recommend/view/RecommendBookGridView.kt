/*
 * Shows a titled section card with a four-column grid of recommended books and a "more" link.
 * initView inflates the book-list layout, sets 12dp side margins and a rounded background, and
 * installs a GridLayoutManager, a spacing decoration and a BookGridAdapter. setData stores the
 * DataRecommend, picks the side padding from a client status check, and passes the recommend id
 * and bind_list to the adapter. The stored recommendData feeds getVisibleRecommendId and the
 * more-click handler, while visible novel ids come from the grid children currently on screen.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.ViewClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.read.booklist.BookListActivity
import com.solrino.read.homepage.bookshelf.BookshelfSpacingItemDecoration
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.NovelIdProvider
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.utils.RecyclerViewUtils
import com.solrino.sharedbox.utils.ClientStatusChecker
import res.R
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 四图书展示 item卡片
 */
class RecommendBookGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), VisibleNovelProvider {

    /**
     * lateinit and used in setData without a null check, so initView must have run and the layout
     * must contain constraint_item before any bind.
     */
    private lateinit var constraintItem: ConstraintLayout
    private var titleView: TextView? = null
    private var moreView: TextView? = null
    private var recyclerView: RecyclerView? = null

    private var bookAdapter: BookGridAdapter? = null

    private var recommendData: DataRecommend? = null

    private val moreClickListener: BookGridMoreClickListener = BookGridMoreClickListener(this)

    init {
        initView(context)
    }

    /**
     * Runs once from init; each call inflates and attaches another copy of the layout into this
     * view.
     */
    fun initView(context: Context) {
        skin.support.SkinResourceHelper.applySkin(context, this)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_recommend_book_list, this)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val margin = DensityUtils.dpToPx(12)
        layoutParams.setMarginStart(margin)
        layoutParams.setMarginEnd(margin)
        this.layoutParams = layoutParams
        this.setBackgroundResource(R.drawable.rect_ffffff_c12)

        constraintItem = view.findViewById(R.id.constraint_item)
        titleView = view.findViewById(R.id.recommend_book_list_title)
        moreView = view.findViewById(R.id.recommend_book_list_more)
        recyclerView = view.findViewById(R.id.recommend_book_list_recyclerview)

        //布局管理器为Grid四列
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        recyclerView?.setLayoutManager(layoutManager)

        // The constants are in dp and are converted to pixels here: 14dp spacing, with
        // SIDE_PADDING_SMALL (12dp) as the second value.
        recyclerView?.addItemDecoration(
            BookshelfSpacingItemDecoration(
                SPAN_COUNT,
                DensityUtils.dpToPx(SPACING_LARGE),
                DensityUtils.dpToPx(SIDE_PADDING_SMALL),
                false
            )
        )

        bookAdapter = BookGridAdapter()
        recyclerView?.setAdapter(bookAdapter)

        moreView?.setOnClickListener(moreClickListener)
    }

    /**
     * Takes the grid children that are currently on screen, keeps only those implementing
     * NovelIdProvider and maps each one to its novelId; other views are skipped, and null from the
     * utility gives null.
     */
    override fun getVisibleNovelIds(): List<Long>? {
        val views = RecyclerViewUtils.getVisibleViews(recyclerView) ?: return null
        return views.filterIsInstance<NovelIdProvider>().map { it.novelId }
    }
    override fun getVisibleNovelViews(): List<View>? {
        return super.getVisibleNovelViews()
    }

    override fun getVisibleRecommendId(): Long? = recommendData?.recommend_id

    fun setData(data: DataRecommend?) {
        recommendData = data
        // Side padding is 12dp when is801() is false and 14dp when it is true; with true, the item
        // gets 14dp left and right, 0 top and 24dp bottom.
        val padding = if (!ClientStatusChecker.getInstance().is801()) {
            SIDE_PADDING_SMALL
        } else {
            SIDE_PADDING_LARGE
        }
        constraintItem.setPadding(
            DensityUtils.dpToPx(padding),
            0,
            DensityUtils.dpToPx(padding),
            DensityUtils.dpToPx(BOTTOM_PADDING)
        )

        titleView?.text = data?.title


        // The adapter receives the recommend id before the book list; both are null when data is
        // null.
        bookAdapter?.setSourceId(getVisibleRecommendId())
        bookAdapter?.setBooks(data?.bind_list)
    }

    class BookGridMoreClickListener(
        private val owner: RecommendBookGridView
    ) : ViewClickListener() {
        /**
         * Only the more view is matched by id, so this listener does nothing if it is attached to
         * any other view.
         */
        override fun onViewClick(view: View?) {
            when (view?.id) {
                R.id.recommend_book_list_more -> {
                    val data = owner.recommendData
                    data?.let {
                        // Passes the section title, the recommend id and 1; nothing happens if no
                        // data has been bound yet.
                        BookListActivity.navigate(it.title, it.recommend_id, 1)
                    }
                }
            }
        }
    }

    /**
     * All spacing and padding values are in dp and go through DensityUtils.dpToPx where they are
     * used.
     */
    companion object {
        const val SPAN_COUNT: Int = 4
        const val SPACING_LARGE: Int = 14
        const val SIDE_PADDING_LARGE: Int = 14
        const val SIDE_PADDING_SMALL: Int = 12
        const val BOTTOM_PADDING: Int = 24
    }
}
