/*
 * Loads a user's dynamic feed page by page and sends the results to the DynamicFlowView, and also
 * sends pin and unpin requests. The constructor reads uid and bizType from the fragment's Bundle.
 * onLoadStart requests the current pageIndex in pages of 20 and passes the reply to
 * handleDynamicList. That method advances pageIndex and sets the loading-more and refresh state.
 * The isLoading flag, set in onLoadStart and cleared on reply, keeps requests from overlapping. A
 * successful pin change toasts the result and calls refresh().
 */
package com.solrino.person.personal.homepage

import android.os.Bundle
import android.text.TextUtils
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dynamic.flow.DynamicFlowView
import com.solrino.collect.dynamic.flow.DynamicHomePresenter
import com.solrino.base.network.ResponseNoData
import com.solrino.person.R2
import com.solrino.response.ResponseDynamicFeedFlow
import com.solrino.sharedbox.location.LocationHelper2
import com.solrino.unitydata.TimelineItemResp
import app.person.api.ApiServiceHolder

class PersonalHomePagePresenter(bundle: Bundle?) :
    DynamicHomePresenter<DynamicFlowView>() {
    var uid: Long = 0
    /**
     * Holds the comma-separated type filter sent with each feed request.
     */
    var bizType: String? = ""

    init {
        bizType = bundle?.getString(PersonalHomePageDynamicFragment.BUNDLE_BIZ_TYPE)
        // Both null (key missing or no Bundle) and "" fall back to the default filter.
        if (TextUtils.isEmpty(bizType)) {
            bizType = defaultBizType()
        }
        // Stays 0 when there is no Bundle. Bundle.getLong also returns 0 when the key is missing.
        uid = bundle?.getLong(PersonalHomePageDynamicFragment.BUNDLE_UID) ?: 0L
    }

    private fun defaultBizType(): String {
        // Builds the fixed string "4,12,13,38".
        return StringBuilder(12)
            .append(4)
            .append(",").append(12)
            .append(",").append(13)
            .append(",").append(38)
            .toString()
    }

    /**
     * handle for dynamic
     *
     * @param hasNextPage DataDynamicFeedFlow.hasNextPage()
     */
    private fun handleDynamicList(
        dataStyle: Int?, list: List<TimelineItemResp>?,
        hasNextPage: Boolean?,
    ) {
        // Exits if the view has gone, so a late reply does not touch a detached view.
        if (isViewModelEmpty) {
            return
        }
        // isLoading is cleared before any loadMore below, so onLoadStart's guard does not block
        // that follow-up request.
        isLoading = false
        viewModel?.refreshData()
        val isFirstPage = pageIndex == 1
        if (isFirstPage) {
            viewModel?.hideSkeletonScreen()
            // Only the first page may change the feed style. When the server's dataStyle differs,
            // the selected tab and the tracker are updated to match it.
            if (feedType != dataStyle) {
                feedType = dataStyle
                viewModel?.setSelectedTab(dataStyle)
                tracker?.dynamicStyle = dataStyle
            }
        }
        // A missing hasNextPage counts as "more pages", so paging goes on.
        val hasMore = hasNextPage ?: true
        if (hasMore) {
            viewModel?.setLoadingMore(true)
            pageIndex = pageIndex + 1
        } else {
            viewModel?.setLoadingMore(false)
        }
        // When the last page is empty, nothing is added. Refresh stays on only if that empty page
        // was the first one, so an empty feed can still be pulled again.
        if (!hasMore) {
            if (list.isNullOrEmpty()) {
                viewModel?.setRefreshEnabled(isFirstPage)
                return
            }
        }
        viewModel?.setRefreshEnabled(false)
        if (isFirstPage) {
            viewModel?.appendTimelineItems(list)
        } else {
            viewModel?.setTimelineItems(list)
        }
        val size = list?.size ?: 0
        // A short first page triggers another fetch at once. For example, a first page of 6 items
        // with hasMore true moves pageIndex to 2 and calls loadMore, which helps fill the screen.
        if (isFirstPage && size < 10 && hasMore) {
            loadMore()
        }
    }

    /**
     * 置顶/取消置顶动态
     */
    private fun showTopResultToast(isTop: Boolean, isSuccess: Boolean) {
        // Picks one of four messages: pin or unpin, each with success or failure.
        if (isTop) {
            if (isSuccess) {
                ToastUtils.show(attachedContext.getString(R2.string.person_set_top_success))
            } else {
                ToastUtils.show(attachedContext.getString(R2.string.person_set_top_failed))
            }
        } else {
            if (isSuccess) {
                ToastUtils.show(attachedContext.getString(R2.string.person_cancel_set_top_success))
            } else {
                ToastUtils.show(attachedContext.getString(R2.string.person_cancel_set_top_failed))
            }
        }
    }

    /**
     * 请求置顶/取消置顶动态
     *
     * @param realId 动态realId
     * @param isTop true为置顶，false为取消置顶
     */
    fun requestSetTop(realId: Long, isTop: Boolean, type: Int) {
        ApiServiceHolder.getInstance().setDynamicTop(
            viewModel?.trackingPageName, realId, isTop, type,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(throwable: Throwable) {
                    // A network error shows a failure toast, but only while the view is still
                    // attached.
                    if (isViewModelNotEmpty) {
                        showTopResultToast(isTop, false)
                    }
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    // A null body ends the call with no toast and no refresh.
                    if (data == null) {
                        return
                    }
                    if (!data.isSuccess) {
                        showTopResultToast(isTop, false)
                        return
                    }
                    showTopResultToast(isTop, true)
                    // After a successful change the list is reloaded so the pinned order shows.
                    refresh()
                }
            }
        )
    }

    override fun getListType(): Int {
        return 8
    }

    override fun onLoadStart() {
        // Drops the call while a request is in flight, so scroll and refresh triggers cannot send
        // duplicate page requests.
        if (isLoading) {
            return
        }
        isLoading = true
        ApiServiceHolder.getInstance().getDynamicFeedFlow(
            viewModel?.trackingPageName, uid, bizType, pageIndex, 20,
            LocationHelper2.getLastLatitude(), LocationHelper2.getLastLongitude(),
            object : BaseResponseObserver<ResponseDynamicFeedFlow>() {
                override fun onErrorResult(throwable: Throwable) {
                    // The flag is cleared before the view check, so a later load is still allowed
                    // when the view is gone.
                    isLoading = false
                    if (isViewModelNotEmpty) {
                        viewModel?.hideSkeletonScreen()
                        // On failure the skeleton is removed and refreshOnEmpty runs instead of
                        // leaving the placeholder up.
                        refreshOnEmpty()
                    }
                }

                override fun onSuccess(response: ResponseDynamicFeedFlow?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel?.hideSkeletonScreen()
                    // Every field is read null-safely, so a null response reaches
                    // handleDynamicList as null style, list and hasNextPage.
                    val dataDynamicFeedFlow = response?.data
                    val dataStyle = dataDynamicFeedFlow?.dataStyle
                    val itemList = dataDynamicFeedFlow?.dynamic
                    val hasNextPage = dataDynamicFeedFlow?.hasNextPage()
                    handleDynamicList(dataStyle, itemList, hasNextPage)
                }
            }
        )
    }
}
