/*
 * Sends the close-account request for the page bound as viewModel and, on a successful reply,
 * tells that page through CloseAccountUI.closeAccountSuccess, which is the only way the page
 * learns the outcome.
 */
package com.belvazo.novels.account.close

import app.network.user.UserRequestManager
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.ResponseNoData

class CloseAccountPresenter : BaseMvpLifecycle<CloseAccountUI?>() {

    /** Asks the server to close the signed-in account; a failure keeps the account and the page. */
    fun closeAccount() {
        UserRequestManager.getInstance()
            .closeAccount(viewModel?.getTrackingPageName(), object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(e: Throwable) {}

                override fun onSuccess(result: ResponseNoData?) {
                    // isViewModelNotEmpty covers a page that went away before the reply came; a
                    // null result, or one not marked success, leaves the page unchanged, just like
                    // an error.
                    if (isViewModelNotEmpty && result != null && result.isSuccess) {
                        viewModel?.closeAccountSuccess()
                    }
                }
            })
    }
}
