/*
 * Implements HomeJumpRouter by turning each navigation request into a concrete screen launch. Most
 * methods either call an activity's static starter, build an ARouter path, or start MainActivity
 * on a tab index. handleUri is the deep-link entry point: it dispatches on the URI host to the
 * same kinds of launches, and it falls back to MainActivity when a launch throws. jumpToTag
 * fetches data instead of navigating. It asks CommentApi for push-switch settings, and the private
 * PushSwitchCallback stores them through SpUtils and ChatManager. The class keeps no state of its
 * own; the login uid is read from LoginInfoManager at each call that needs it.
 */
package com.belvazo.novels.app.jumpservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.jump.HomeJumpRouter
import page.source.PageSource
import app.shared.AppContextHolder
import app.router.UxRouter
import app.api.CommentApi
import share.ShareMenuHelper
import com.belvazo.novels.app.manager.AppUpdateManager
import com.belvazo.novels.easeui.CustomerServiceManager
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.router.RouteConstants
import com.belvazo.novels.user.CompleteUserInfoActivity
import com.belvazo.novels.webview.ApiUrls
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.SpUtils
import com.solrino.collect.login.BaseLoginActivity
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.area.SelectAreaCodeActivity
import com.solrino.collect.login.bind.BindPhoneNumberActivity
import com.solrino.collect.login.settingpassword.SettingPasswordActivity
import com.solrino.collect.rank.FeedingRankListActivity
import com.solrino.collect.rank.fairy.HistoryFairyMasterRankActivity
import com.solrino.collect.rank.musician.HistoryMusicianRankActivity
import com.solrino.collect.rank.party.HistoryPartyRankActivity
import com.solrino.collect.rank.pk.HistoryAnchorPkRankActivity
import com.solrino.collect.route.RouteManager
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.common.activity.ContainerActivity
import com.solrino.common.utils.JumpUtils
import com.solrino.person.colection.ColectionActivity
import com.solrino.data.adv.DataAdvertInfo
import com.solrino.data.chat.DataChatRoomInfo
import com.solrino.data.column.DataColumnInfo
import com.solrino.data.login.LoginGuideParamModel
import com.solrino.data.person.push.DataPushSwitch
import com.solrino.data.rank.DataRankTabResp
import com.solrino.data.splash.DataSplash
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.im.center.MessageCenterFragement
import com.solrino.im.manager.ChatManager
import com.solrino.im.message.belike.PraiseOrCommentMsgActivity
import com.solrino.im.message.official.MessageListActivity
import com.solrino.imagepreview.ImagePreviewActivity
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.my.collect.MyCollectActivity
import com.solrino.person.setting.SettingActivity
import com.solrino.person.setting.background.BackgroundOptimizationActivity
import com.solrino.person.setting.push.PushSettingActivity
import com.solrino.person.sub.level.LevelCenterFragment
import com.solrino.response.PushSwitchResponse
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.route.torberio.ITorbeRioService
import com.solrino.unitydata.TimelineItemResp

class JumpServiceImpl : HomeJumpRouter {

    override fun jumpToHost(context: Context?) {}

    /**
     * Every URI string, including null, is reported as supported.
     */
    override fun isSchemeSupported(uri: String?) = true

    override fun jumpToColumn(activity: Activity?, columnId: Int, itemContent: DataColumnInfo?) {}

    override fun jumpToVideoPlay(activity: Activity?, resp: TimelineItemResp?, content: DataHomeVideoContent?, profile: DataLogin?, position: Int, blackScene: DataLocalBlackScene?, traceId: String?, needPlayer: Boolean) {}

    override fun jumpToVideoDetail(activity: Activity?, resp: TimelineItemResp?, content: DataHomeVideoContent?, profile: DataLogin?, tabId: Int, blackScene: DataLocalBlackScene?, traceId: String?, fullSize: Boolean) {}

    override fun jumpToFeed(context: Context?, fromLeft: Boolean, currentTabId: Int, traceId: String?, index: Int) {
        // fromLeft, traceId and index are ignored; only currentTabId chooses the MainActivity
        // page, and a null context launches nothing.
        context?.let { MainActivity.startWithPage(it, currentTabId) }
    }

    override fun jumpToAccount(context: Context?, userInfo: DataLogin?) {}

    override fun jumpToChannelPage(context: Context?, useOrBreak: Boolean, currentTabId: Int) {
        // useOrBreak is ignored; this and jumpToChannel both reduce to MainActivity.startWithPage
        // with the given tab.
        context?.let { MainActivity.startWithPage(it, currentTabId) }
    }

