package com.solrino.person.personal.center.theme.tab

import android.content.Context
import com.solrino.base.baseclass.mvi.UiMarker

/**
 * 个人 - 中台意图
 */
sealed class PersonalIntent : UiMarker {
    /**
     * 私信发送前检查
     */
    data class SendPerMsgCheck(
        val context: Context?,
        val uxaPageId: String
    ) : PersonalIntent()

    /**
     * 上拉
     */
    data class Pull(
        val ratio: Float
    ) : PersonalIntent()

    /**
     * 滚动
     */
    data class Scroll(
        val scrollY: Int
    ) : PersonalIntent()

    /**
     * 会员中心
     */
    data class OpenMemberCenter(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 显示等级说明
     */
    data class ShowLevelInfo(
        val context: Context?,
        val x: Int?,
        val y: Int?
    ) : PersonalIntent()

    /**
     * 分享
     */
    object ShareAction : PersonalIntent()

    /**
     * 充值页面
     */
    data class OpenRechargePage(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 点击成为创作者
     */
    data class OpenBecomeWriterPage(
        val context: Context?,
        val url: String
    ) : PersonalIntent()

    /**
     * 编辑用户信息
     */
    data class EditUserInfo(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 点击二维码
     */
    data class  OpenScanCodePage(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 点击 创作者中心 tab 子项
     */
    data class OpenCreatorCenterItem(
        val itemType: Int
    ) : PersonalIntent()

    /**
     * 设置
     */
    data class  OpenSettingPage(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 客服
     */
    data class  OpenCustomerServicePage(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 进入用户主页
     */
    data class  OpenUserProfile(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 刷新页面
     */
    data class RefreshPage(
        val requestPage: String?,
        var uid: Long?,
        val pageSource: Int?
    ) : PersonalIntent()

    /**
     * 加载更多
     */
    object LoadMoreAction : PersonalIntent()

    /**
     * 刷新数据
     */
    object RefreshTabAction : PersonalIntent()

    /**
     * 关注
     */
    object OpenFeedAction : PersonalIntent()

    /**
     * 话题
     */
    object OpenTopicAction : PersonalIntent()

    /**
     * 直播
     */
    object OpenLiveAction : PersonalIntent()

    /**
     * 热门
     */
    object OpenHotAction : PersonalIntent()

    /**
     * 签到
     */
    object OpenSignAction : PersonalIntent()

    /**
     * 礼物墙
     */
    data class  OpenPrinoLia(
        val userId: Long
    ) : PersonalIntent()

    /**
     * 我的收藏
     */
    data class  OpenMyCollect(
        val mRequestUid: Long,
        val tabId: Int
    ) : PersonalIntent()

    /**
     * 排行榜
     */
    object OpenRankAction : PersonalIntent()

    /**
     * 首页
     */
    object OpenHomeAction : PersonalIntent()

    /**
     * 我要发布
     */
    object OpenPublishAction : PersonalIntent()

    /**
     * 小店
     */
    data class  SmallShopClick(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 重置标签
     */
    object ResetTabAction : PersonalIntent()

    /**
     * 检查是否绑定手机
     */
    data class CheckMobileBind(
        val pageName: String
    ) : PersonalIntent()

    /**
     * 个人 - 跳转登录
     */
    data class ToLoginPage(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 返回
     */
    object ClickBackAction : PersonalIntent()

    /**
     * 跳转用户主页
     */
    data class NavigateUserProfilePage(
        val clickAction: Boolean,
        val context: Context?,
        val pageId: String?
    ) : PersonalIntent()

    /**
     * 展示个人主页
     */
    data class ProfileHubShow(
        val context: Context?,
        val pageId: String
    ) : PersonalIntent()

    /**
     * 用户头像点击
     */
    data class UserHeaderClick(
        val context: Context?,
        var pageName: String
    ) : PersonalIntent()

    /**
     * 进入守护排行页
     */
    data class ToGuardRank(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 点击守护徽章
     */
    data class GuardSealClick(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 进入粉丝列表
     */
    data class ToFansPage(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 进入关注列表
     */
    data class ToFollowPage(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 编辑备注名
     */
    data class ToEditUserRemarkName(
        val context: Context?,
        val pageName: String?
    ) : PersonalIntent()

    /**
     * 更新密码提示
     */
    data class UserPasswordTipUpdate(
        val pageName: String
    ) : PersonalIntent()

    /**
     * 打开钻石页面
     */
    data class OpenDiamondPage(
        val context: Context?
    ) : PersonalIntent()

    /**
     * 点击搜索按钮
     */
    data class  OpenSearchPage(
        val context: Context?
    ) : PersonalIntent()
    data class TopAreaClick(
        val isUpDirection: Boolean,
        val context: Context?,
        val uxaPageId: String?
    ) : PersonalIntent()
    data class GiftCardClick(val uid: Long) : PersonalIntent()
    data class LiveEntryClick(val uid: Long, val position: Int) : PersonalIntent()
    data class TotalDiamondClick(val context: Context?) : PersonalIntent()
    data class HelpAndFeedbackClick(val context: Context?) : PersonalIntent()
    data class ScanEventDispatch(val context: Context?) : PersonalIntent()
    object ResumeAction : PersonalIntent()
    object RefreshCardRedPoint : PersonalIntent()
    object FloatPermission : PersonalIntent()
    object BlockingPermission : PersonalIntent()
    object AwardTaskClick : PersonalIntent()
    object OrderRecordClick : PersonalIntent()
    object CreatorCenterClick : PersonalIntent()
    object CollapseHeader : PersonalIntent()
    object ExpandHeader : PersonalIntent()
    object ShowPullDownGuide : PersonalIntent()
}
