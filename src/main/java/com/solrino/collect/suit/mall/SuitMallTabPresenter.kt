/*
 * Requests the suit mall tab list from SuitMallRepository and reports the result back to the
 * attached view. The tracking page name, suit id and request tag come from that view, and the suit
 * id is 0 when no view is attached. A successful response with data goes to onTabsLoaded. A
 * non-success response or a transport error goes to onLoadFailed. The skeleton screen is hidden
 * before the request and again when a result arrives.
 */
package com.solrino.collect.suit.mall

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import repository.SuitMallRepository
import response.ResponseSuitMallTabList

class SuitMallTabPresenter : BaseMvpLifecycle<SuitMallTabView>() {

    fun loadTabs() {
        val attachedView = getViewModel()
        attachedView?.hideSkeletonScreen()
        SuitMallRepository.getInstance().getSuitMallTabList(
            attachedView?.getTrackingPageName(),
            attachedView?.getSuitId() ?: 0L,
            attachedView?.getRequestTag(),
            object : BaseResponseObserver<ResponseSuitMallTabList?>() {
                override fun onSuccess(response: ResponseSuitMallTabList?) {
                    // Results that arrive after the view has gone are dropped.
                    if (isViewModelEmpty) {
                        return
                    }
                    getViewModel()?.hideSkeletonScreen()
                    // A null response only hides the skeleton and reports nothing.
                    if (null != response) {
                        if (response.isSuccess) {
                            response.data?.let {
                                getViewModel()?.onTabsLoaded(it)
                            }
                        } else {
                            getViewModel()?.onLoadFailed()
                        }
                    }
                }

                override fun onErrorResult(throwable: Throwable) {
                    getViewModel()?.let {
                        getViewModel()?.hideSkeletonScreen()
                        it.onLoadFailed()
                    }
                }
            }
        )
    }
}