    override fun jumpToChannel(context: Context?, useOrBreak: Boolean, currentTabId: Int, traceId: String?) {
        context?.let { MainActivity.startWithPage(it, currentTabId) }
    }

    override fun jumpToNotice(context: Context?, uid: String?, oid: String?, loginSource: Int, isPreLogin: Boolean) {
        // Besides the caller's uid and oid, the logged-in uid is read from LoginInfoManager at
        // call time and passed alongside them.
        SettingPasswordActivity.startForPhoneVerifyWithRelogin(
            context, uid, oid, LoginInfoManager.getInstance().uid, loginSource, isPreLogin
        )
    }

    override fun jumpToFeedback(context: Context?) {
        // Opens BackgroundOptimizationActivity; the context is passed on as given, including null.
        BackgroundOptimizationActivity.start(context)
    }

    override fun jumpToSetting(activity: Activity?) {
        // Opens the customer-service chat through CustomerServiceManager rather than a settings
        // screen.
        CustomerServiceManager.getInstance().openChatActivity(activity)
    }

    override fun jumpToMessage(context: Context?) {
        // Starts PushSettingActivity with the context as given.
        PushSettingActivity.start(context)
    }

    override fun jumpToSplash(activity: Activity?, splashData: DataSplash?) {}

    override fun jumpToFollow(context: Context?) {
        // Starts SelectAreaCodeActivity.
        SelectAreaCodeActivity.start(context)
    }

    override fun openCollection(context: Context?, isFirst: Boolean, tabIndex: Int, pageName: String?, bizType: Int) {
        // isFirst, tabIndex, pageName and bizType are ignored; the collection screen is opened for
        // the logged-in uid.
        context?.let { ColectionActivity.start(it, LoginInfoManager.getInstance().uid) }
    }

    override fun showFeederList(context: Context?, targetId: Long, fromSource: String?, rewardType: Int) {
        // fromSource and rewardType are ignored; only targetId reaches FeedingRankListActivity.
        FeedingRankListActivity.start(context, targetId)
    }

    override fun jumpToAdvert(activity: Activity?, advertContent: DataAdvertInfo?) {}

    override fun jumpToSplashAdvert(activity: Activity?, splashData: DataSplash?, advertContent: DataAdvertInfo?) {}

    override fun jumpToCategory(context: Context?, channelId: Int) {}

    override fun jumpToCreate(context: Context?) {}

    override fun jumpToSearch(activity: Activity?, requestCode: Int) {
        // Navigating with requestCode lets the result come back to the calling activity.
        ARouter.getInstance().build(RouteConstants.SEARCH_PATH).navigation(activity, requestCode)
    }

    override fun openSearch(context: Context?, keyword: String?) {
        // A null keyword is still put into the extras under defaultKeyword.
        ARouter.getInstance().build(RouteConstants.SEARCH_PATH).withString("defaultKeyword", keyword).navigation(context)
    }

    override fun isNightMode(): Boolean {
        // Reports teenager mode, read with the application context from AppContextHolder.
        return TeenagerModeUtils.isTeenagerMode(AppContextHolder.getInstance().context)
    }

    override fun getShareTitle(intent: Intent?): String {
        var shareTitle = ""
        // An empty string is returned when the intent is null or RouteManager reports the route
        // already handled.
        if (intent != null && !RouteManager.getInstance().isHandled()) {
            // The safe cast leaves the title empty when the provider at this path is absent or is
            // not an ITorbeRioService.
            val service = UxRouter.getInstance().getProviderByPath("/collect/torberio") as? ITorbeRioService
            // When getDeepLinkData yields null, shareTitle keeps its empty initial value.
            service?.getDeepLinkData(intent)?.let { shareTitle = it }
        }
        return shareTitle
    }

    override fun jumpToUserPage(activity: Context?, userId: Long, traceId: String?, sourceType: Int) {}

    override fun jumpToTopic(context: Activity?, topic: String?) {
        // The fixed value 1 is passed as the second argument together with the topic.
        CompleteUserInfoActivity.navigate(context, 1, topic)
    }

    override fun jumpToProfile(context: Context?, userId: Long, chatRoomId: Int) {}

    override fun jumpToUser(context: Context?, userId: Long) {
        // Starts MessageListActivity for the given userId.
        MessageListActivity.start(context, userId)
    }

    override fun jumpToRoom(activity: Context?, roomId: Long, traceId: String?) {}

