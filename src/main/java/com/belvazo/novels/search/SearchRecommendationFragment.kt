/*
 * List fragment shown under the search field, with a header of history tags above a list of
 * recommendations. The presenter owns the history: it is loaded when the view is built, extended
 * by updateKeyword and cleared from the header, and refreshHistory pushes each change back to the
 * header. A tap on a tag is turned into its history string and handed to the listener, which the
 * hosting activity sets. Refresh, retry and paging are off, so the list changes only through
 * showRecommendations.
 */
package com.belvazo.novels.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.belvazo.novels.R
import com.belvazo.novels.search.network.data.DataSearchRecommendationItem
import com.belvazo.novels.search.view.SearchRecommendationHeaderView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.common.baselist.BaseListMVPFragment

class SearchRecommendationFragment : BaseListMVPFragment<SearchHistoryPresenter, RecommendationAdapter>(), SearchView,
    SearchRecommendationHeaderView.OnHeaderActionListener {

    private var headerView: SearchRecommendationHeaderView? = null
    
    /**
     * Set by the host; tag taps are dropped while it is null.
     */
    private var listener: KeywordSelectionListener? = null

    interface KeywordSelectionListener {
        fun onKeywordSelected(keyword: String?)
    }

    companion object {
        const val FRAGMENT_TAG = "SearchRecommendationFragment"
    
        fun newInstance(): SearchRecommendationFragment {
            return SearchRecommendationFragment()
        }
    }

    override fun onPostInflate(convertView: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPostInflate(convertView, savedInstanceState)
        
        // 设置列表配置
        setRefreshEnabled(false)
        setRetryEnabled(false)
        titleBar.setVisibility(View.GONE)
        // 加载历史数据
        presenter.loadHistory()
        
        // 创建头部视图
        headerView = createHeaderView()
        adapter.addHeaderView(headerView)
    }
    
    /**
     * Returns null when the fragment has no context. Otherwise the header gets the current skin
     * and this fragment as its tag listener, and is filled from the history that onPostInflate
     * loaded just before.
     */
    private fun createHeaderView(): SearchRecommendationHeaderView? {
        val context = context ?: return null
        headerView = SearchRecommendationHeaderView(context)
        skin.support.SkinResourceHelper.applySkin(context, headerView)
        
        this.headerView?.itemClickListener = this
        
        // 将历史记录传递给header view
        refreshHistory()
        
        return this.headerView
    }
    
    private fun refreshHistory() {
        headerView?.setHistoryData(presenter.historyStrings)
    }

    /**
     * position indexes the presenter's history list, the same list last passed to the header.
     */
    override fun onTagClick(view: View?, position: Int) {
        listener?.onKeywordSelected(presenter.getHistoryItem(position))
    }

    override fun getMvpView(): PageStateView {
        return this
    }

    override fun createPresenter(): SearchHistoryPresenter {
        return SearchHistoryPresenter()
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
    }

    override fun createAdapter(): RecommendationAdapter {
        return RecommendationAdapter()
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(centerContainer)
            .load(R.layout.skeleton_layout_search)
            .build()
    }

    fun getHeaderView(): SearchRecommendationHeaderView? {
        return headerView
    }

    fun getListener(): KeywordSelectionListener? {
        return listener
    }

    fun setHeaderView(headerView: SearchRecommendationHeaderView?) {
        this.headerView = headerView
    }

    fun setListener(listener: KeywordSelectionListener?) {
        this.listener = listener
    }

    fun showRecommendations(recommendations: MutableList<DataSearchRecommendationItem?>?) {
        // Results that arrive after the view is destroyed are dropped.
        if (mvpView.isDestroyedState()) {
            return
        }
        // The skeleton placeholder is removed once the first data arrives.
        mvpView.hideSkeletonScreen()
        adapter.setDataList(recommendations)
    }

    fun updateKeyword(keyword: String?) {
        // Records the keyword in the presenter, then redraws the tags from the updated list.
        presenter.addHistory(keyword)
        refreshHistory()
    }

    override fun onRemoveHistory() {
        // Clears the presenter's history and then redraws the header, so the tags disappear as
        // well.
        presenter.clearHistory()
        refreshHistory()
    }
}
