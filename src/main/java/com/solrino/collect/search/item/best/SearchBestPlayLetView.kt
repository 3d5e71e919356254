/*
 * Shows a best-match playlet card: a SearchPlayLetView for the playlet itself above a horizontal
 * list of its videos. Each constructor inflates the layout, forces match-parent width and
 * wrap-content height, wires the list to a lazily created SearchPlayletAdapter and sets up skin
 * support. Callers set searchType, bizType, moduleType and eventKey first. They then call setData,
 * which copies those values into the child view and adapter and builds the video list, appending
 * one extra entry when the bean allows more.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.search.data.DataSearchBestPlayLetBean
import com.solrino.collect.search.item.playlet.SearchPlayLetView
import com.solrino.data.common.BizType
import com.solrino.data.video.DataHomeVideoContent
import decoration.BaseItemDecoration
import resources.R
import skin.support.SkinResourceHelper
import skin.support.widget.SkinBackgroundHelper
import helper.SkinSupportable

/**
 * 最佳匹配短剧卡片 搜索全部 搜索短剧最佳匹配+短剧合集比如：短剧列表（标题+简介）+短剧合集
 */
class SearchBestPlayLetView : ConstraintLayout, SkinSupportable {
    private var playLetView: SearchPlayLetView? = null
    private var episodeRecyclerView: com.solrino.base.baseclass.recyclerview.UxinRecyclerView? = null
    /**
     * Created on the first read of adapter. Property initializers run before a secondary
     * constructor's body, so it is ready when initViews reads adapter.
     */
    private val adapterLazy: Lazy<SearchPlayletAdapter> = lazy {
        createAdapter(this)
    }
    private var skinHelper: SkinBackgroundHelper? = null
    /**
     * These four values are copied into the child view and adapter only inside setData, so later
     * changes take effect on the next setData call.
     */
    var searchType: String? = null
    var bizType = 0
    var moduleType: String? = null
    var eventKey: String? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_search_best_playlet_card, this)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initViews()
        // Only the attribute-taking constructors below also load background attributes into the
        // helper.
        skinHelper = SkinBackgroundHelper(this)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflate(context, R.layout.view_search_best_playlet_card, this)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initViews()
        skinHelper = SkinBackgroundHelper(this)
        skinHelper?.loadFromAttributes(attributeSet, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        inflate(context, R.layout.view_search_best_playlet_card, this)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initViews()
        skinHelper = SkinBackgroundHelper(this)
        skinHelper?.loadFromAttributes(attributeSet, i)
    }

    private fun createAdapter(view: SearchBestPlayLetView): SearchPlayletAdapter {
        return SearchPlayletAdapter(view.context)
    }

    private fun initViews() {
        playLetView = findViewById(R.id.play_let_view)
        episodeRecyclerView = findViewById(R.id.rv_episodes)
        val recyclerView = episodeRecyclerView
        if (recyclerView != null) {
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = linearLayoutManager
            // The 8dp and 12dp spacing values are passed to the item decoration.
            val leftRight = DensityUtils.dp2px(12)
            recyclerView.addItemDecoration(
                BaseItemDecoration(DensityUtils.dp2px(8), 0, leftRight, 0, leftRight, 0)
            )
            recyclerView.adapter = adapter
        }
        SkinResourceHelper.applySkin(context, this)
    }

    private val adapter: SearchPlayletAdapter
        get() = adapterLazy.value

    override fun applySkin() {
        skinHelper?.applySkin()
    }

    private fun clearAdapter(view: SearchBestPlayLetView) {
        view.adapter.setDataList(ArrayList())
    }

    /**
     * A null list empties the adapter through clearAdapter, while a non-null list goes straight to
     * setDataList, even when it is empty.
     */
    fun setAdapter(list: List<DataHomeVideoContent?>?) {
        if (list != null) {
            adapter.setDataList(list as List<DataHomeVideoContent>?)
        } else {
            clearAdapter(this)
        }
    }

    /**
     * Reports the new background resource to the skin helper so applySkin can reapply it.
     */
    override fun setBackgroundResource(i: Int) {
        super.setBackgroundResource(i)
        skinHelper?.onSetBackgroundResource(i)
    }

    /**
     *
     * @param bean 数据model
     * @param searchWord 当前搜索词
     */
    fun setData(bean: DataSearchBestPlayLetBean?, searchWord: String?) {
        val view = playLetView
        if (view != null) {
            view.setBottomSpaceHeight(DensityUtils.dp2px(12))
            view.setData(bean?.multimediaResp, searchWord)
            view.searchType = searchType
            view.bizType = bizType
            view.moduleType = moduleType
            view.eventKey = eventKey
        }
        // The adapter gets its search context before its list is replaced at the end of setData. A
        // null bean gives dramaId 0.
        adapter.apply {
            this.searchType = this@SearchBestPlayLetView.searchType
            this.moduleType = this@SearchBestPlayLetView.moduleType
            this.searchWord = searchWord
            this.dramaId = bean?.getPlayLetId() ?: 0L
        }
        // The list stays empty for a null bean, which leaves the adapter with no items.
        val dramaList = ArrayList<DataHomeVideoContent>()
        if (bean != null) {
            // 拼接bean内的短剧集合
            bean.multimediaResp?.videoResps?.let {
                dramaList.addAll(it)
            }
            // 判断是否具备查看更多条件
            if (bean.isMore == true && dramaList.isNotEmpty()) {
                // 构建查看更多对象数据
                val lookMoreImpl = DataHomeVideoContent().apply {
                    // The appended entry is told apart from real videos only by this id. For
                    // example, three videos with isMore true give four entries, the last with id
                    // -777.
                    this.id = -777
                    // A missing subType falls back to 1 and a missing bizType to the small-video
                    // code.
                    this.subType = bean.multimediaResp?.subType ?: 1
                    this.bizType = bean.multimediaResp?.bizType ?: BizType.SMALL_VIDEO.code
                }
                dramaList.add(lookMoreImpl)
            }
        }
        this.setAdapter(dramaList)
    }
}
