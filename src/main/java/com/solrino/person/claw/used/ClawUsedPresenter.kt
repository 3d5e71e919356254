/*
 * Loads claw records page by page for ClawUsedListFragment and pushes them to its view. attachView
 * must run first, as it reads page_type from the fragment's arguments. refresh starts over at page
 * 1. reload asks for the page stored in page, which moves forward only after a successful load
 * that is not finished.
 */
package com.solrino.person.claw.used

import android.content.Context
import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.person.claw.data.ResponseClawRecord

class ClawUsedPresenter : BaseMvpLifecycle<ClawUsedView>() {


    var page: Int = 1
    var pageType: Int? = null
    /**
     * Set before each request and cleared in both callbacks; while it is true, reload and refresh
     * calls are dropped.
     */
    var isLoading: Boolean = false

    override fun <T : BaseView> attachView(context: Context?, view: T) {
        super.attachView(context, view)
        readArguments()
    }

    private fun readArguments() {
        if (viewModel is ClawUsedListFragment) {
            // Bundle.getInt gives 0 for a missing key; pageType stays null only without arguments,
            // and loadRecords then sends 1.
            pageType = (viewModel as ClawUsedListFragment).arguments?.getInt("page_type")
        }
    }

    // Loads the page that is due next
    fun reload() {
        loadRecords(page)
    }

    fun refresh() {
        page = 1
        loadRecords(page)
    }

    private fun loadRecords(pageTarget: Int) {
        if (isLoading) {
            return
        }
        isLoading = true
        ApiServiceHolder.getInstance().getClawRecords(
            viewModel?.getTrackingPageName(), pageType ?: 1, pageTarget, object : BaseResponseObserver<ResponseClawRecord>() {
                override fun onSuccess(response: ResponseClawRecord?) {
                    isLoading = false
                    // isLoading is cleared before this check, so later loads still run after the
                    // view is gone.
                    if (isViewModelEmpty()) {
                        return
                    }
                    viewModel.reloadData()
                    val data = response?.data
                    if (data == null) {
                        viewModel?.showEmpty()
                        return
                    }
                    val records = data.records
                    val finished = data.finished
                    val hasNextPage = !finished
                    // Example: refresh loads page 1, whose records are appended and tips shown;
                    // with finished false page becomes 2, and the next reload fetches page 2,
                    // passed to showRecords only if non-empty.
                    if (pageTarget == 1) {
                        viewModel?.appendRecords(records)
                        viewModel?.showBalanceInfo(
                            data.emptyTips, data.noMoreTips
                        )
                    } else if (!records.isNullOrEmpty()) {
                        viewModel?.showRecords(records)
                    }
                    if (!finished) {
                        page += 1
                        viewModel?.setRetryEnabled(hasNextPage)
                    } else {
                        viewModel?.setRetryEnabled(false)
                    }
                    viewModel?.showEmpty()
                }

                // page is not advanced here, so the next reload asks for the same page again.
                override fun onErrorResult(throwable: Throwable) {
                    isLoading = false
                    if (isViewModelEmpty()) {
                        return
                    }
                    viewModel?.reloadData()
                    viewModel?.showEmpty()
                }
            })
    }

}
