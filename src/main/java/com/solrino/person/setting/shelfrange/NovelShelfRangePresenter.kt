/*
 * Runs the two network calls behind the shelf range screen. loadShelfRange fetches the current
 * setting and hands it to the attached view through showShelfRange. updateShelfRange sends the
 * chosen type and, on success, calls showLoadFailure, which the activity uses to finish. Errors
 * are ignored in both, and each success callback first checks isViewModelEmpty so no result
 * reaches a detached view.
 */
package com.solrino.person.setting.shelfrange

import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.base.network.ResponseNoData
import com.solrino.person.network.response.ResponseShelfRange

class NovelShelfRangePresenter : BaseMvpLifecycle<ShelfRangeView?>() {

    fun loadShelfRange() {
        ApiServiceHolder.getInstance().getShelfRange(
            viewModel?.trackingPageName,
            LoginInfoManager.getInstance().uid,
            7,
            object : BaseResponseObserver<ResponseShelfRange?>() {
                override fun onErrorResult(throwable: Throwable) {
                }

                override fun onSuccess(data: ResponseShelfRange?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    // A null body or one not flagged successful is dropped, so the screen keeps
                    // whatever it already shows.
                    if (data != null && data.isSuccess) {
                        viewModel?.showShelfRange(data.data)
                    }
                }
            }
        )
    }

    fun updateShelfRange(visibilityType: Int) {
        ApiServiceHolder.getInstance().setShelfRange(
            viewModel?.trackingPageName,
            7,
            visibilityType,
            object : BaseResponseObserver<ResponseNoData?>() {
                override fun onErrorResult(throwable: Throwable) {
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    if (data != null && data.isSuccess) {
                        viewModel?.showLoadFailure()
                    }
                }
            }
        )
    }
}
