/*
 * Pages search results for the activity. search resets to page 1 and clears the continuation
 * value, then loadData requests the current page. On success, loadData passes the batch to the
 * view and advances the page. reload repeats lastContent for the next page, so page, keyword and
 * lastContent carry state between calls.
 */
package com.solrino.person.youth.search

import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.person.youth.data.ResponseTeenagerHomeData

class YouthSearchPresenter : BaseMvpLifecycle<YouthSearchView>() {

    companion object {
        const val TAG = "YouthSearchPresenter"
    }

    private var pageSize: Int = 20
    private var page: Int = 1
    /**
     * Holds the extra value from the previous response and sends it with the next request; it is
     * null for a first page.
     */
    private var keyword: String? = null
    private var lastContent: String? = null

    fun search(content: String) {
        this.lastContent = content
        this.page = 1
        this.keyword = null
        this.loadData(content)
    }

    fun loadData(content: String) {
        val sensorId = viewModel?.trackingPageName
        ApiServiceHolder.getInstance().searchAldaTec(
            sensorId,
            page,
            pageSize,
            keyword,
            content,
            object : BaseResponseObserver<ResponseTeenagerHomeData?>() {
                override fun onSuccess(data: ResponseTeenagerHomeData?) {
                    // If the view is gone, the response is dropped without updating keyword or
                    // page.
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel?.hideLoading()
                    this@YouthSearchPresenter.keyword = data?.data?.extra
                    data?.data?.aldaTecData?.let { list ->
                        viewModel?.showSearchResults(list, page)
                        page += 1
                    }
                }

                // The page is not advanced on error, so the next reload asks for the same page
                // again.
                override fun onErrorResult(e: Throwable) {
                    viewModel?.hideLoading()
                }
            }
        )
    }

    fun reload() {
        //继续请求下一页信息
        lastContent?.let {
            this.loadData(it)
        }
    }
}
