/*
 * Runs the two network calls behind the welfare screen and reports the results to the attached
 * WelfareView. queryCollectStatus sends a successful response to showWelfareInfo and any error or
 * unsuccessful response to hideLoading. receiveWelfare submits a redeem code. On success it shows
 * the result, queries the status again and refreshes user info, and a custom error equal to
 * needLoginCode starts the bind-phone flow.
 */
package com.belvazo.novels.user.welfare

import app.network.user.UserRequestManager
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.login.account.LoginFactory
import response.ResponseReceiveWelfareInfo
import response.ResponseReceiveWelfareSuccess
import app.event.UserInfoEvent

class ReceiveWelfarePresenter : BaseMvpLifecycle<WelfareView?>() {

    private val needLoginCode = 202

    fun queryCollectStatus() {
        UserRequestManager.getInstance()
            .fetchList(viewModel?.getTrackingPageName(), object : BaseResponseObserver<ResponseReceiveWelfareInfo>() {
                override fun onErrorResult(e: Throwable) {
                    // Responses can arrive after the view is detached, so each callback checks
                    // isViewModelNotEmpty before touching it.
                    if (isViewModelNotEmpty) {
                        viewModel?.hideLoading()
                    }
                }

                override fun onSuccess(result: ResponseReceiveWelfareInfo?) {
                    if (isViewModelNotEmpty) {
                        if (result != null && result.isSuccess) {
                            viewModel?.showWelfareInfo(result.data)
                        } else {
                            viewModel?.hideLoading()
                        }
                    }
                }
            })
    }

    fun receiveWelfare(redeemCode: String) {
        UserRequestManager.getInstance()
            .fetchByTwoKeys(viewModel?.getTrackingPageName(), redeemCode, object : BaseResponseObserver<ResponseReceiveWelfareSuccess>() {
                override fun onErrorResult(e: Throwable) {}

                override fun handleCustomError(errorCode: Int, message: String?): Boolean {
                    // Returning true marks this error as handled here; other codes, or a detached
                    // view, fall back to the base observer's handling.
                    return if (errorCode == needLoginCode && isViewModelNotEmpty) {
                        viewModel?.showReceiveError()
                        viewModel?.showToast(message)
                        true
                    } else {
                        super.handleCustomError(errorCode, message)
                    }
                }

                override fun onSuccess(result: ResponseReceiveWelfareSuccess?) {
                    if (isViewModelNotEmpty && result != null && result.isSuccess) {
                        viewModel?.showWelfareReceived(result.data)
                        // The status is queried again so the screen's button is rebuilt from the
                        // server's new collect_status after the claim.
                        queryCollectStatus()
                        LoginFactory.getInstance().loginUtil?.queryUserInfo(
                            viewModel?.getTrackingPageName(), UserInfoEvent()
                        )
                    }
                }
            })
    }
}
