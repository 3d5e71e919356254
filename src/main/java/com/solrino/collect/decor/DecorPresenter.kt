/*
 * Loads the decoration home page's background data and applies a chosen decoration through
 * DecorApi, then passes the results to the attached DecorHomePageView. loadHomePage stores the
 * noble id from a successful response. useDecoration later hands that id to showDecorName when a
 * custom error code arrives, so it is 0 until a load has succeeded. Every callback checks that the
 * view is still attached before touching it.
 */
package com.solrino.collect.decor

import app.decor.api.DecorApi
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.response.ResponseUseDecorationResult
import decor.BackgroundDetailResponse

class DecorPresenter : BaseMvpLifecycle<DecorHomePageView>() {

    /**
     * Starts at 0 and changes only when a successful background response carries a noble id.
     */
    private var nobleId: Long = 0

    fun loadHomePage(pageId: Long) {
        val pageName = getViewModel()?.trackingPageName
        val decorParams = getViewModel()?.decorParams

        DecorApi.getInstance().requestBackgroundList(
            pageName,
            pageId,
            decorParams,
            object : BaseResponseObserver<BackgroundDetailResponse?>() {
                override fun onSuccess(response: BackgroundDetailResponse?) {
                    if (!isViewModelNotEmpty()) return
                    if (response != null && response.isSuccess()) {
                        val data = response.data
                        // A response without noble goods keeps the earlier value: a stored 7 stays
                        // 7 when nobleGoodsResp is null.
                        nobleId = data?.nobleGoodsResp?.nobleId ?: nobleId
                        getViewModel()?.showHomePageDetail(data)
                    }
                }

                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelNotEmpty()) {
                        // A failed request reaches the view through the same entry point as a
                        // success, with null detail.
                        getViewModel()?.showHomePageDetail(null)
                    }
                }
            }
        )
    }

    fun useDecoration(decorId: Long, type: Int, count: Int, pageId: Long) {
        getViewModel()?.showDefaultLoading()

        DecorApi.getInstance().requestUseDecorWithId(
            getViewModel()?.trackingPageName,
            decorId,
            514,
            type,
            pageId,
            object : BaseResponseObserver<ResponseUseDecorationResult?>() {
                override fun onSuccess(result: ResponseUseDecorationResult?) {
                    if (!isViewModelNotEmpty()) return
                    if (result != null && result.isSuccess()) {
                        getViewModel()?.dismissLoading()
                        // The caller's count and type are passed back unchanged once the server
                        // reports success.
                        getViewModel()?.updateCount(count, type)

                        val baseHeader = result.baseHeader
                        // A toast needs both a response header and a context that is still
                        // attached.
                        if (baseHeader != null && getAttachedContext() != null) {
                            ToastUtils.show(baseHeader.msg)
                        }
                    }
                }

                override fun handleCustomError(code: Int, msg: String?): Boolean {
                    if (isViewModelNotEmpty()) {
                        getViewModel()?.dismissLoading()
                        getViewModel()?.showDecorName(nobleId, msg)
                    }
                    // Only code 5007 returns true, but the view is updated for every custom code.
                    return code == 5007
                }

                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelNotEmpty()) {
                        getViewModel()?.dismissLoading()
                    }
                }
            }
        )
    }
}
