/*
 * Shows a bottom-anchored share sheet with two horizontal rows of items and routes each tap to a
 * share, copy, save, report or blacklist action. launch packs the share info, options, config and
 * report URL into the intent. onCreate sizes the window, then initData reads those values back and
 * builds both rows, gating most items on option fields being 0. Taps go through
 * ShareItemClickListener to dispatchShareItem, whose boolean decides whether the sheet closes at
 * once. Otherwise it stays open until a ShareResultEvent, a dialog callback or a network result
 * calls finish.
 */
package com.solrino.collect.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.CommentApi
import app.bus.EventBus as EventBusManager
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import com.solrino.data.share.DataPullBlackBean
import com.solrino.router.share.ShareParams
import com.solrino.router.share.SocialShareInfo
import com.solrino.sharedbox.dynamic.ShareResultEvent
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import decoration.BaseItemDecoration
import event.ShareItemEvent
import app.jump.JumpServiceHub
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config.AppResources
import app.core.ServiceLocator

class SocialShareActivity : FragmentActivity() {
    private var shareRecyclerView: RecyclerView? = null
    private var moreRecyclerView: RecyclerView? = null

    private var shareAdapter: ShareItemAdapter? = null
    private var moreAdapter: ShareItemAdapter? = null

    /**
     * Share payload, options, config and report URL are filled only by initData from the launch
     * extras; each stays null when the extras are missing.
     */
    private var shareData: SocialShareInfo? = null
    private var shareConfig: ShareConfig? = null
    private var shareOptions: ShareParams? = null
    private var reportUrl: String? = null
    /**
     * Set only after EventBusManager.register has run, so onDestroy unregisters only an activity
     * that was registered.
     */
    private var isRegistered = false
    /**
     * Holds the exact pull-black item instance; dispatchShareItem compares against it by reference
     * because its type code equals saveLocal.
     */
    private var pullBlackItem: ShareItemData? = null

