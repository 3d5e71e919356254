/*
 * Loads one rank's book list for a RankBooksView and passes the result through a deduplication
 * step before it is shown. loadRankBooks sends a single request using rankId. On success, the
 * response list goes to dedupList together with keyExtractor. The callback set in init then
 * receives the finished list, hides loading and shows the books. rankId should be set before
 * loadRankBooks, and both response paths skip all view work once the view reports it is destroyed.
 */
package com.solrino.read.rank

import app.api2.ApiClient
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.data.read.Book
import app.api.model.RankBookListResponse

class RankBookPresenter : BaseMvpLifecycle<RankBooksView>() {

    companion object {
        const val PAGE_SIZE: Long = 50

    }


    var rankId: Long? = null

    private val dedupList = DeduplicationEngine.Builder<Book>()
            .singleDataSize(Int.MAX_VALUE)
            .maxTryCount(0)
            .emptyOnFail(false)
            .retryEnabled(false)
            .degrade(false)
            .enableDedup(true)
            .build();//去重



    /**
     * Its process returns each book's novel_id, so books that share a novel_id are treated as the
     * same entry.
     */
    private val keyExtractor = NovelIdKeyExtractor();

    init {
        // The callback is the only route by which deduplicated books reach the view.
        dedupList.callback = object:com.solrino.collect.dedup.DeduplicationEngine.DeduplicationCallback<Book> {
            override fun onComplete(list: List<Book?>?, canceled: Boolean?) {
                // A cancelled run leaves the view untouched.
                if (canceled == true) {
                    return
                }

                viewModel?.setLoadingVisible(false)
                // Null entries are dropped and the rest are copied into a new ArrayList; a null
                // list is shown as an empty one.
                viewModel?.showBooks(ArrayList(list?.filterNotNull() ?: emptyList()))
            }

        }
    }

    fun loadRankBooks() {
        ApiClient.fetchRankList(
                viewModel?.trackingPageName,
                rankId,
                PAGE_SIZE,
                1L,
                0,
                object : BaseResponseObserver<RankBookListResponse>() {
                    override fun onErrorResult(throwable: Throwable) {
                        if (viewModel?.isDestroyedState == true) {
                            return
                        }

                        viewModel?.reloadData()

                        viewModel?.setLoadingVisible(true)


                        viewModel?.showBooks(null)
                    }

                    override fun onSuccess(response: RankBookListResponse?) {
                        if (viewModel?.isDestroyedState == true) {
                            return
                        }

                        viewModel?.reloadData()

                        val list = response?.data?.list

                        // If the response flag is not true or the list is missing, deduplication
                        // is skipped, showBooks is not called and only the loading state is turned
                        // on.
                        if (response?.isSuccess == true && list != null) {
                            dedupList.deduplicate(list, keyExtractor);
                        } else {
                            viewModel?.setLoadingVisible(true)
                        }
                    }
                })
    }
}
