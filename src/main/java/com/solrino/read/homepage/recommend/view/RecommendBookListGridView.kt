/*
 * Shows a titled book-list card whose grid puts one full-width header item above rows of four
 * books, with a "more" link. initView inflates the same layout resource as the four-book grid card
 * and applies the same margins and background. It also looks up three rank background images and
 * sets up a grid in which HeaderSpanSizeLookup makes position 0 span every column, using a
 * GridSpacingItemDecoration and a BookMixedAdapter. setData stores the DataRecommend, applies
 * fixed padding and gives the recommend id and bind_list to the adapter. The stored data also
 * drives getVisibleRecommendId and the more link.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.ViewClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.read.booklist.BookListActivity
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.NovelIdProvider
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.utils.RecyclerViewUtils
import res.R
import skin.support.widget.SkinCompatConstraintLayout

class RecommendBookListGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), VisibleNovelProvider {

    /**
     * The three image views are lateinit and assigned in initView from the inflated layout, so the
     * layout must contain those ids.
     */
    private lateinit var rankImageBg: ImageFilterView
    private lateinit var rankImageBgOverlay: ImageFilterView
    private lateinit var rankImageBgOverlay2: ImageFilterView
    /**
     * Receives its padding in setData, not in initView.
     */
    private lateinit var constraintItem: ConstraintLayout
    private var titleView: TextView? = null
    private var moreView: TextView? = null
    private var recyclerView: RecyclerView? = null

    private var bookListAdapter: BookMixedAdapter? = null

    private var recommendData: DataRecommend? = null

    private val moreClickListener: BookListMoreClickListener = BookListMoreClickListener(this)

    init {
        initView(context)
    }

    /**
     * Called once from init; each call inflates and attaches another copy of the layout into this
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

        rankImageBg = view.findViewById(R.id.rank_img_bg)
        rankImageBgOverlay = view.findViewById(R.id.rank_img_bg_overlay)
        rankImageBgOverlay2 = view.findViewById(R.id.rank_img_bg_overlay_1)
        constraintItem = view.findViewById(R.id.constraint_item)
        titleView = view.findViewById(R.id.recommend_book_list_title)
        moreView = view.findViewById(R.id.recommend_book_list_more)
        recyclerView = view.findViewById(R.id.recommend_book_list_recyclerview)


        //布局管理器为   SPAN_COUNT = 4
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        // 设置 SpanSizeLookup：
        // 第一个 item (position 0，即头部) 占用 4 份 (整行)，其他 item 占用 1 份
        layoutManager.spanSizeLookup = HeaderSpanSizeLookup()
        // With a header and 8 books, item 0 fills row 1, items 1 to 4 fill row 2 and items 5 to 8
        // fill row 3.
        recyclerView?.setLayoutManager(layoutManager)

        // Spacing values are 20dp and 12dp converted to pixels, with true as the last argument
        // where the four-book grid card passes false to its own decoration.
        recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                SPAN_COUNT,
                DensityUtils.dpToPx(SPACING_LARGE),
                DensityUtils.dpToPx(SPACING_SMALL),
                true
            )
        )

        bookListAdapter = BookMixedAdapter()
        recyclerView?.setAdapter(bookListAdapter)

        moreView?.setOnClickListener(moreClickListener)
    }

    /**
     * Only on-screen children that implement NovelIdProvider contribute ids, so a header view
     * without that interface adds nothing; null from the utility gives null.
     */
    override fun getVisibleNovelIds(): List<Long>? {
        val views = RecyclerViewUtils.getVisibleViews(recyclerView) ?: return null
        return views
            .filterIsInstance<NovelIdProvider>()
            .map { it.novelId }
    }

    override fun getVisibleNovelViews(): List<View>? {
        return super.getVisibleNovelViews()
    }

    override fun getVisibleRecommendId(): Long? = recommendData?.recommend_id

    /**
     * Unlike the four-book grid card, the padding here is fixed at 14dp on both sides and 24dp at
     * the bottom, whatever the client state.
     */
    fun setData(data: DataRecommend?) {
        recommendData = data
        constraintItem.setPadding(
            DensityUtils.dpToPx(SIDE_PADDING),
            0,
            DensityUtils.dpToPx(SIDE_PADDING),
            DensityUtils.dpToPx(BOTTOM_PADDING)
        )

        titleView?.text = data?.title

        // The recommend id is handed over before the books; both are null when data is null.
        bookListAdapter?.setSourceId(getVisibleRecommendId())
        bookListAdapter?.setBooks(data?.bind_list)
    }

    /**
     * Decides by position alone, not by view type, so whatever the adapter puts at position 0
     * spans the whole row; for example, with 5 items the layout has two rows: the header, then
     * four books.
     */
    class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) {
                SPAN_COUNT // 头部占满 4 列
            } else {
                1 // 普通 item 占 1 列
            }
        }

    }


    /**
     * Nested but not inner, so it needs the owning view passed in explicitly in order to read its
     * private recommendData.
     */
    class BookListMoreClickListener(
        private val owner: RecommendBookListGridView
    ) : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // Acts only when the clicked view is the more link; clicks on any other id fall
            // through and do nothing.
            when (view?.id) {
                R.id.recommend_book_list_more -> {
                    val data = owner.recommendData
                    data?.let {
                        // Passes 0 as the third argument where the four-book grid card passes 1;
                        // nothing happens before data is bound.
                        BookListActivity.navigate(it.title, it.recommend_id, 0)
                    }
                }
            }
        }
    }

    /**
     * The spacing and padding values are dp and are converted with DensityUtils.dpToPx where used;
     * SPAN_COUNT is also the span that HeaderSpanSizeLookup gives to the header.
     */
    companion object {
        const val SPACING_LARGE: Int = 20
        const val SPACING_SMALL: Int = 12
        const val SPAN_COUNT: Int = 4
        const val SIDE_PADDING = 14
        const val BOTTOM_PADDING = 24
    }
}
