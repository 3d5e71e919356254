/*
 * Pages through search results for a keyword. loadNextPage sends the stored cursor (lastId and
 * offset), the page size and the keyword, and each successful response moves the cursor forward. A
 * loading flag drops calls made while a request is pending and is cleared in both callbacks.
 * Results are flattened into typed list items, keywords before books, and handed to
 * SearchResultView with a first-page flag. A response carrying a scheme opens that scheme instead.
 */
package com.belvazo.novels.search

import com.belvazo.novels.search.network.data.DataSearchResultItem
import com.belvazo.novels.search.network.data.DataSearchResultKeyword
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.utils.JumpUtils
import com.solrino.data.read.Book
import logging.Logger2
import app.network3.NetworkRepository
import app.network3.model.FeedResp

class SearchResultPresenter : BaseMvpLifecycle<SearchResultView?>() {
    private val TAG: String = "SearchResultPresenter"
    var keyword: String? = null
    private val pageSize: Int = 20
    /**
     * A cursor that does not parse as a number, including the empty initial value, is sent as
     * null.
     */
    var lastId: String? = ""
    var offset: Long? = 0L
    var loading: Boolean? = false

    fun loadNextPage() {
        requestSearchResult(lastId, offset, pageSize, keyword)
    }

    private fun requestSearchResult(
        lastId: String?,
        offset: Long?,
        pageSize: Int?,
        keyword: String?
    ) {
        if (loading != null && loading == true) {
            return
        }
        loading = true

        NetworkRepository.instance.queryFeed(viewModel?.trackingPageName, lastId?.toLongOrNull(), offset, pageSize, keyword, object : BaseResponseObserver<FeedResp>() {
            override fun onErrorResult(throwable: Throwable) {
                loading = false
                // The flag is cleared before the view check, so a detached view cannot leave
                // paging blocked.
                if (isViewModelEmpty) {
                    return
                }
                viewModel?.hideSkeletonScreen()
                viewModel?.reloadData()
                viewModel?.showSearchResults(null, offset == 0L)
            }

            override fun onSuccess(response: FeedResp?) {
                loading = false
                if (isViewModelEmpty) {
                    return
                }
                viewModel?.hideSkeletonScreen()
                viewModel?.reloadData()

                if (response == null || !response.isSuccess) {
                    viewModel?.showSearchResults(null, offset == 0L)
                    return
                }
                // A result carrying a scheme is opened directly instead of being listed
                val scheme = response.data?.content?.scheme
                if (scheme != null) {
                    JumpUtils.openScheme(attachedContext, scheme)
                    // The list is shown empty and the cursor fields are left unchanged.
                    viewModel?.showEmptyResult()
                    Logger2.log(TAG, "auto redirect to scheme in search result")
                    return
                }

                var items: List<DataSearchResultItem?>? = null
                if (response != null && response.data != null) {
                    items = buildResultItems(response.data?.list,
                        response.data?.distribution_list)
                    // Stores the cursor the server returned, so the next loadNextPage continues
                    // from there.
                    this@SearchResultPresenter.lastId = response.data?.lastId
                    this@SearchResultPresenter.offset = response.data?.offset
                    // Loading more stays on only while books keep coming; an empty or missing book
                    // list turns it off even if keyword entries arrived.
                    if (response.data?.list != null
                        && !response.data?.list?.isEmpty()!!
                    ) {
                        viewModel?.setLoadingMore(true)
                    } else {
                        viewModel?.setLoadingMore(false)
                    }
                }
                // Here offset is the request parameter, not the updated field, so the flag tells
                // whether the page just loaded was requested at offset 0.
                viewModel?.showSearchResults(items, offset == 0L)
            }
        })
    }

    private fun buildResultItems(
        books: List<Book?>?,
        keywords: List<DataSearchResultKeyword?>?
    ): MutableList<DataSearchResultItem?>? {
        // For example, 2 keywords and 3 books give 5 items, with keywords at indices 0 to 1 and
        // books at 2 to 4; null entries are kept as items.
        val list: MutableList<DataSearchResultItem?> = ArrayList<DataSearchResultItem?>()
        // Keyword entries come before the books
        if (keywords != null) {
            val size = keywords.size
            for (i in 0..<size) {
                val keyword = DataSearchResultItem()
                keyword.type = DataSearchResultItem.getTypeKeyword()
                keyword.resultKeyword = keywords.get(i)
                list.add(keyword)
            }
        }
        if (books != null) {
            val size = books.size
            for (j in 0..<size) {
                val book = DataSearchResultItem()
                book.type = DataSearchResultItem.getTypeBook()
                book.book = books.get(j)
                list.add(book)
            }
        }
        return list
    }
}
