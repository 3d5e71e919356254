package com.belvazo.novels.account

import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.person.authinfo.data.ResponseAuthInfo
import com.solrino.response.ResponsePassword

class AuthInfoPresenter : BaseMvpLifecycle<AuthInfoUI?>() {

    /** Asks for the account's bound phone and third-party sign-in; only a successful answer reaches the page. */
    fun queryAuthInfo() {
        ApiServiceHolder.getInstance().getAuthInfo(viewModel?.getPageName2(), object : BaseResponseObserver<ResponseAuthInfo>() {
            override fun onErrorResult(e: Throwable) {}

            override fun onSuccess(result: ResponseAuthInfo?) {
                val info = result?.data
                if (isViewModelNotEmpty && result != null && result.isSuccess && info != null) {
                    viewModel?.updateAuthInfo(info)
                }
            }
        })
    }

    /** Asks whether the account has a password; only a successful answer reaches the page. */
    fun queryPasswordStatus() {
        ApiServiceHolder.getInstance().getPasswordStatus(viewModel?.getPageName2(), object : BaseResponseObserver<ResponsePassword>() {
            override fun onErrorResult(e: Throwable) {}

            override fun onSuccess(result: ResponsePassword?) {
                val status = result?.data
                if (isViewModelNotEmpty && result != null && result.isSuccess && status != null) {
                    viewModel?.updatePwdSetStatus(status)
                }
            }
        })
    }
}
