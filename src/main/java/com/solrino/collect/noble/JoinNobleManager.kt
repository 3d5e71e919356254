/*
 * Runs the purchase flow for opening, upgrading or renewing a noble level. init stores the
 * activity softly, the source and from tags, and a NobleCallback; joinNoble then chooses between a
 * confirm dialog and handleJoin. Both paths check the teenager flag and the balance, then either
 * show a low-balance dialog or create an order, after which the opened info is fetched and
 * broadcast. Every outcome is reported through openPayPage, and the listener gets onShow, onHide,
 * onRefresh and onResult along the way. init must run before joinNoble, otherwise activityRef is
 * null and joinNoble returns at once.
 */
package com.solrino.collect.noble

import app.bus.EventBus
import app.config2.DeepLinks
import app.core.ServiceLocator
import event.NobleOpenedInfoEvent
import event.OrderCreatedEvent
import log.Logger2
import callback.NobleCallback
import report.NobleOrderReporter
import res.R
import app.shared.AppContextHolder
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.NetworkException
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.collect.noble.network.NobleNetworkManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.noble.DataJoinNobleBean
import com.solrino.data.noble.DataNobleOpenedInfo
import com.solrino.response.ResponseNobleOpenedInfo
import com.solrino.response.ResponseOrder
import com.solrino.ui.dialog.ConfirmDialog
import java.lang.ref.SoftReference

/**
 * 开通贵族
 */
class JoinNobleManager {

    /**
     * Sent with both the order and the opened-info requests.
     */
    private var source: String? = null
    /**
     * Reported through setFrom in every openPayPage call.
     */
    private var from: String? = null
    /**
     * Soft reference. Each dialog, report or tracking step returns early once it has been cleared.
     */
    private var activityRef: SoftReference<BaseActivity>? = null
    /**
     * Receives loading, refresh and result callbacks. Calls are skipped after release sets it to
     * null.
     */
    private var listener: NobleCallback? = null

    /**
     * 初始化
     */
    fun init(activity: BaseActivity?, source: String?, from: String?, listener: NobleCallback?) {
        this.source = source
        this.from = from
        // A null activity leaves any earlier reference in place rather than clearing it.
        activity?.let {
            activityRef = SoftReference(it)
        }
        this.listener = listener
    }

    fun joinNoble(joinNobleBean: DataJoinNobleBean?) {
        val safeActivity = activityRef?.get() ?: return
        if (safeActivity.isDestroyedState) {
            return
        }

        // A true result means the user was sent away to log in, so the flow stops here.
        if (LoginGuard.getInstance().checkLoginOrRedirect(safeActivity)) {
            Logger2.info(TAG, "isVisitor is true")
            return
        }

        if (joinNobleBean == null) {
            Logger2.info(TAG, "joinNobleBean is null")
            return
        }

        val price = joinNobleBean.price
        val serviceLocator = ServiceLocator.getInstance()
        val dataLogin = serviceLocator.accountService.account //用户信息
        val userNobleBean = dataLogin?.userNobleResp // 贵族信息
        val nobleId = joinNobleBean.level //贵族等级
        val isProtected = dataLogin?.isNobleRenewProtect ?: false  //是否开通了贵族守护
        val isNobleUser = dataLogin?.isNobleUser ?: false  //是否为贵族用户

        // Existing noble users, including those with only renewal protection, take the upgrade or
        // renew branch. The branch also needs userNobleResp to be non-null.
        if (userNobleBean != null && (isNobleUser || isProtected)) { // 已经是贵族用户
            // Only a strictly higher level counts as an upgrade. The upgrade dialog is shown
            // whatever the double-check preference is, and it has no reminder checkbox.
            if (nobleId > userNobleBean.level) { // 升级
                showNobleDialog(dataLogin?.id, TYPE_OPEN_NOBLE, false, price, R.string.gift_upgrade_noble, R.string.gift_upgrade_noble_hint, joinNobleBean)
                trackDialogShow(3, joinNobleBean.roomId, joinNobleBean.anchorId, joinNobleBean.id)
            } else { // 续费
                // Renewal skips the dialog unless both the bean asks for confirmation and this
                // user has not turned the check off.
                val isNeedDoubleCheck = isDoubleCheckNeeded(dataLogin?.id)
                if (joinNobleBean.isNeedShowSecondConfirmDialog && isNeedDoubleCheck) { // 续费二次确认
                    showNobleDialog(dataLogin?.id, TYPE_RENEW_NOBLE, true, price, R.string.gift_renew_noble, R.string.gift_renew_noble_hint, joinNobleBean)
                    trackDialogShow(2, joinNobleBean.roomId, joinNobleBean.anchorId, joinNobleBean.id)
                } else {
                    handleJoin(TYPE_RENEW_NOBLE, price, joinNobleBean)
                }
            }
        } else { // 开通贵族
            val ischeckDoubleCheck = isDoubleCheckNeeded(dataLogin?.id)
            // Open goes straight to handleJoin when either flag is false. Only when both are true
            // is the dialog shown, tracked as order type 1.
            if (!joinNobleBean.isNeedShowSecondConfirmDialog || !ischeckDoubleCheck) {
                handleJoin(TYPE_OPEN_NOBLE, price, joinNobleBean)
            } else {
                showNobleDialog(dataLogin?.id, TYPE_OPEN_NOBLE, true, price, R.string.gift_open_noble, R.string.gift_open_noble_hint, joinNobleBean)
                trackDialogShow(1, joinNobleBean.roomId, joinNobleBean.anchorId, joinNobleBean.id)
            }
        }
    }

