/*
 * Loads the saved diamond and guild display settings when initialized, and saves single changes,
 * feeding every result back through the view's updateDisplayState. The initial query asks for
 * types 10 and 11 together. updateAttribute shows a loading indicator, sends one new state, and on
 * success updates the view and reports an analytics event. Every callback returns at once if the
 * view model is gone, so late responses never touch a detached view.
 */
package com.solrino.person.setting.infodisplay

import android.os.Bundle
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import com.solrino.person.network.data.DataAttribute
import com.solrino.person.network.response.ResponseAttribute
import app.person.api.ApiServiceHolder

class PersonalInfoDisplayPresenter : BaseMvpLifecycle<InfoDisplayContract>() {

    override fun initData(intent: Bundle?) {
        super.initData(intent)
        // Runs after the base initialization, so the view model is attached before the query
        // result can arrive.
        loadAttributes()
    }

    /**
     * 请求上次的设置项
     */
    private fun loadAttributes() {
        // Both setting types go in one comma-separated request, and the view's tracking page name
        // goes along with it.
        ApiServiceHolder.getInstance().queryAttributes("10,11", viewModel?.trackingPageName,
            object : BaseResponseObserver<ResponseAttribute>() {
                override fun onSuccess(response: ResponseAttribute?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    // A null or unsuccessful response gives null data, so no switch is updated and
                    // the view keeps its default of on.
                    var data = response?.takeIf { it.isSuccess }?.data
                    data?.attributeResp?.forEach {
                        // Each returned attribute updates its own switch. Types the view does not
                        // handle fall through its when without effect.
                        viewModel?.updateDisplayState(it.userAttributeType, it.isSwitchOpen())
                    }
                }

                // On failure nothing is shown, and the switches keep whatever state they already
                // had.
                override fun onErrorResult(error: Throwable) {
                    if (isViewModelEmpty) {
                        return
                    }
                }
            })
    }

    /**
     * The old status is always the inverse of the new one, since only the new state is known here.
     * For example, true gives new_status "1" and old_status "0". The same event name is reported
     * for both types.
     */
    private fun trackToggle(status: Boolean) {
        val extras = hashMapOf(
            "new_status" to if (status) "1" else "0",
            "old_status" to if (status) "0" else "1"
        )
        Analytics.getInstance().event(attachedContext, "default", "diamond_display_toggle")
            .clickOrExposure("1")
            .setSeedScoreProp(extras)
            .pageName(viewModel?.getStatisticsPage())
            .report()
    }

    /**
     * 更新特征设置
     */
    fun updateAttribute(type: Int, status: Boolean) {
        // The loading indicator is dismissed in both callbacks. If the view has already detached,
        // onViewDestroy dismisses it instead.
        viewModel?.showDefaultLoading()
        // DataAttribute.getAttribute converts the boolean into the value this request sends.
        ApiServiceHolder.getInstance().updateAttribute(type, DataAttribute.getAttribute(status), viewModel?.trackingPageName,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onSuccess(response: ResponseNoData?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    // Loading is dismissed before the success check, so it also closes when the
                    // server rejects the change.
                    viewModel?.dismissLoading()
                    // The view and analytics are updated only for a successful response. A
                    // rejected change leaves the icon as it was.
                    response?.takeIf { it.isSuccess }?.let {
                        viewModel?.updateDisplayState(type, status)
                        trackToggle(status)
                    }
                }

                override fun onErrorResult(error: Throwable) {
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel?.dismissLoading()
                }
            })
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        viewModel?.dismissLoading()
    }
}
