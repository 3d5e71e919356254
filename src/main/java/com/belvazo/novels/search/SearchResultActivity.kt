/*
 * Paged search result screen opened through ARouter with a keyword. The keyword is injected in
 * onPreCreate and copied into the presenter and adapter when they are created. onViewReady
 * requests the first page and installs a header showing the keyword, and each load-more request
 * asks for the next page. showSearchResults replaces the list for a first page and appends later
 * pages, while showEmptyResult closes the screen.
 */
package com.belvazo.novels.search

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.belvazo.novels.router.RouteConstants
import com.belvazo.novels.search.network.data.DataSearchResultItem
import com.belvazo.novels.search.view.SearchResultHeaderView
import com.ethanhua.skeleton.SkeletonConfig
import listener.ViewClickListener
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.baselist.BaseListMVPActivity

@Route(path = RouteConstants.SEARCH_RESULT_PATH)
class SearchResultActivity : BaseListMVPActivity<SearchResultPresenter, SearchResultAdapter>(), SearchResultView{
    
    override fun getTrackingPageName(): String {
        return PAGE_NAME
    }

    @Autowired(name = KEYWORD_EXTRA)
    @JvmField
    var keyword: String? = ""
    
    override fun onPreCreate() {
        super.onPreCreate()
        // createPresenter and createAdapter read keyword, so they see the injected value only if
        // they are called after this line.
        ARouter.getInstance().inject(this)
    }
    
    override fun onViewReady() {
        super.onViewReady()
        
        // Pull-to-refresh is off and onRefresh is empty, so pages come only from loadNextPage.
        setRefreshEnabled(false)

        presenter.loadNextPage()
        
        setTopView(createHeaderView())
    }
    
    private fun createHeaderView(): View {
        val topView = SearchResultHeaderView(this)
        val textView = topView.findViewById<TextView>(R.id.tv_title)
        
        textView?.setText(ResourceUtils2.getString(R.string.search_result_activity_title))
        // Tapping the search bar closes this screen, like the back button, instead of opening a
        // new search.
        topView.findViewById<View>(R.id.search_bar_container)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                finish()
            }
        })
        // Shows the presenter's copy of the keyword, which is set in createPresenter.
        topView.setKeyword(presenter.keyword)
        topView.findViewById<View>(R.id.tv_back)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                finish()
            }
        })
        return topView
    }
    
    override fun setRefreshing(refreshing: Boolean) {
        // A false value is ignored, so only showSearchResults hides the loading view.
        if (refreshing) {
            setLoadingVisible(true)
        }
    }
    
    override fun setLoadingMore(loadingMore: Boolean) {
        // The retry control follows the load-more state.
        setRetryEnabled(loadingMore)
    }

    override fun showSearchResults(
        searchResults: MutableList<DataSearchResultItem?>?,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            // A first page with items hides the loading view and replaces the list; an empty or
            // null page clears the list and shows the loading view.
            if (searchResults != null && searchResults.isNotEmpty()) {
                setLoadingVisible(false)
                adapter.setDataList(searchResults)
            } else {
                adapter.clearData()
                setLoadingVisible(true)
            }
            // The load-more indicator is stopped in every branch.
            swipeToLoadLayout.setLoadingMore(false)
        } else {
            if (searchResults != null && searchResults.isNotEmpty()) {
                adapter.addAllItems(searchResults)
                swipeToLoadLayout.setLoadingMore(false)
            } else {
                // An empty later page marks the adapter as having no more items.
                adapter.setHasMore(false)
                swipeToLoadLayout.setLoadingMore(false)
            }
        }
    }

    override fun showEmptyResult() {
        // An empty result closes the screen instead of showing the empty icon and text.
        this.finish()
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
        presenter.loadNextPage()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        return layoutManager
    }
    
    override fun createAdapter(): SearchResultAdapter {
        val adapter = SearchResultAdapter()
        // The adapter also gets the keyword, read from the injected field.
        adapter.keyword = keyword
        return adapter
    }
    
    override fun getEmptyIconResId(): Int{
        return R.drawable.reader_icon_error_search_empty
    }

    override fun getEmptyTextResId(): Int{
        return R.string.empty_no_more_content;
    }

    override fun createPageInfo(): PageStateView {
        return this;

    }
    
    override fun createPresenter(): SearchResultPresenter {
        val presenter = SearchResultPresenter()
        presenter.keyword = keyword
        return presenter
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(centerContainer)
            .load(R.layout.layout_skeleton_book_list)
            .build()
    }
    
    companion object {
        const val PAGE_NAME: String = "search_result"

        const val KEYWORD_EXTRA: String = "keyword"

        fun navigateToSearchResult(context: Context?, keyword: String?) {
            // The keyword is sent as a string extra under KEYWORD_EXTRA, the key the injector
            // reads.
            ARouter.getInstance()
                .build(RouteConstants.SEARCH_RESULT_PATH)
                .withString(KEYWORD_EXTRA, keyword)
                .navigation()
        }
    }
}
