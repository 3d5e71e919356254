/*
 * Fetches data from the server and then opens either the subscription notice screen or the
 * subscription pay screen. Each public show method shows the activity's loading indicator, starts
 * an ApiClient request and hands it a private callback. The callback holds the activity only
 * through a WeakReference. When the response arrives, the callback checks that the activity still
 * exists and is not finishing or marked destroyed, dismisses the loading indicator, and starts the
 * target activity only for a successful response with non-null data. showDialog is a separate
 * helper that swaps dialogs under one fixed tag.
 */
package com.solrino.read.subscribe

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.api.model.ProtocolInfoResponse
import app.api.model.SubscriptionsBatchResponse
import app.api2.ApiClient
import app.config.AppResources
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.toast.ToastUtils
import logging.Logger2
import com.solrino.read.subscribe.notice.SubscribeNoticeActivity
import com.solrino.read.subscribe.pay.SubscribePayActivity
import network.NetworkUtils
import java.lang.ref.WeakReference

object SubscribePayManager {

    /**
     * Passed only to fetchTopicList; the book detail request does not use it.
     */
    private val REQUEST_CODE = 16
    /**
     * Sent as the first argument of both ApiClient requests.
     */
    private val EVENT_KEY = "Android_SubscribePayManager"
    private val TAG = "SubscribePayManager"

    fun showSubscribeNotice(activity: BaseActivity?) {
        // Returns before the loading indicator is shown, so there is nothing to dismiss when
        // offline.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.show(AppResources.StringRes.publish_live_net_disconnect)
            return
        }

        // Because the callback keeps only this weak reference, the activity can be collected while
        // the request is pending; the callback then sees null and only logs.
        val activityWeak = WeakReference<BaseActivity?>(activity)
        activity?.showDefaultLoading()
        ApiClient.fetchTopicList(
            EVENT_KEY,
            REQUEST_CODE,
            SubscribeNoticeCallback(activityWeak)
        )
    }

    /**
     * The nullable ids and source are not checked here; they reach SubscribePayActivity.start
     * unchanged, and payType stays null unless given.
     */
    fun showSubscribePay(activity: BaseActivity?, novel_id: Long?, serial_id: Long?, source: Int?, payType: Int? = null) {
        val activityWeak = WeakReference<BaseActivity?>(activity)
        activity?.showDefaultLoading()
        ApiClient.fetchBookDetail(
            EVENT_KEY,
            novel_id,
            SubscribePayCallback(activityWeak, novel_id, serial_id, source, payType)
        )
    }

    // Replaces any dialog already shown under the same tag.
    fun showDialog(manager: FragmentManager?, dialog: DialogFragment) {
        manager?.let {
            val ft: FragmentTransaction = manager.beginTransaction()
            val prev: Fragment? = manager.findFragmentByTag("SubscribePayManager")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.add(dialog, "SubscribePayManager")
            // commit() schedules the transaction, so the dialog is attached later rather than
            // before this method returns.
            ft.commit()
        }
    }

    /**
     * Keeps the request arguments so that it can forward them to the pay screen once the book
     * detail response arrives.
     */
    private class SubscribePayCallback(
        val activityWeak: WeakReference<BaseActivity?>,
        val novel_id: Long?,
        val serial_id: Long?,
        val source: Int?,
        val payType: Int?
    ) :
        BaseResponseObserver<SubscriptionsBatchResponse?>() {
        override fun onErrorResult(throwable: Throwable) {
            Logger2.logError(TAG, "showSubscribePayDialog failure")
            val it = activityWeak.get()
            // On failure the loading indicator is dismissed only while the activity is still
            // usable; otherwise the failure is just logged.
            if (it != null && !it.isFinishing && !it.isMarkedDestroyed()) {
                it.dismissLoading()
            } else {
                Logger2.logError(TAG, "activity null")
            }
        }

        override fun onSuccess(result: SubscriptionsBatchResponse?) {
            val it = activityWeak.get()
            if (it != null && !it.isFinishing && !it.isMarkedDestroyed()) {
                it.dismissLoading()
                // If the response is unsuccessful or its data is null, the loading indicator is
                // already gone and no screen opens.
                if (result != null && result.isSuccess) {
                    val d = result.data ?: return
                    SubscribePayActivity.start(it, novel_id, serial_id, source, payType, d)
                }
            } else {
                Logger2.logError(TAG, "activity null")
            }
        }
    }

    /**
     * Follows the same checks as SubscribePayCallback but opens SubscribeNoticeActivity with the
     * protocol data.
     */
    private class SubscribeNoticeCallback(
        val activityWeak: WeakReference<BaseActivity?>
    ) :
        BaseResponseObserver<ProtocolInfoResponse?>() {
        override fun onErrorResult(throwable: Throwable) {
            Logger2.logError(TAG, "showSubscribeNoticeDialog failure")
            val it = activityWeak.get()
            if (it != null && !it.isFinishing && !it.isMarkedDestroyed()) {
                it.dismissLoading()
            } else {
                Logger2.logError(TAG, "activity null")
            }
        }

        override fun onSuccess(result: ProtocolInfoResponse?) {
            val it = activityWeak.get()
            if (it != null && !it.isFinishing && !it.isMarkedDestroyed()) {
                it.dismissLoading()
                if (result != null && result.isSuccess) {
                    val d = result.data ?: return
                    SubscribeNoticeActivity.start(it, d)
                }
            } else {
                Logger2.logError(TAG, "activity null")
            }
        }
    }
}