    /**
     * onShow runs first. The success path hides loading through fetchOpenedInfo; the failure paths
     * hide loading and trigger a refresh.
     */
    private fun createOrder(roomId: Long, productId: Long, type: Int) {
        listener?.onShow()
        Logger2.info(TAG, "createOrder roomId = $roomId")
        // Only a NetworkException error is reported to openPayPage; other errors are just logged
        // and dismissed.
        NobleNetworkManager.getInstance().createOrder(productId, type, roomId, source, object : BaseResponseObserver<ResponseOrder?>() {
            override fun onErrorResult(ex: Throwable) {
                logErrorAndDismiss("createOrder failure throwable = ${ex.message}")
                if (ex is NetworkException) {
                    openPayPage(type, roomId, productId, "", 2, 2, ex.code, ex.message.toString())
                }
            }

            override fun onSuccess(response: ResponseOrder?) {
                if (response != null) {
                    val responseData = response.data
                    if (response.isSuccess() && responseData != null) {
                        // Posted before the opened-info request starts. The pay page report then
                        // carries the new orderNo, result 1 and fail info 0, 0, "".
                        EventBus.post(OrderCreatedEvent(false, roomId))
                        // 获取开通信息
                        fetchOpenedInfo(roomId, productId)

                        val orderNo = responseData.orderNo
                        openPayPage(type, roomId, productId, orderNo, 1, 0, 0, "")
                    } else {
                        logErrorAndDismiss("createOrder fail, data is null")
                        // A failed or empty response is reported with the server header code and
                        // message. A null response is reported with code 1 and a local message.
                        openPayPage(type, roomId, productId, "", 2, 2, response.baseHeader.code, response.baseHeader.msg)
                    }
                } else {
                    logErrorAndDismiss("createOrder fail, response is null")
                    openPayPage(type, roomId, productId, "", 2, 2, 1, ResourceUtils2.getString(R.string.user_no_data_ex))
                }
            }
        })
    }

    /**
     * 获取开通信息
     */
    fun fetchOpenedInfo(roomId: Long, productId: Long) {
        NobleNetworkManager.getInstance().queryNobleOpenedInfo(productId, source, object : BaseResponseObserver<ResponseNobleOpenedInfo?>() {
            override fun onErrorResult(ex: Throwable) {
                logErrorAndDismiss("getNobleOpenedInfo failure throwable = ${ex.message}")
                hideLoading()
            }

            override fun onSuccess(result: ResponseNobleOpenedInfo?) {
                if (result != null) {
                    val responseData = result.data
                    if (result.isSuccess() && responseData != null) {
                        broadcastOpenedInfo(roomId, responseData)
                        // On success the listener gets onRefresh before the Lottie resources are
                        // prefetched.
                        onJoinFailed()
                        NobleLottieUtil.prefetchLottieRes(responseData)
                    } else {
                        logErrorAndDismiss("getNobleOpenedInfo fail, data is null")
                    }
                } else {
                    logErrorAndDismiss("getNobleOpenedInfo fail, response is null")
                }
                // Runs on every success-callback path. On the failure paths, logErrorAndDismiss
                // has already called onHide.
                hideLoading()
            }
        })
    }

