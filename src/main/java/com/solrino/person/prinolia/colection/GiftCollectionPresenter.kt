/*
 * Requests the gift collection tab for a user id through the shared API service and forwards the
 * result to the attached view. It also sends two analytics events. The request uses the view's
 * tracking page name. Both response callbacks check whether a view is still attached before
 * touching it. Success and error both hide the skeleton screen and refresh the empty view, and
 * only a successful response that carries data also delivers that data.
 */
package com.solrino.person.prinolia.colection

import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.analytics.Analytics
import com.solrino.person.network.data.DataGiftsCollectionTab
import com.solrino.person.network.response.ResponseGiftsCollectionTab
import java.util.HashMap

class GiftCollectionPresenter : BaseMvpLifecycle<PersonalWorksView>() {

    fun loadCollectionTab(uid: Long?) {
        ApiServiceHolder.getService().getGiftCollectionTab(
            viewModel.trackingPageName,
            uid,
            object : BaseResponseObserver<ResponseGiftsCollectionTab>() {
                override fun onSuccess(response: ResponseGiftsCollectionTab?) {
                    // A response can arrive after the view has detached, so the callback returns
                    // before any view method is called.
                    if (isViewModelEmpty) return
                    viewModel.hideSkeletonScreen()
                    // Data is delivered only when the response exists, carries a non-null payload
                    // and reports success; any other case falls through to the empty-view refresh.
                    if (response != null && response.data as DataGiftsCollectionTab? != null && response.isSuccess) {
                        viewModel.onCollectionLoaded(response.data as DataGiftsCollectionTab)
                    }
                    // This runs whether or not data was delivered, so the empty state always
                    // reflects the outcome of this request.
                    viewModel.updateEmptyView()
                }

                override fun onErrorResult(e: Throwable) {
                    if (isViewModelNotEmpty) {
                        viewModel.hideSkeletonScreen()
                        viewModel.updateEmptyView()
                    }
                }
            }
        )
    }

    fun trackBannerClick(itemId: Long?, uid: Long?) {
        val params = HashMap<String, String>(2)
        // Null ids are left out of the map rather than sent; for example itemId=null and uid=7
        // yields only anchorId=7.
        itemId?.let { params["giftid"] = it.toString() }
        uid?.let { params["anchorId"] = it.toString() }
        Analytics.getInstance()
            .event(attachedContext, "default", "collectiblegifttab_banner_click")
            .type("1")
            .params(params)
            .send()
    }

    fun trackTabShow(uid: Long?) {
        val params = HashMap<String, String>(1)
        uid?.let { params["anchorId"] = it.toString() }
        Analytics.getInstance()
            .event(attachedContext, "default", "collectiblegifttab_show")
            .type("7")
            .params(params)
            .send()
    }
}