    override fun jumpToSubPage(context: Activity?, isNight: Int, isPreLogin: Boolean) {
        // isNight is passed through as an Int flag together with isPreLogin.
        BindPhoneNumberActivity.startForResult(context, isNight, isPreLogin)
    }

    override fun jumpToBanner(context: Context?) {
        // Opens PraiseOrCommentMsgActivity with selector 0; jumpToWallet opens the same screen
        // with 1.
        context?.let { startPraiseOrCommentMsg(it, 0) }
    }

    override fun jumpToLogin(context: Context?) {}

    override fun jumpToWallet(context: Context?) {
        context?.let { startPraiseOrCommentMsg(it, 1) }
    }

    override fun jumpToVip(context: Context?) {
        // Starts MainActivity with no page argument; jumpToPrivacy and shareToWeChat do the same.
        context?.let { MainActivity.start(it) }
    }

    override fun jumpToPrivacy(context: Context?) {
        context?.let { MainActivity.start(it) }
    }

    /**
     * Shared launcher for the praise/comment message screen. which is written as an Int extra, and
     * the callers pass only 0 or 1.
     */
    private fun startPraiseOrCommentMsg(context: Context, which: Int) {
        context.startActivity(
            Intent(context, PraiseOrCommentMsgActivity::class.java).apply {
                putExtra("Android_PraiseOrCommentMsgActivity", which)
            }
        )
    }

    override fun jumpToAbout(context: Context?) {}

    override fun jumpToHelp(context: Context?) {}

    override fun jumpToComment(context: Context?, commentType: Int, id: Long, userId: Int, traceId: String?) {}

    override fun jumpToWebPage(context: Context?, url: String?) {}

    override fun jumpToGroup(context: Context?, id: Long, traceId: String?, entryType: Int) {}

    override fun jumpToChatList(activity: Context?, chatRoomInfo: DataChatRoomInfo?, of: Int) {}

    override fun jumpToChatDetail(activity: Context?, chatRoomInfo: DataChatRoomInfo?, source: String?, position: Int) {}

    override fun jumpToChatRoom(activity: Context?, id: Long, fullSize: Boolean, traceId: String?, type: Int) {}

    override fun jumpToImagePreview(activity: Context?, groupList: ArrayList<ImagePreviewData>?, position: Int, mediaId: String?) {
        previewImages(activity, groupList, position, mediaId, true)
    }

    override fun jumpToImageGallery(activity: Context?, groupList: ArrayList<ImagePreviewData>?, position: Int, mediaId: String?, forceShowBottomBar: Boolean?) {
        // A null forceShowBottomBar falls back to true, the value jumpToImagePreview always
        // passes.
        previewImages(activity, groupList, position, mediaId, forceShowBottomBar ?: true)
    }

    /**
     * Both image entry points end here. The source is always passed as "network", and fullSize
     * controls the bottom bar choice made by the callers.
     */
    fun previewImages(activity: Context?, groupList: ArrayList<ImagePreviewData>?, position: Int, mediaId: String?, fullSize: Boolean) {
        ImagePreviewActivity.launchPreview(activity, groupList, "network", fullSize, position, mediaId)
    }

    override fun jumpToGift(context: Context?, id: Long) {
        // Opens MyCollectActivity for the given id with a fixed third argument of 0.
        context?.let { MyCollectActivity.start(it, id, 0) }
    }

    override fun jumpToDialog(activity: FragmentActivity?, giftId: Long, dialogType: String?) {}

    override fun jumpToShare(showTitle: Boolean, fullScreen: Boolean, context: Context?, url: String?) {}

    override fun jumpToPermission(activity: Activity?, redirect: Boolean) {
        // Reuses the login-guide path: redirect becomes isKeyBack, isRedirect is always true, and
        // no tracking info is passed.
        jumpToLoginGuide(activity, redirect, true, null)
    }

    override fun jumpToTag(context: Context?, tagId: String?) {
        // Despite the navigation-style name, this only queries push-switch settings for tagId.
        // PushSwitchCallback then stores the response; nothing is launched.
        CommentApi.getInstance().queryPushSwitch(tagId, PushSwitchCallback())
    }

    override fun jumpToLoginGuide(context: Activity?, isKeyBack: Boolean, isRedirect: Boolean, trackInfo: LoginGuideParamModel?) {
        // Hands the login page all three flags and trackInfo unchanged.
        BaseLoginActivity.launchLoginPage(context, isKeyBack, isRedirect, trackInfo)
    }