    /**
     * A null openedInfo posts no event.
     */
    private fun broadcastOpenedInfo(roomId: Long, openedInfo: DataNobleOpenedInfo?) {
        openedInfo?.let {
            EventBus.post(NobleOpenedInfoEvent(it.isNeedBroadcast, roomId, it.coolEffectInfo))
        }
    }

    /**
     * mode goes to setResult and type1 is the first fail-info field. For example, the low-balance
     * path passes mode 2, type1 1 and code 7.
     */
    private fun openPayPage(type: Int, roomId: Long, productId: Long, orderNo: String, mode: Int, type1: Int, code: Int, msg: String) {
        val safeActivity = activityRef?.get() ?: return
        NobleOrderReporter.create()
            .setNobleId(productId)
            .setRoomId(roomId)
            .setOrderType(type)
            .setOrderNo(orderNo)
            .setFailInfo(type1, code, msg)
            .setPayType(4)
            .setFrom(from)
            .setResult(mode)
            .send(safeActivity)
    }

    private fun handleJoin(type: Int, price: Long, joinNobleBean: DataJoinNobleBean?) {
        val serviceLocator = ServiceLocator.getInstance()
        val isUnderage = serviceLocator.accountService.isTeenager
        // The teenager check comes before the balance check, so a minor never sees the low-balance
        // dialog. The listener gets onResult(1).
        if (isUnderage) {
            ToastUtils.showToast(R.string.underage_ban_consumption)
            notifyResult(1)
            joinNobleBean?.let {
                openPayPage(type, it.roomId, it.id, "", 2, 1, 2, ResourceUtils2.getString(R.string.underage_ban_consumption))
            }
            return
        }

        // A missing balance counts as 0. For example, with a null balance and a price of 100 the
        // low-balance dialog appears.
        val balance = joinNobleBean?.balance ?: 0L
        if (balance < price) {
            showBalanceLowDialog(balance, type, joinNobleBean)
            hideLoading()
        } else {
            joinNobleBean?.let {
                createOrder(it.roomId, it.id, type)
            }
        }
    }

    private fun showNobleDialog(
            userId: Long?,
            type: Int,
            isCaseShow: Boolean,
            price: Long,
            titleResId: Int,
            contentResId: Int,
            joinNobleBean: DataJoinNobleBean?
    ) {
        // A formatted "12.0" becomes "12".
        val priceDisplay = formatPrice(price)

        // The hint resource must take two format arguments, the price text and the bean name. A
        // null name is formatted as "null".
        val contentText = String.format(
                AppContextHolder.getInstance().context.getString(contentResId),
                priceDisplay, joinNobleBean?.name
        )
        // The !! throws if the title resource resolves to null.
        val title = ResourceUtils2.getString(titleResId)!!
        showConfirmDialog(userId, title, contentText, type, isCaseShow, price, joinNobleBean)
    }

    private fun showConfirmDialog(
            userId: Long?,
            title: String?,
            content: String?,
            type: Int,
            isCaseShow: Boolean,
            price: Long,
            joinNobleBean: DataJoinNobleBean?
    ) {
        val safeActivity = activityRef?.get() ?: return
        if (safeActivity.isDestroyedState) {
            return
        }

        val confirmDialog = ConfirmDialog(safeActivity)
        confirmDialog.setTitle(title)
                .setCancelable(true)
        confirmDialog.setContent(content)
        confirmDialog.contentTextSize = 15
        confirmDialog.setContentTextColor(ResourceUtils2.getColor(R.color.color_27292B))
        confirmDialog.setCancelText(ResourceUtils2.getString(R.string.cancel))
        confirmDialog.setConfirmText(ResourceUtils2.getString(R.string.base_confirm))
        confirmDialog.setButtonStyle(8)
        // Only dialogs with the reminder show the checkbox, and it starts unchecked.
        if (isCaseShow) {
            confirmDialog.setReminderText(R.string.gift_odd_tricomi_dialog_reminders)
            confirmDialog.setReminderChecked(false)
        }
        // The teenager and balance checks run again here at confirm time, using the same bean's
        // balance.
        confirmDialog.setConfirmListener { _, remember ->
            // 未成年用户无法开通贵族
            val serviceLocator = ServiceLocator.getInstance()
            val isMinor = serviceLocator.accountService.isTeenager
            if (isMinor) {
                ToastUtils.showToast(R.string.underage_ban_consumption)
                notifyResult(1)
                joinNobleBean?.let {
                    openPayPage(type, it.roomId, it.id, "", 2, 1, 2, ResourceUtils2.getString(R.string.underage_ban_consumption))
                }
                return@setConfirmListener
            }

            val balance = joinNobleBean?.balance ?: 0L
            if (balance < price) {
                showBalanceLowDialog(balance, type, joinNobleBean)
                hideLoading()
            } else {
                // The opt-out is stored only when the balance is enough. isDoubleCheckNeeded reads
                // the same key, so later joins for this user skip the dialog.
                if (remember) {
                    SpUtils.put(AppContextHolder.getInstance().context, "show_join_noble_double_check" + userId, false)
                }
                joinNobleBean?.let {
                    createOrder(it.roomId, it.id, type)
                }
            }
        }
        confirmDialog.show()

    }

