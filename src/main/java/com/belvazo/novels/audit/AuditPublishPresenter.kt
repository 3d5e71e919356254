/*
 * Sends a note title and body to the server for review and reports back to the AuditView. A
 * loading indicator is shown before the request and dismissed in both callbacks; only a response
 * flagged as success triggers showAuditResult.
 */
package com.belvazo.novels.audit

import app.data.remote.ApiService
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.base.network.ResponseNoData

class AuditPublishPresenter : BaseMvpLifecycle<AuditView>() {

    fun publishNote(title:String?, content:String?){
        viewModel?.showDefaultLoading()

        // The logged-in user's id travels with the page name, title and content in one request.
        val userId: String = LoginInfoManager.getInstance().getUid().toString()
        ApiService.getInstance().requestNoData(
            viewModel!!.trackingPageName,
            title,
            content,
            userId,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(e: Throwable) {
                    // The view may be gone when the response arrives, so both callbacks stop here
                    // instead of touching it.
                    if (isViewModelEmpty) return
                    viewModel?.dismissLoading()
                }

                override fun onSuccess(d: ResponseNoData?) {
                    if (isViewModelEmpty) return
                    viewModel?.dismissLoading()

                    // A null body or false isSuccess only dismisses the loading, leaving the
                    // screen open for another try.
                    if (d?.isSuccess == true) {
                        viewModel?.showAuditResult()
                    }
                }
            }
        )
    }
}