    override fun jumpToRank(context: Context?, tabTitle: Int, interactiveTitle: Int, category: MutableList<DataRankTabResp>?) {
        // The four rank entry points each forward the same arguments to a different history-rank
        // activity; this one opens the party rank.
        HistoryPartyRankActivity.startWithTab(context, tabTitle, interactiveTitle, category)
    }

    override fun jumpToRankHome(context: Context?, tabTitle: Int, interactiveTitle: Int, category: MutableList<DataRankTabResp>?) {
        HistoryFairyMasterRankActivity.start(context, tabTitle, interactiveTitle, category)
    }

    override fun jumpToRankDetail(context: Context?, tabTitle: Int, interactiveTitle: Int, category: MutableList<DataRankTabResp>?) {
        HistoryAnchorPkRankActivity.startWithTabs(context, tabTitle, interactiveTitle, category)
    }

    override fun jumpToRankTab(context: Context?, tabTitle: Int, interactiveTitle: Int, category: MutableList<DataRankTabResp>?) {
        HistoryMusicianRankActivity.launchWithTab(context, tabTitle, interactiveTitle, category)
    }

    override fun jumpToRankList(context: Context?, tabTitle: Int, interactiveTitle: Int, selectedTabIds: MutableList<DataRankTabResp>?) {}

    override fun jumpToBrowser(context: BaseActivity?, url: String?) {}

    override fun jumpToHistory(context: Context?) {}

    override fun jumpToDraft(context: Context?) {
        // Starts BindPhoneNumberActivity with a fixed false flag.
        BindPhoneNumberActivity.start(context, false)
    }

    override fun jumpToTimelineItem(context: Activity?, itemContent: TimelineItemResp?, index: Long, source: PageSource?, traceId: Int, refer: Int, recPos: Int, fullSize: Boolean) {}

    override fun showShareMenu(context: Context?, shareType: Int) {
        // Passes this router itself to ShareMenuHelper along with the context and shareType.
        ShareMenuHelper.handle(this, context, shareType)
    }

    override fun shareToWeChat(context: Context?) {
        context?.let { MainActivity.start(it) }
    }

    override fun onShareError(throwable: Exception?) {}

    override fun dismissShareMenu() {}

    override fun checkAppUpdate(isManual: Boolean, showToast: Boolean, context: Context?, source: String?) {
        // Delegates the update check unchanged to AppUpdateManager.
        AppUpdateManager.checkUpdate(isManual, showToast, context, source)
    }

    override fun handleUri(uri: Uri?, host: String?, context: Context?, from: String?): Boolean {
        // A non-Activity context, a null uri, or a null or empty host skips all dispatch, yet the
        // method still returns true.
        if (context is Activity && uri != null && !host.isNullOrEmpty()) {
            // search forwards the keyword query even when it is absent, whereas searchResult
            // navigates only for a non-empty keyword. userlevelcenter parses uid with
            // toLongOrNull, so "uid=12" gives 12, and a missing or non-numeric uid gives 0.
            try {
                // Hosts match exactly and case-sensitively, and an unlisted host falls through
                // with no launch. The tab indices given to startWithPage are 0 for "recommend", 1 for
                // "bookStore" and 2 for "bookshelf".
                when (host) {
                    "receiveWelfare" -> ARouter.getInstance().build("/ch/receive_welfare").navigation(context)
                    "search" -> ARouter.getInstance().build(RouteConstants.SEARCH_PATH)
                        .withString("defaultKeyword", uri.getQueryParameter("keyword"))
                        .navigation(context)
                    "memberRecord" -> JumpUtils.openUrl(
                        context,
                        ApiUrls.getVipRecordUrl(LoginInfoManager.getInstance().uid.toString())
                    )
                    "searchResult" -> {
                        val keyword = uri.getQueryParameter("keyword")
                        if (!keyword.isNullOrEmpty()) {
                            ARouter.getInstance().build(RouteConstants.SEARCH_RESULT_PATH)
                                .withString("keyword", keyword)
                                .navigation(context)
                        }
                    }
                    "recommend" -> MainActivity.startWithPage(context, 0)
                    "chargeRecord" -> JumpUtils.openUrl(
                        context,
                        ApiUrls.getChipsRecordUrl(LoginInfoManager.getInstance().uid.toString())
                    )
                    "setting" -> SettingActivity.start(context)
                    "bookStore" -> MainActivity.startWithPage(context, 1)
                    "bookshelf" -> MainActivity.startWithPage(context, 2)
                    "messagecenter" -> ContainerActivity.launch(context, MessageCenterFragement::class.java, null)
                    "userlevelcenter" -> ContainerActivity.launch(context, LevelCenterFragment::class.java,
                        Bundle().apply { putLong("uid", uri.getQueryParameter("uid")?.toLongOrNull() ?: 0L) })
                }
            } catch (e: Exception) {
                // Any exception thrown by a launch is first passed to onShareError; then
                // MainActivity is started through jumpToPrivacy.
                onShareError(e)
                // 跳转失败时回到首页
                jumpToPrivacy(context)
            }
        }
        // The result does not depend on whether a host matched or whether a launch happened.
        return true
    }

