/*
 * Fetches the publish dynamic group and hands its tag back to the view. fetchPublishDynamicGroup
 * shows loading, then requests with the view's tracking page name and a fixed 4. Both callbacks
 * return early unless isViewModelNotEmpty reports a view, and otherwise dismiss loading.
 */
package com.solrino.collect.publish.select

import app.community.CommunityRequestManager
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.response.ResponsePublishDynamicGroup

class PublishSelectPresenter: BaseMvpLifecycle<PublishSelectView>() {
    fun fetchPublishDynamicGroup() {
        viewModel?.showDefaultLoading()
        CommunityRequestManager.instance.getPublishDynamicGroup(
            viewModel?.trackingPageName,
            4,
            object : BaseResponseObserver<ResponsePublishDynamicGroup>() {
                override fun onErrorResult(error: Throwable) {
                    if (!isViewModelNotEmpty()) {
                        return
                    }
                    viewModel?.dismissLoading()
                }

                override fun onSuccess(response: ResponsePublishDynamicGroup?) {
                    if (!isViewModelNotEmpty()) {
                        return
                    }
                    viewModel?.dismissLoading()
                    // A null or unsuccessful response stops here without calling onTagSelected. A
                    // successful response with no data passes a null tag.
                    if (response == null || !response.isSuccess()) {
                        return
                    }
                    viewModel?.onTagSelected(response.data?.tagResp)
                }
            })
    }
}
