/*
 * Loads the claw radio list for one page type and passes the result to a ClawRadioView2. The page
 * type is read from the attached ClawRadioListFragment's arguments in attachView. A loading flag
 * drops any loadData call made while a request is still running.
 */
package com.solrino.person.claw.radio

import android.content.Context
import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.person.claw.data.ResponseClawRadio

class ClawRadioListPresenter : BaseMvpLifecycle<ClawRadioView2>() {

    private var pageType: Int? = null

    private var loading = false

    private fun readPageType() {
        val view = viewModel
        if (view is ClawRadioListFragment) {
            val arg = view.arguments
            // Bundle.getInt gives 0 when the key is absent, so pageType stays null only when the
            // arguments are null or the view is not that fragment; in that case loadData sends 1.
            pageType = arg?.getInt("page_type")
        }
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun getPageType(): Int? {
        return pageType
    }

    fun loadData() {
        if (loading) {
            return
        }
        loading = true
        ApiServiceHolder.instance().getClawRadioList(viewModel?.getTrackingPageName(), pageType ?: 1, object :
            BaseResponseObserver<ResponseClawRadio>() {
            override fun onErrorResult(throwable: Throwable) {
                // Reset before the view check so a detached view never leaves later loads blocked.
                loading = false

                if (isViewModelEmpty()) {
                    return
                }
                viewModel?.reloadData()
                viewModel?.showEmpty()
            }

            override fun onSuccess(response: ResponseClawRadio?) {
                loading = false

                if (isViewModelEmpty()) {
                    return
                }
                // reloadData runs before any result is shown, on success and on error alike.
                viewModel.reloadData()
                val data = response?.getData()
                if (data == null) {
                    viewModel?.showEmpty()
                    return
                }
                viewModel?.showRadioList(data.getData(), data.getNum())

                viewModel?.showEmpty()
            }
        })
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setPageType(pageType: Int?) {
        this.pageType = pageType
    }

    override fun <T : BaseView?> attachView(reference: Context?, view: T) {
        super.attachView(reference, view)
        // Runs after super so viewModel already returns the attached view.
        readPageType()
    }
}