    override fun handleShareIntent(activity: Activity?, intent: Intent?): Boolean {
        // Share intents are never consumed here.
        return false
    }

    override fun jumpToHomeTab(activity: Activity?) {}

    override fun openLogoff(activity: Activity?) {}

    override fun release() {}

    /**
     * Stores the push-switch response that jumpToTag requests. Errors are ignored, so stored
     * values stay as they were.
     */
    private class PushSwitchCallback : BaseResponseObserver<PushSwitchResponse>() {

        override fun onErrorResult(throwable: Throwable) {}

        override fun onSuccess(push: PushSwitchResponse?) {
            // A null response or one flagged unsuccessful writes nothing.
            if (push == null || !push.isSuccess) return

            // A null data payload writes nothing; every write below happens only inside this
            // block.
            push.data?.also { data ->
                val appContext = AppContextHolder.getInstance().context

                // 追更站内信开关
                SpUtils.put(appContext, "PrefsFollowLetterSwitchKey", data.followLetterSwitch)
                // 追更站内信等级设置
                SpUtils.put(appContext, "follow_letter_switch_leave", data.followLetterSwitchLevel)

                // 等级特权板块开关
                SpUtils.put(appContext, "show_level_privilege", data.levelTabSwitch)

                //夜间免打扰开关
                data.noTroubleSwitch?.apply {
                    // Each nested switch is written only when present; an absent one keeps its
                    // previously stored value.
                    SpUtils.put(appContext, "is_night_distrub_open", this.isStatus)
                }

                //主播开播通知开关
                data.updateSwitch?.apply {
                    SpUtils.put(appContext, "is_open_anchor_alert", this.isStatus)
                }
                //广播剧创作团队开关
                data.radioRoomPushSwitch?.apply {
                    SpUtils.put(appContext, "is_radio_drama_creation_team", this.isStatus)
                }

                // A null or empty interactList skips all five interaction switches.
                data.interactList?.takeIf { it.isNotEmpty() }?.also {
                    var commentData: DataPushSwitch.InteractListBean? = null
                    var likeData: DataPushSwitch.InteractListBean? = null
                    var feedLikeData: DataPushSwitch.InteractListBean? = null
                    var followCreateData: DataPushSwitch.InteractListBean? = null
                    var chatData: DataPushSwitch.InteractListBean? = null

                    // The switches are matched by position, not by content. For a 3-element list
                    // only comment, like and feed are written, and entries beyond index 4 are
                    // ignored.
                    for (index in it.indices) {
                        when (index) {
                            0 -> commentData = it[index]
                            1 -> likeData = it[index]
                            2 -> feedLikeData = it[index]
                            3 -> followCreateData = it[index]
                            4 -> chatData = it[index]
                        }
                    }

                    //评论
                    commentData?.apply {
                        SpUtils.put(appContext, "is_comment_open", this.isStatus)
                    }

                    //点赞
                    likeData?.apply {
                        SpUtils.put(appContext, "is_like_open", this.isStatus)
                    }

                    //动态
                    feedLikeData?.apply {
                        SpUtils.put(appContext, "is_feed_open", this.isStatus)
                    }

                    //关注
                    followCreateData?.apply {
                        SpUtils.put(appContext, "is_follow_open", this.isStatus)
                    }

                    //聊天
                    chatData?.apply {
                        // The chat switch also sets ChatManager's in-memory flag before persisting
                        // the same value.
                        ChatManager.personalMsgOpen = this.isStatus
                        SpUtils.put(appContext, "is_personal_msg_open", this.isStatus)
                    }
                }

                // 免打扰设置
                SpUtils.put(appContext, "distrub_start_time", data.noTroubleStartTime)
                // The quiet-hours start and end times are written whenever data is present, after
                // all the switch values.
                SpUtils.put(appContext, "distrub_end_time", data.noTroubleEndTime)
            }
        }
    }
}
