/*
 * Builds a titled card that lists a recommendation's books in a vertical RecyclerView, with a more
 * button. initView inflates the layout, sets 12dp side margins and a rounded background, and wires
 * up the list and its adapter. setData then stores the DataRecommend, adjusts the inner padding,
 * and passes the adapter the recommend id and the book list. The stored recommend backs both the
 * more button's navigation and getVisibleRecommendId. getVisibleNovelIds asks each visible row for
 * its novel id, so a parent can report what is on screen.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.read.booklist.BookListActivity
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.NovelIdProvider
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.utils.RecyclerViewUtils
import com.solrino.sharedbox.utils.ClientStatusChecker
import decoration.SpacingItemDecoration
import listener.ViewClickListener
import reading.R
import skin.support.SkinResourceHelper
import skin.support.widget.SkinCompatConstraintLayout

class RecommendBookListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), VisibleNovelProvider {

    private var titleView: TextView? = null
    private var moreButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: BookListAdapter? = null
    private var recommend: DataRecommend? = null
    /**
     * This is assigned in initView, which the constructor runs, so setData can always read it.
     */
    private lateinit var constraintItem: ConstraintLayout

    private val moreClickListener = object : ViewClickListener() {
        override fun onViewClick(param: View?) {
            // The id check means the listener acts only on the more button. With no recommend
            // bound, the click does nothing.
            if (param?.id == R.id.recommend_book_list_more) {
                recommend?.let {
                    BookListActivity.navigate(it.title, it.recommend_id, 0)
                }
            }
        }
    }

    companion object {
        const val PADDING_NONE_DP = 0
        const val PADDING_LARGE_DP = 14
        const val ITEM_SPACING_DP = 24
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        SkinResourceHelper.applySkin(context, this)

        LayoutInflater.from(context).inflate(R.layout.layout_recommend_book_list, this)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val margin = DensityUtils.dpToPx(12)
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        setLayoutParams(layoutParams)
        setBackgroundResource(R.drawable.rect_ffffff_c12)

        constraintItem = findViewById(R.id.constraint_item)
        titleView = findViewById(R.id.recommend_book_list_title)
        moreButton = findViewById(R.id.recommend_book_list_more)
        recyclerView = findViewById(R.id.recommend_book_list_recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        // Row spacing comes from ITEM_SPACING_DP and is converted to pixels once here; for
        // example, 24dp at density 3 becomes 72px.
        val spacingItemDecoration = SpacingItemDecoration(
            1,
            DensityUtils.dpToPx(ITEM_SPACING_DP),
            0
        )
        recyclerView?.addItemDecoration(spacingItemDecoration)

        adapter = BookListAdapter()
        recyclerView?.adapter = adapter
        moreButton?.setOnClickListener(moreClickListener)
    }

    override fun getVisibleNovelIds(): List<Long>? {
        val visibleItemViews: List<View>? =
            RecyclerViewUtils.getVisibleViews(recyclerView)
        // A null from the helper is passed on as null, while an empty helper result yields an
        // empty list.
        if (visibleItemViews == null) return null

        return visibleItemViews
            .mapNotNull { visibleItemView ->
                val novel: NovelIdProvider =
                    visibleItemView as? NovelIdProvider ?: return@mapNotNull null
                novel.getNovelId()
            }
    }

    override fun getVisibleRecommendId(): Long? {
        return recommend?.recommend_id
    }

    fun setData(recommend: DataRecommend?) {
        this.recommend = recommend
        // Side padding is 14dp when the is801 client status check passes and 12dp otherwise. Top
        // and bottom padding are 0.
        var paddingDp = PADDING_LARGE_DP
        if (!ClientStatusChecker.getInstance().is801()) {
            paddingDp = 12
        }
        constraintItem.setPadding(
            DensityUtils.dpToPx(paddingDp),
            0,
            DensityUtils.dpToPx(paddingDp),
            DensityUtils.dpToPx(PADDING_NONE_DP))
        titleView?.text = recommend?.title
        // The recommend id is passed as the adapter's source id ahead of the book list. A null
        // recommend passes null for both.
        adapter?.setSourceId(getVisibleRecommendId())
        adapter?.setDataList(recommend?.bind_list)

    }

}