    /**
     * 余额不足提示
     */
    private fun showBalanceLowDialog(balance: Long?, type: Int, joinNobleBean: DataJoinNobleBean?) {
        val safeActivity = activityRef?.get() ?: return
        if (safeActivity.isDestroyedState) {
            return
        }

        // Cancel only closes the dialog. Confirm opens the charge page built from the current
        // balance and 12.
        CommonUseDialog(safeActivity)
                .setTitle(safeActivity.getString(R.string.regift_tv_balance_low_title))
                .setMessge(R.string.regift_tv_balance_low_content)
                .setConfirmBtnText(R.string.regift_tv_balance_low_confirmt)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener {
                    JumpUtils.openUrl(safeActivity, DeepLinks.chargeUrl(balance ?: 0L, 12))
                }
                .show()

        // The failure is reported when the dialog is shown, not after the user chooses.
        joinNobleBean?.let {
            openPayPage(
                    type,
                    it.roomId,
                    it.id,
                    "",
                    2,
                    1,
                    7,
                    ResourceUtils2.getString(R.string.person_book_tag)
            )
        }
    }

    private fun hideLoading() {
        listener?.onHide()
    }

    private fun isDoubleCheckNeeded(userId: Long?): Boolean {
        // The key is the prefix followed by the user id; a null id is written into the key as
        // "null". Anything that is not a Boolean, including a missing value, counts as true.
        val obj = SpUtils.get(AppContextHolder.getInstance().context, "show_join_noble_double_check" + userId, true)
        return obj as? Boolean ?: true
    }

    private fun formatPrice(price: Long): String {
        return NumberFormatUtils.formatCountFallback(price)!!.replace(".0", "")
    }

    private fun notifyResult(result: Int) {
        listener?.onResult(result)
    }

    /**
     * orderType 3 marks the upgrade dialog, 2 the renew dialog and 1 the open dialog. All of them
     * are reported under event id noblebuy_window_show.
     */
    private fun trackDialogShow(orderType: Int, roomId: Long, anchorId: Long, productId: Long) {
        val map = HashMap<String, String>(4).apply {
            put("orderType", orderType.toString())
            put("contentId", roomId.toString())
            put("anchorId", anchorId.toString())
            put("productId", productId.toString())
        }

        trackDialogClick(map, "default", "3", "noblebuy_window_show")
    }

    private fun trackDialogClick(param: HashMap<String, String>, pageId: String, eventType: String, eventId: String) {
        val safeActivity = activityRef?.get() ?: return
        val uxaEvents = Analytics.getInstance()
                .builder(safeActivity, pageId, eventType)
                .setEventId(eventId)
                .setParams(param)
        uxaEvents.report()
    }

    /**
     * 通知刷新
     */
    private fun onJoinFailed() {
        listener?.onRefresh()
    }

    private fun logErrorAndDismiss(message: String) {
        Logger2.info(TAG, message)
        onJoinFailed()
        hideLoading()
    }

    /**
     * Only the listener is cleared. The soft activity reference and the stored tags stay, so
     * network callbacks already in flight can still post events and reports.
     */
    public fun release() {
        listener = null
    }

    companion object {
        const val TAG = "JoinNobleManager"

        const val TYPE_OPEN_NOBLE = 88
        const val TYPE_RENEW_NOBLE = 89
        const val ORDER_TYPE_DEFAULT = 1
    }
}
