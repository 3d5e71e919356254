package com.solrino.person

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import app.jump.LoginJumpRouter
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.collect.login.bind.BindPhoneNumberActivity
import com.solrino.collect.suit.SuitMallContainerActivity
import com.solrino.common.activity.ContainerActivity
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.edit.avatar.UserAvatarActivity
import com.solrino.person.my.download.activity.DownloadingActivity
import com.solrino.person.my.history.MyHistoryActivity
import com.solrino.person.my.purchase.MyPurchaseActivity
import com.solrino.person.mywork.WorkListActivity
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.person.recharge.BuyVipActivity
import com.solrino.person.sub.level.LevelCenterFragment
import com.solrino.person.sub.usermedal.UserMedalListActivity
import liveroom.GiftResult

/**
 * The person module's router (JumpServiceHub.personJumpService): its pages by the calls that mean them, and
 * the app links of its pages. The method names are the login router's; each says below what its callers
 * mean. Every other call answers as app.jump2's LoginJumpRouter does.
 */
class PersonJumpService : LoginJumpRouter by app.jump2.LoginJumpRouter() {

    private val hosts = setOf(
        "userinfo", "viprecharge", "charge", "userMedalList", "watchrecord", "mypurchase",
        "downloading", "mydownload", "collection", "workslist", "dressSuitMall"
    )

    override fun isSchemeSupported(scheme: String?): Boolean = scheme in hosts

    /** A link's uid, or else the signed-in user's. */
    private fun uid(uri: Uri): Long =
        uri.getQueryParameter("uid")?.toLongOrNull() ?: ServiceLocator.getInstance().accountService.getUid()

    override fun handleUri(uri: Uri?, host: String?, context: Context?, source: String?): Boolean {
        if (uri == null || context == null) return true
        when (host) {
            "userinfo" -> launchUserProfile(context, uid(uri))
            // With a nobleId the noble centre opens at that level (showMemberPopView=1 shows its pay dialog).
            "viprecharge" -> uri.getQueryParameter("nobleId")?.toLongOrNull()?.let {
                NobleCenterActivity.startWithPayDialog(context, it, uri.getQueryParameter("showMemberPopView"), null)
            } ?: openRecharge(context, 1)
            "charge" -> openRecharge(context, 2)
            "userMedalList" -> UserMedalListActivity.startByUid(context, uid(uri), uri.getQueryParameter("name"))
            "watchrecord" -> MyHistoryActivity.start(context, 0)
            "mypurchase" -> MyPurchaseActivity.start(context, uri.getQueryParameter("tabindex")?.toIntOrNull() ?: 0)
            // 我的下载 -> 下载中
            "downloading" -> DownloadingActivity.start(context)
            "mydownload" -> openDownloadManager(context)
            "collection" -> ColectionActivity.start(context, uid(uri))
            "workslist" -> WorkListActivity.start(context, uid(uri))
            "dressSuitMall" -> SuitMallContainerActivity.launch(context, 0L)
        }
        return true
    }

    /** The app's member and recharge page: tab 1 the membership, 2 the gold recharge. */
    private fun openRecharge(context: Context?, intentType: Int, novelId: Long = 0L, chapterId: Long = 0L) {
        ARouter.getInstance().build("/ch/memberRecharge")
            .withInt("intent_type", intentType)
            .withLong("novel_id", novelId)
            .withLong("chapter_id", chapterId)
            .navigation(context)
    }

    /** The reader's buy (ReaderRouter.openChapter): the gold recharge, with the book and chapter. */
    override fun jumpToLoginSwitch(context: Context?, novelId: Long, orderType: Int, authRecognitionCode: Boolean, chapterId: Long, isOpenFree: Boolean) {
        openRecharge(context, 2, novelId, chapterId)
    }

    /** The reader's VIP buy (ReaderRouter.openNovel): the VIP purchase, by its source, report flag and sub scene. */
    override fun jumpToLoginCode(context: Context?, source: Int, needReport: Boolean, subScene: String?, activityId: String?, remindText: String?) {
        context ?: return
        BuyVipActivity.launch(context, source, needReport, subScene, activityId, false, remindText)
    }

    /** The bind-phone page (BindPhoneHelper, whose callers ask for no result), for the signed-in user uid. */
    override fun jumpToLoginBind(context: Context?, uid: Long, isStartActivityForResult: Boolean) {
        context ?: return
        BindPhoneNumberActivity.start(context, false)
    }

    override fun showAvatar(activity: Activity?, isSelf: Boolean, avatarUrl: String?, nickname: String?) {
        activity ?: return
        UserAvatarActivity.start(activity, isSelf, avatarUrl, nickname)
    }

    /** The mine tab's avatar: the avatar page, as showAvatar. */
    override fun jumpToLoginResult(activity: Activity?, isSelf: Boolean, avatarUrl: String?, nickname: String?) {
        showAvatar(activity, isSelf, avatarUrl, nickname)
    }

    /** The noble centre, from the room of the result (roomId, nickname) with its sub scene (giftIcon). */
    override fun jumpToLoginCallback(context: Context?, giftResult: GiftResult?) {
        context ?: return
        NobleCenterActivity.startWithRoom(context, 0L, giftResult?.roomId ?: 0L, giftResult?.nickname, null, giftResult?.giftIcon)
    }

    /** The level centre of the user uid. */
    override fun jumpToLoginUser(context: Context?, uid: Long) {
        ContainerActivity.launch(context, LevelCenterFragment::class.java, Bundle().apply { putLong("uid", uid) })
    }

    /** The search results of a word (the rank centre's hot word). */
    override fun jumpToLoginRegister(context: Context?, keyword: String?, type: Int, searchId: String?) {
        ARouter.getInstance().build("/ch/search_result").withString("keyword", keyword).navigation(context)
    }

    /** The medal list of a user (a rank row's badge). */
    override fun jumpToLoginAccount(context: Context?, user: DataLogin?) {
        context ?: return
        UserMedalListActivity.startByLogin(context, user)
    }

    /** The login page (the guard ranks' login button). */
    override fun jumpToLoginHome(context: Context?) {
        (context as? Activity)?.let { JumpServiceHub.getInstance().appJumpService.jumpToPermission(it, true) }
    }
}