    private var cancelText: TextView? = null
    /**
     * Backing lists for the top and more rows, handed both to the adapters and to the click
     * listeners.
     */
    private val mShareData: MutableList<ShareItemData> = mutableListOf()
    private val mMoreData: MutableList<ShareItemData> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Gravity, padding and size are set on the window before super.onCreate and
        // setContentView, so the sheet shows full-width at the bottom with its height wrapping the
        // content.
        window.setGravity(Gravity.BOTTOM)
        val decor = window.decorView
        decor.setPadding(0, 0, 0, 0)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onCreate(savedInstanceState)
        setContentView(AppResources.layout.activity_social_share)
        initView()
        initData()
        // Registering lets onEventMainThread close the sheet when a share result is posted.
        EventBusManager.register(this)
        isRegistered = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegistered) {
            EventBusManager.unregister(this)
        }
    }

    /**
     * Runs on the main thread so finish is called there. A null event, or any code other than -1,
     * 200, copyLink and report, leaves the sheet open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShareResultEvent?) {
        if (null == event) {
            return
        }
        val errorCode = event.errorCode
        when (errorCode) {
            -1,
            200,
            copyLink,
            report,
            -> finish()
        }
    }

    /**
     * Click handler for one row. It keeps that row's list and the activity, so companion code can
     * reach the activity's private state.
     */
    private class ShareItemClickListener(
        private val items: List<ShareItemData>,
        private val activity: SocialShareActivity,
    ) : OnItemClickListener {
        override fun onItemClick(v: View?, position: Int) {
            // Defaults to closing, so a position past the end of the list skips dispatch and still
            // finishes the sheet.
            var isFinish = true
            if (position < items.size) {
                val shareItemData = items[position]
                // A login-gated item tapped while logged out opens the permission flow. It then
                // returns before setResult, leaving the sheet open.
                if (shareItemData.sharePlatformType == PLATFORM_LOGIN &&
                    !LoginInfoManager.getInstance().isLogin
                ) {
                    JumpServiceHub.instance.appJumpService.jumpToPermission(activity, true)
                    return
                }
                isFinish = dispatchShareItem(activity, shareItemData)
                // The result code is the tapped item's platform type. It reaches the caller only
                // when launch used startActivityForResult.
                activity.setResult(shareItemData.sharePlatformType)
            }
            if (isFinish) {
                activity.finish()
            }
        }

        override fun onItemLongClick(v: android.view.View?, position: Int) {}
    }

    /**
     * Pairs this exit animation with the enter animation applied in launch, so each finish call
     * slides the sheet out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, AppResources.anim.es_snack_out)
    }

    companion object LAUNCHER {

        const val TAG = "Android_SocialShareActivity"
        const val SHARE_DATA_KEY = "share_data"
        const val OPTIONS_DATA_KEY = "options_data"
        const val REPORT_URL_KEY = "report_url"
        const val SHARE_CONFIG_KEY = "share_config"

        /**
         * Item type codes for built-in actions. Custom icons from ShareConfig carry their own
         * codes and reach the else branch of dispatchShareItem unless they match one of these.
         */
        const val copyLink = 100
        const val report = 101
        const val qrCode = 102
        const val saveLocal = 103
        const val PLATFORM_LOGIN = 10001
        /**
         * Same value as saveLocal, so the code alone cannot tell the two apart; dispatchShareItem
         * checks identity against pullBlackItem.
         */
        const val pullBlack = 103

        fun launch(
            context: Context, shareData: SocialShareInfo?, options: ShareParams?,
            reportUrl: String?, requestCode: Int = 0, shareConfig: ShareConfig? = null,
        ) {
            // initData reads these extras back under the same keys.
            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable(SHARE_DATA_KEY, shareData)
            bundle.putSerializable(OPTIONS_DATA_KEY, options)
            bundle.putSerializable(SHARE_CONFIG_KEY, shareConfig)
            bundle.putString(REPORT_URL_KEY, reportUrl)
            intent.putExtras(bundle)
            intent.setClass(context, SocialShareActivity::class.java)
            // A result is requested only from an Activity with requestCode above 0. With the
            // default 0 the sheet starts normally and the caller gets no result.
            if (context is Activity && requestCode > 0) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
            (context as? Activity)?.overridePendingTransition(AppResources.anim.es_snack_in, 0)
        }

        /**
         * dispatch share click item
         *
         * @return true if need to close share page
         */
        private fun dispatchShareItem(activity: SocialShareActivity, shareItemData: ShareItemData): Boolean {
            // Example: for -300001 with shareOptions null, the scene type is set and
            // launchSharePlatform(1) takes its else branch, calling shareWithPlatform.
            when (shareItemData.sharePlatformType) {
                -300001 -> {
                    // These scene-type branches return false, so the activity stays alive while
                    // ShareToolManager runs the share and receives forwarded activity results. The
                    // sheet then closes on a matching ShareResultEvent or on the cancel button.
                    activity.shareData?.setSceneType(-300001)
                    activity.launchSharePlatform(activity.shareOptions?.primaryType ?: 1)
                    return false
                }
                -300000 -> {
                    activity.shareData?.setSceneType(-300000)
                    activity.launchSharePlatform(activity.shareOptions?.secondaryType ?: 1)
                    return false
                }
                -200001 -> {
                    activity.shareData?.setSceneType(-200001)
                    activity.launchSharePlatform(activity.shareOptions?.tertiaryType ?: 1)
                    return false
                }
                -200000 -> {
                    activity.shareData?.setSceneType(-200000)
                    activity.launchSharePlatform(activity.shareOptions?.quaternaryType ?: 1)
                    return false
                }
                -100000 -> {
                    activity.shareData?.setSceneType(-100000)
                    activity.launchSharePlatform(activity.shareOptions?.extraType ?: 1)
                    return false
                }
                // Code 6 is the QR item added in initData. With no share data nothing happens, and
                // the sheet still stays open.
                6 -> {
                    activity.shareData?.let {
                        ShareToolManager.instance.shareQrCode(activity, it)
                    }
                    return false
                }
                copyLink -> {
                    // Returns true even when copyShareLink returns early for a missing link, so
                    // the sheet closes either way.
                    activity.copyShareLink()
                    return true
                }
                saveLocal -> {
                    // The pull black item shares this code; it opens the blacklist dialog instead,
                    // and the dialog's callbacks close the sheet.
                    if (shareItemData === activity.pullBlackItem) {
                        activity.showBlackListDialog(activity.shareData)
                        return false
                    }
                    ShareToolManager.instance.saveToPhone(activity, activity.shareData)
                    return true
                }
                // Closes the sheet in all three cases: the report page opened, an empty report URL
                // with nothing opened, or login started when logged out.
                report -> {
                    val loginService = ServiceLocator.instance.loginService
                    if (loginService.isLogin) {
                        if (!activity.reportUrl.isNullOrEmpty()) {
                            ReportUtil.jumpToReportPage(
                                activity,
                                activity.shareData?.reportBean,
                                activity.reportUrl
                            )
                        }
                    } else {
                        loginService.performLogin(activity, null)
                    }
                    return true
                }
                else -> {
                    // Any other code, including qrCode, custom icons and a logged-in
                    // PLATFORM_LOGIN, is posted as a ShareItemEvent for bus subscribers, and the
                    // sheet closes.
                    EventBusManager.post(
                        ShareItemEvent(shareItemData.sharePlatformType)
                    )
                    return true
                }
            }
        }

        /**
         * 拉黑弹窗确认事件
         */
        private fun onBlackListConfirm(
            activity: SocialShareActivity,
            bean: DataPullBlackBean,
            dialog: CommonUseDialog,
            v: View?,
        ) {
            // The dialog is dismissed at once, but the sheet itself closes only when the pull
            // black request reports success or error.
            activity.pullBlackUser(bean.roomId, bean.blackUid, bean.requestPage, bean.behaviorPage)
            dialog.dismiss()
        }

        /**
         * 拉黑弹窗取消事件
         */
        private fun onBlackListCancel(activity: SocialShareActivity, v: View?) {
            // Cancelling the dialog also closes the sheet, because dispatchShareItem left it open
            // for this dialog.
            activity.finish()
        }

        /**
         * 点击取消
         */
        private fun onCancelClick(activity: SocialShareActivity, v: View?) {
            // Bound to the cancel text in initView.
            activity.finish()
        }
    }

    /**
     * Does nothing without a pullBlackBean, and the sheet then stays open. initData adds the
     * pull-black item only when that bean exists, through isPullBlackVisible.
     */
    private fun showBlackListDialog(shareInfo: SocialShareInfo?) {
        if (shareInfo == null) {
            return
        }
        if (shareInfo.pullBlackBean == null) {
            return
        }
        val bean = shareInfo.pullBlackBean ?: return
        val dialog = CommonUseDialog(this)
        dialog.setCloseBtnVisibility(View.VISIBLE)
        // A missing nickname is formatted into the title template as an empty string.
        val blackUserName = bean.blackNickName ?: ""
        val formatDescResId = getString(AppResources.string.base_add_to_backlist_msg_2)
        val str = String.format(formatDescResId, blackUserName)
        dialog.setTitle(str)
        dialog.setMessge(AppResources.string.base_add_to_black_list_msg)
        dialog.setConfirmClickListener({ v: View? ->
            onBlackListConfirm(this, bean, dialog, v)
        })
        dialog.setCancelClickListener({ v: View? ->
            onBlackListCancel(
                this,
                v
            )
        })
        dialog.show()
    }

    private fun copyShareLink() {
        // Returns without a toast when there is no short link bean or its URL is null or empty.
        val shareLinkBean = shareData?.shortLinkBean ?: return
        val shortLink = shareLinkBean.url
        if (shortLink.isNullOrEmpty()) {
            return
        }
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The link is used as both the clip label and its text.
        cmb.setPrimaryClip(ClipData.newPlainText(shortLink, shortLink))
        ToastUtils.showToast(getString(AppResources.string.social_share_link_success))
    }

    /**
     * Maps an option value to a ShareToolManager entry point. Values 2, 3 and 4 pick specific
     * ones; any other value, including the fallback 1 from dispatchShareItem, uses
     * shareWithPlatform.
     */
    private fun launchSharePlatform(position: Int) {
        when (position) {
            2 -> ShareToolManager.instance.shareToChannel(this, shareData)
            3 -> ShareToolManager.instance.shareToPlatform(this, shareData)
            4 -> ShareToolManager.instance.launchScene(this, shareData)
            else -> ShareToolManager.instance.shareWithPlatform(this, shareData)
        }
    }

    private fun initView() {
        shareRecyclerView = findViewById(AppResources.id.share_recycler_view)
        moreRecyclerView = findViewById(AppResources.id.share_recycler_view_more)
        cancelText = findViewById(AppResources.id.tv_share_cancel)
        shareRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        moreRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Both rows get identical decorations built from 18 dp and 22 dp, converted to pixels for
        // the screen density.
        val space: Int = DensityUtils.dp2px(this, 18f)
        val firstLeftSpace: Int = DensityUtils.dp2px(this, 22f)
        shareRecyclerView?.addItemDecoration(BaseItemDecoration(firstLeftSpace, 0, space, 0, space, 0))
        moreRecyclerView?.addItemDecoration(BaseItemDecoration(firstLeftSpace, 0, space, 0, space, 0))
        cancelText?.setOnClickListener { v: View? -> onCancelClick(this, v) }
    }

    private fun pullBlackUser(roomId: Long?, targetUid: Long, requestPage: String?, behaviorPage: String?) {
        // The analytics event is sent only when a behavior page is known.
        if (!TextUtils.isEmpty(behaviorPage)) {
            Analytics.getInstance()
                .createEvent(this, "relation", "click_pullblack").setCurrentPage(behaviorPage).setEventType("1").commit()
        }
        CommentApi.getInstance().pullBlack(
            roomId, targetUid, requestPage, null,
            object : BaseResponseObserver<ResponseNoData>() {
                // Success and failure both show a toast and finish, so the sheet closes once the
                // request completes either way.
                override fun onSuccess(data: ResponseNoData?) {
                    ToastUtils.showToast(getString(AppResources.string.base_forbid_user_success))
                    finish()
                }

                override fun onErrorResult(e: Throwable) {
                    ToastUtils.showToast(getString(AppResources.string.base_forbid_user_failure))
                    finish()
                }
            }
        )
    }

    private fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            // Without extras all four stay null. Every option check below then compares null with
            // 0 and fails, so none of the gated items are added.
            shareOptions = bundle.getSerializable(OPTIONS_DATA_KEY) as ShareParams?
            shareData = bundle.getSerializable(SHARE_DATA_KEY) as SocialShareInfo?
            shareConfig = bundle.getSerializable(SHARE_CONFIG_KEY) as ShareConfig?
            reportUrl = bundle.getString(REPORT_URL_KEY)
        }
        // The top row holds the provider's items plus the QR item (code 6) when styleType is 0.
        val lists = ShareItemProvider.getTopShareItems()
        if (shareOptions?.styleType == 0) {
            lists.add(
                ShareItemData(
                    AppResources.drawable.selector_share_qr_code,
                    AppResources.string.share_qrcode,
                    6
                )
            )
        }
        // An empty top row is hidden, while the more row is attached even when empty.
        if (lists.isEmpty()) {
            shareRecyclerView?.setGone()
        } else {
            shareRecyclerView?.show()
            mShareData.addAll(lists)
            shareAdapter = ShareItemAdapter()
            shareRecyclerView?.adapter = shareAdapter
            shareAdapter?.setDataList(mShareData)
            shareAdapter?.let { bindItemClickListener(it, mShareData) }
        }
        //other item setting
        if (shareOptions?.themeType == 0) {
            // More-row order is fixed: save, copy link, book detail, report, custom icons, then
            // pull black. A tapped position indexes this order.
            mMoreData.add(
                ShareItemData(
                    AppResources.drawable.icon_share_save,
                    AppResources.string.share_save_local,
                    saveLocal
                )
            )
        }
        if (shareOptions?.buttonType == 0) {
            mMoreData.add(ShareItemData(
                AppResources.drawable.icon_share_link, AppResources.string.share_copy_link, copyLink
            ))
        }
        if (shareOptions?.modeType == 0) {
            ShareItemProvider.getBookDetailShareItem()?.let { mMoreData.add(it) }
        }
        if (isReportVisible) {
            mMoreData.add(
                ShareItemData(
                    AppResources.drawable.icon_share_report,
                    AppResources.string.share_report,
                    report
                )
            )
        }
        // Custom icons keep the codes the caller gave them and are dispatched like built-in items
        // with the same code.
        shareConfig?.let { config ->
            config.customIconList?.forEach {
                mMoreData.add(it)
            }
        }
        if (isPullBlackVisible) {
            val pullBlackData = ShareItemData(
                AppResources.drawable.icon_share_report,
                AppResources.string.base_add_black_list,
                pullBlack
            )
            // Kept so dispatchShareItem can tell this item from the save item that shares its
            // code.
            pullBlackItem = pullBlackData
            mMoreData.add(pullBlackData)
        }

        moreAdapter = ShareItemAdapter()
        moreRecyclerView?.adapter = moreAdapter
        moreAdapter?.setDataList(mMoreData)
        moreAdapter?.let { bindItemClickListener(it, mMoreData) }
    }

    private fun bindItemClickListener(adapter: ShareItemAdapter, items: List<ShareItemData>) {
        // Each row gets its own listener over its own list, so a position is looked up in the list
        // that row displays.
        adapter.setItemClickListener(ShareItemClickListener(items, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results of activities started during a share to ShareToolManager. This only
        // works while the sheet is still open, which is why the platform branches return false.
        ShareToolManager.instance.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Report and pull black both need posterType 0 plus the bean that the share info was built
     * with. A missing bean hides the item.
     */
    private val isReportVisible: Boolean
        get() = shareOptions?.posterType == 0
                && shareData?.reportBean != null

    private val isPullBlackVisible: Boolean
        get() = shareOptions?.posterType == 0
                && shareData?.pullBlackBean != null
}
