/*
 * Runs the themed user profile page as an MVI view model. The page sends ThemeAction markers to
 * handleAction, which does one of three things: it updates one state held in stateStore (a user
 * info part and a tab list part), it emits one-off ThemeUiEvent values through the same store, or
 * it navigates and reports statistics directly. InitData has to arrive first, because it stores
 * the login data and user id in dataSource and sets the followed flag that later clicks and the
 * guide logic read. Tab and base-info loads run as flows launched in viewModelScope; on failure
 * they fall back to default tabs or finish the page. A follow guide countdown is posted as a
 * delayed message to a lazily created handler, which re-checks the follow flag when it fires and
 * then asks the UI to show the prompt.
 */
package com.solrino.person.personal.homepage.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import androidx.lifecycle.viewModelScope
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvi.BaseMviViewModel
import com.solrino.base.baseclass.mvi.UiMarker
import com.solrino.base.baseclass.mvi.extension.lazyContainer
import com.solrino.base.baseclass.mvi.extension.onFailedResponse
import com.solrino.base.baseclass.mvi.extension.onSuccessResponse
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateSource
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.common.utils.JumpUtils
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.person.DataUserBaseInfo
import com.solrino.data.user.level.DataLevelCenter
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.PersonHelper
import com.solrino.person.network.data.DataPersonalTabs
import com.solrino.person.personal.homepage.theme.datasource.UserProfileDataSource
import com.solrino.person.utils.PersonPermissionHelper
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.utils.ClientStatusChecker
import app.bus.EventBus
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import app.floating.FollowGuideManager
import app.log.Logger2
import personalinfo.LoginHolder
import com.solrino.base.baseclass.view.LifecycleTracker
import liveroom.GiftSendState
import mine.datasource.MineDataSourceImpl
import kotlinx.coroutines.flow.launchIn
import java.util.HashMap

/**
 * 个人主页（主题化）- ViewModel
 *
 * 使用 UiStateStore 持有页面状态，并通过 Handler 延迟消息处理关注引导。
 */
class UserProfileViewModel : BaseMviViewModel() {

    /**
     * ERROR_CODE_ALERT is matched twice: in the predicate given to getUserBaseInfo and in its
     * failure branch. MSG_FOLLOW_GUIDE is the only message what that the handler callback acts on.
     */
    companion object {

        // 需要提示并通知 UI 的错误码
        private const val ERROR_CODE_ALERT = 1328

        // 关注引导消息
        private const val MSG_FOLLOW_GUIDE = 1001
    }

    /**
     * Holds the profile's login data, user id and live room info. initFromIntent fills it, and
     * almost every click handler below reads from it, so it is the shared state of this class.
     */
    private val dataSource by lazy { createDataSource() }

    /**
     * Used only by handleShowLevelInfo to fetch level center data.
     */
    private val repository by lazy { createRepository() }

    /**
     * Both parts of the initial state are non-null, so the later userInfoState?.copy and
     * updateTabList?.copy calls apply their changes instead of leaving the part null.
     */
    private val stateStore by lazyContainer(UserProfileState(UserProfileState.UserInfoState(), UserProfileState.UpdateTabList()))

    /**
     * Exposes the same store typed as a state and event source, so the page can collect from it
     * while updates stay inside this class.
     */
    val eventFlow: UiStateSource<UserProfileState, IUIEvent> = stateStore

    /** 是否为当前登录用户本人 */
    private var followed = false

    /** Tab 标签列表 */
    var tabList: List<DataPersonalTabList>? = null

    /** Tab 名字列表 */
    var tabNames: MutableList<String>? = null

    /** 默认选中 Tab 的 index 位置 */
    private var tabIndex = -1

    /** 默认选中 tab 的二级 tab page id */
    private var subTabId = 0
    /**
     * Set from the tab response and passed along with either the server tabs or the default tabs;
     * it stays null when no response content arrived.
     */
    var dynamicType: String? = null
    /**
     * Cleared by the first OnResumeBefore or OnResumeAfter, so the self guide event is sent at
     * most once per view model instance.
     */
    private var firstLoad = true

    /** 关注引导延迟消息 Handler */
    private val handler: LeakSafeHandler by lazy { createMessageHandler() }

    /**
     * 数据源工厂。
     */
    private fun createDataSource(): UserProfileDataSource {
        return UserProfileDataSource()
    }

    private fun createRepository() = MineDataSourceImpl()

    /**
     * Markers not listed here fall into the empty else branch and are ignored.
     */
    override fun handleAction(intent: UiMarker) {
        when (intent) {
            is ThemeAction.InitData -> initFromIntent(intent.intent, intent.context)
            is ThemeAction.GetTabList -> loadTabList(intent)
            is ThemeAction.OnResumeBefore -> {
                // Runs on every resume, so the user info is reloaded and a successful load can
                // restart the follow guide countdown.
                loadUserBaseData(intent.pageName)
                // Must run after loadUserBaseData is started but reads only followed and
                // firstLoad, which initFromIntent already set.
                emitGuideEventOnce()
            }

            /** 页面上报与关注引导倒计时 */
            is ThemeAction.OnResumeAfter -> {
                // Also cleared here so that an OnResumeAfter without an earlier OnResumeBefore
                // still blocks a later self guide event.
                firstLoad = false
                handleVisitPointStatistics(intent)
                LifecycleTracker.of(intent.activity).onResume(intent.activity)
                // A countdown that is already pending is not restarted, so a resume does not push
                // the guide further back. startFollowGuideCountdown itself clears pending messages
                // before posting.
                if (!handler.hasMessages(MSG_FOLLOW_GUIDE)) {
                    startFollowGuideCountdown()
                }
            }

            is ThemeAction.OnPauseAfter -> LifecycleTracker.of(intent.activity).onPause(intent.activity)
            // 编辑备注后更新
            is ThemeAction.SetRemark -> {
                // Changes the remark on the cached login object itself, then wraps that object in
                // a new LoginHolder in a copied state so the UI receives the new remark.
                dataSource.getLoginData()?.remarkName = intent.name
                stateStore.updateState { copy(userInfoState = userInfoState?.copy(dataLogin = LoginHolder(dataSource.getLoginData()))) }
            }

            // 停止关注引导定时任务
            is ThemeAction.ReleaseFollowCountDownTask -> handler.removeCallbacksAndMessages(null)
            is ThemeAction.UserHeaderClick -> handleUserHeadClick(intent)
            is ThemeAction.EditUserInfo -> handleEditInfoClick(intent)
            is ThemeAction.SendPerMsgCheck -> handleVisitorMessageClick(intent)
            is ThemeAction.ToGuardRank -> handleTotalDiamondTap(intent)
            is ThemeAction.ToFollowPage -> handleFollowCountClick(intent)
            is ThemeAction.ToFansPage -> handleFansClick(intent)
            is ThemeAction.ToEditUserRemarkName -> handleSetRemarkClick(intent)
            is ThemeAction.ToPraised -> handleIgnoredEvent(intent)
            is ThemeAction.ToDiamondPage -> handleTotalDiamondClick(intent)
            is ThemeAction.SmallShopClick -> handleShopStationClick(intent)
            is ThemeAction.GuardSealClick -> handlePasserActivityClick(intent)
            is ThemeAction.ShowLevelInfo -> handleShowLevelInfo(intent)
            is ThemeAction.FollowResult -> handleShareDynamic(intent)
            is ThemeAction.FollowBtnClick -> handleFollowClick(intent)
            is ThemeAction.ClickEditUserRemarkName -> emitUserInfoEvent()
            is ThemeAction.SendPerMsg -> handleVisitorMessageActivityClick(intent)
            else -> {}
        }
    }

    /**
     * 发送事件到 UI。
     */
    private fun sendEvent(event: IUIEvent) {
        stateStore.sendEvent(event)
    }

    // —— 初始化 ——

    /**
     * 从 Intent 初始化用户、Tab 参数及页面状态。
     */
    private fun initFromIntent(intent: Intent?, context: Context) {
        // Stays null when the intent is null or its "user_info" extra is not a DataLogin.
        var dataLogin: DataLogin? = null
        intent?.let {
            // getLongExtra and getIntExtra return -1 when the extra is missing, so subTabId
            // becomes -1 here even though the field starts at 0.
            val userId = it.getLongExtra("user_id", -1)
            tabIndex = it.getIntExtra("tab_index", -1)
            subTabId = it.getIntExtra("sub_tab_id", -1)
            val userInfo = it.getSerializableExtra("user_info")
            dataLogin = if (userInfo is DataLogin) userInfo else null

            dataSource.setLoginData(dataLogin)
            // A uid in the passed DataLogin overrides the user_id extra. For example, user_id 5
            // with a DataLogin uid of 9 stores 9 as the user id.
            var userIdFinal: Long? = userId
            dataLogin?.let { dataLogin1 -> userIdFinal = dataLogin1.uid }
            dataSource.setUserId(userIdFinal)
            val uid = userIdFinal
            if (uid != null) {
                // followed is true when the resolved uid belongs to the logged-in user. Only in
                // that case is the info-card red point flag written to preferences.
                followed = PersonHelper.isSelf(uid)
                if (followed) {
                    SpUtils.put(context, "is_show_info_card_redpoint", java.lang.Boolean.TRUE)
                }
            }
        }
        // Both tab lists are replaced with empty ones on every init, before any tab load fills
        // them.
        tabNames = ArrayList()
        tabList = ArrayList()

        // Compared against the DataLogin uid, or against 0 when no DataLogin was passed.
        val isMySelf = PersonHelper.isSelf(dataLogin?.uid ?: 0L)
        val backgroundPicUrl = dataLogin?.backgroundPicUrl
        // The background shows only when the URL is non-blank and either the permission is
        // unlocked or the page is the user's own. For example, the user's own page with a blank
        // URL gives false.
        val showBackground = (PersonPermissionHelper.isUnlocked() || isMySelf) && (!backgroundPicUrl.isNullOrBlank())

        // Clears the live card and staff recruitment data until loadUserBaseData supplies them.
        stateStore.updateState {
            copy(userInfoState = userInfoState?.copy(dataLogin = LoginHolder(dataLogin), liveCardResp = null, staffRecruitmentCenterEnterResp = null, isShowBackground = showBackground, isUserSelf = followed))
        }
        // Loading more stays disabled until a successful loadUserBaseData calls enableLoadMore.
        if (dataLogin == null) {
            disableLoadMore()
        }
    }

    /**
     * 发送 个人主页访问 埋点
     */
    private fun handleVisitPointStatistics(intent: ThemeAction.OnResumeAfter) {
        val extra = HashMap<String, String>(6)
        // Falls back to 0 when there is no background pack.
        val packId = dataSource.getLoginData()?.backgroundPicResp?.packId ?: 0L
        extra["goodid"] = packId.toString()
        extra["pagetype"] = intent.collapseState.toString()
        extra["user"] = (dataSource.getUserId().toString())
        val diamondDisplayStatus = dataSource.getLoginData()?.statisticInfo?.isDiamondSwitcher
        // "1" only when isDiamondSwitcher is true; false or null both give "0".
        val diamondSwitcher = if (diamondDisplayStatus == true) "1" else "0"
        extra["diamondDisplayStatus"] = diamondSwitcher

        // Reported with topic "consume" and actType "7", unlike the click events below, which use
        // "default" and "1".
        trackEvent(intent.activity,
            "consume",
            "profile_visit_show",
            "7",
            extra)
    }

    // —— Tab 加载 ——

    /**
     * 加载动态 Tab 配置数据。
     *
     * 从接口拉取后调用 [refreshTabListStatic] 刷新 UI；
     * 失败时降级为 [refreshTabList]。
     */
    private fun loadTabList(action: ThemeAction.GetTabList) {
        // On success the content goes to refreshTabListStatic, which may still fall back to
        // defaults. On failure the defaults are used directly. Either way updateTabList in the
        // state is replaced.
        dataSource.getPersonalTabs(action.pageName)
            .onSuccessResponse { successContent: DataPersonalTabs?, header ->
                refreshTabListStatic(successContent)
            }
            .onFailedResponse { code, message, header ->
                refreshTabList()
            }
            .launchIn(viewModelScope)
    }

    private fun refreshTabListStatic(successContent: DataPersonalTabs?) {
        // Assigned before the null check, so the fallback path also sends this value, or null when
        // the content itself is null.
        dynamicType = successContent?.dynamicType
        val tabs = successContent?.tabList
        if (tabs != null) {
            tabList = tabs
            // The old names list is cleared before the reference is replaced by names rebuilt from
            // the new tabs, one per tab in the same order.
            tabNames?.clear()
            tabNames = tabList?.map { it.name }?.toMutableList()
            // The state gets the tabs, the tab index and sub tab id taken from the intent, the
            // names, dynamicType and the profile user id.
            stateStore.updateState { copy(updateTabList = updateTabList?.copy(false, tabs, tabIndex, subTabId, tabNames, dynamicType, dataSource.getUserId())) }
        } else {
            // A response without a tab list is treated like a failed request.
            refreshTabList()
        }
    }
    /**
     * 使用默认 Tab 列表刷新 —— 未获取到服务端配置时使用。
     */
    private fun refreshTabList() {
        tabList = buildDefaultTabs()
        tabNames?.apply {
            clear()
        }
        tabNames = tabList?.map { it.name }?.toMutableList()
        // Passes a mutable copy of the default tabs together with the same index, sub tab id and
        // dynamicType as the server path.
        stateStore.updateState { copy(updateTabList = updateTabList?.copy(false, tabList?.toMutableList(), tabIndex, subTabId, tabNames, dynamicType, dataSource.getUserId())) }
    }

    /**
     * 根据客户端状态构建默认 Tab 列表（数据 + 动态）。
     */
    private fun buildDefaultTabs(): List<DataPersonalTabList> {
        // When ClientStatusChecker reports either is801 or is802, no default tabs are built and
        // the page gets an empty list.
        if (ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()) {
            return ArrayList()
        }

        val tabList = ArrayList<DataPersonalTabList>(2)

        // Default tabs use ids 1 and 3, paired with the data and dynamic title strings.
        tabList.add(DataPersonalTabList(1, ResourceUtils2.getString(R.string.person_homepage_data)))
        tabList.add(DataPersonalTabList(3, ResourceUtils2.getString(R.string.person_homepage_dynamic)))
        return tabList
    }

    /**
     * 加载用户基础数据。
     *
     * 拉取成功后更新用户信息状态并开始关注引导倒计时；
     * 失败且错误码为 [ERROR_CODE_ALERT] 时提示并通知 UI。
     */
    private fun loadUserBaseData(pageName: String) {
        // The lambda passed to getUserBaseInfo returns true only for ERROR_CODE_ALERT.
        dataSource.getUserBaseInfo(pageName) { code, _ -> code == ERROR_CODE_ALERT }
            .onSuccessResponse { successContent: DataUserBaseInfo?, h ->
                if (successContent != null) {
                    // Same background rule as initFromIntent, but evaluated on the freshly loaded
                    // userResp.
                    val isMySelf = PersonHelper.isSelf(successContent.userResp?.uid ?: 0L)
                    val backgroundPicUrl = successContent.userResp?.backgroundPicUrl
                    val showBackground = (PersonPermissionHelper.isUnlocked() || isMySelf) && (!backgroundPicUrl.isNullOrBlank())
                    stateStore.updateState {
                        // isUserSelf takes followed as set at init, not isMySelf computed here.
                        copy(userInfoState = userInfoState?.copy(dataLogin = LoginHolder(successContent.userResp), liveCardResp = successContent.liveCardResp, staffRecruitmentCenterEnterResp = successContent.staffRecruitmentResp, isShowBackground = showBackground, isUserSelf = isFollowed()))
                    }
                    // Re-enables loading more after initFromIntent may have disabled it for a
                    // missing DataLogin.
                    enableLoadMore()
                    // The countdown reads getLogin() from dataSource, not successContent, so it
                    // depends on the login data held there.
                    startFollowGuideCountdown()
                }
            }
            .onFailedResponse { code, m, header ->
                if (code == ERROR_CODE_ALERT) {
                    if (header != null && header.isAlert) {
                        ToastUtils.showToast(m)
                    }
                    sendEvent(ThemeUiEvent.FinishPage)
                }
            }
            .launchIn(viewModelScope)
    }

    // —— 用户操作 ——

    /**
     * 通知 UI 打开备注编辑。
     */
    private fun emitUserInfoEvent() {
        // Nickname and remark are null when no login data is held; the user id is always passed.
        sendEvent(ThemeUiEvent.NavigateToEditUserRemarkName(dataSource.getUserId(), dataSource.getLoginData()?.nickname, dataSource.getLoginData()?.remarkName))
    }

    /**
     * 编辑个人资料入口点击。
     */
    private fun handleEditInfoClick(intent: ThemeAction.EditUserInfo) {
        // Navigation is emitted as a UI event before the click is reported.
        sendEvent(ThemeUiEvent.NavigateToEditInfo)
        trackEvent(intent.context,
            "default",
            "click_edit_info",
            "1",
            null
        )
    }

    /**
     * 关注按钮点击埋点。
     */
    private fun handleFollowClick(intent: ThemeAction.FollowBtnClick) {
        val extra = HashMap<String, String>(1)
        // The event key depends on the state before the click: currentAIsFollow true reports
        // "unfollow_click", false reports "follow_click".
        extra["type"] = intent.locationType
        trackEvent(intent.context,
            "default",
            if (intent.currentAIsFollow) "unfollow_click" else "follow_click",
            "1",
            extra
        )
    }

    /**
     * 通过 EventBus 发送关注动态事件。
     */
    private fun handleShareDynamic(intent: ThemeAction.FollowResult) {
        // The event carries the follow result as content, type 100, the follow content type and
        // the profile user id, and is posted on EventBus.
        var event = DynamicEvent()
        event?.content = intent.isFollow
        event?.type = 100
        event?.userID = dataSource.getUserId()
        event?.contentType = (DynamicEvent.ContentType.ContentTypeFollow)
        EventBus.post(event)
    }

    /**
     * 处理守护印章活动入口点击，跳转活动链接。
     */
    private fun handlePasserActivityClick(intent: ThemeAction.GuardSealClick) {
        // A null or blank URL opens nothing.
        val url = dataSource.getLoginData()?.passerActivityResp?.url?.let {
            if (it.isNullOrBlank()) null else it
        }
        url?.let { JumpUtils.openUrl(intent.context, it) }
    }

    /**
     * 处理私信按钮点击（Activity 入口）。
     */
    private fun handleVisitorMessageActivityClick(intent: ThemeAction.SendPerMsg) {
        // 校验登录获取
        if (LoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return

        // Without login data no chat opens, but the click is still reported below.
        dataSource.getLoginData()?.let {
            // Uses the uid from loginData, while SendPerMsgCheck passes dataSource.getUserId().
            ServiceLocator.instance.chatService.openChat(intent.context as Activity, (intent.context as? BaseView)?.getTrackingPageName(), it.uid, it.nickname, it.isLetter)
        }

        // Reached only when the login check did not redirect.
        trackEvent(intent.context,
            "default", "click_tuoke_profile_visit_message", "1", null)
    }

    /**
     * 处理 私信 按钮点击。
     */
    private fun handleVisitorMessageClick(intent: ThemeAction.SendPerMsgCheck) {
        // 校验登录获取
        if (LoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return

        // The chat opens with the profile user id from dataSource and the page name from the
        // action.
        dataSource.getLoginData()?.let {
            ServiceLocator.instance.chatService.openChat(intent.context as Activity, intent.pageName, dataSource.getUserId(), it.nickname, it.isLetter)
        }

        // Reached only when the login check did not redirect, whether or not a chat was opened.
        trackEvent(intent.context,
            "default",
            "click_tuoke_profile_visit_message",
             "1",
             null
        )
    }

    /**
     * 处理 等级/徽章 icon 展示弹窗
     */
    private fun handleShowLevelInfo(intent: ThemeAction.ShowLevelInfo) {
        // The click is reported before the coordinate check, so it is counted even when no dialog
        // can be shown.
        trackEvent(intent.context,
            "default",
            "level_icon_click", "1", null
        )

        // Without both coordinates the level data is not fetched at all.
        if (intent.x == null || intent.y == null) {
            return
        }
        // Only the success branch is handled. The dialog event carries the tap coordinates, the
        // level data and the user id, and is sent only for non-null content.
        repository.fetchLevelCenter(dataSource.getUserId(), intent.context?.let { (it as? BaseView)?.getTrackingPageName() }).onSuccessResponse { successContent: DataLevelCenter?, h ->
            // 等级弹窗
            if (successContent != null) {
                sendEvent(ThemeUiEvent.ShowLevelDialog(intent.x, intent.y, successContent, dataSource.getUserId()))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * 处理 小店 点击，跳转小店链接。
     */
    private fun handleShopStationClick(intent: ThemeAction.SmallShopClick) {
        // Nothing is opened or reported when the login data or the shop link is missing or blank.
        dataSource.getLoginData()?.let {
            it.userBrandStationResp?.link?.let {
                if (it.isNullOrBlank()) null else it
            }?.let { url ->
                JumpUtils.openUrl(intent.context, url)

                // Opening the shop and reporting it happen together, only when a usable link
                // exists.
                val extra = HashMap<String, String>(2)
                extra.put("fromType", "1")

                trackEvent(intent.context,
                    "default",
                    "click_shop_station",
                    "1",
                    extra)
            }
        }
    }

    /**
     * 处理 总钻点击。
     */
    private fun handleTotalDiamondClick(intent: ThemeAction.ToDiamondPage) {
        // Opens the diamond rank for the profile user with the arguments 1 and true.
        JumpServiceHub.getInstance().liveJumpService.openDiamondRank(intent.context, dataSource.getUserId(), 1, true)

        trackEvent(intent.context,
            "default",
            "click_total_diamond", "1", null
        )
    }

    /**
     * 设置备注入口点击。
     */
    private fun handleSetRemarkClick(intent: ThemeAction.ToEditUserRemarkName) {
        // 校验登录获取
        if (LoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return

        // Without login data the editor does not open, but the click is still reported.
        dataSource.getLoginData()?.let {
            JumpServiceHub.getInstance().imJumpService.jumpToCommentEdit(intent.context as? Activity, intent.pageName, dataSource.getUserId(), it.nickname, it.remarkName)
        }

        trackEvent(intent.context,
            "default",
            "set_remark_click", "1", null
        )
    }

    /**
     * 处理 粉丝 点击跳转。
     *
     * 查看本人的粉丝列表时需进行登录校验。
     */
    private fun handleFansClick(intent: ThemeAction.ToFansPage) {
        // 校验登录获取
        if (followed && LoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return

        // Another user's fan list opens without a login check; only when followed is true must the
        // login check pass. followed is passed along with the profile user id.
        JumpServiceHub.getInstance().personJumpService.openFansList(intent.context, followed, dataSource.getUserId())

        trackEvent(intent.context,
            "default",
            "num_fans_click",
             "1",
             null
        )
    }

    /**
     * 处理 关注 点击跳转。
     *
     * 查看本人的关注列表时需进行登录校验。
     */
    private fun handleFollowCountClick(intent: ThemeAction.ToFollowPage) {
        // 校验登录获取
        if (followed && LoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return

        // Same login rule as handleFansClick: the check applies only when followed is true.
        JumpServiceHub.getInstance().personJumpService.openFollowList(intent.context, followed, dataSource.getUserId())
        trackEvent(intent.context,
            "default",
            "num_follow_click",
            "1",
            null
        )
    }

    /**
     * 处理 守护榜 点击跳转。
     */
    private fun handleTotalDiamondTap(intent: ThemeAction.ToGuardRank) {
        // Goes to the same diamond rank screen and reports the same event key as
        // handleTotalDiamondClick.
        JumpServiceHub.getInstance().liveJumpService.openDiamondRank(intent.context, dataSource.getUserId(), 1, true)

        trackEvent(intent.context,
            "default",
            "click_total_diamond",
            "1",
            null
        )
    }

    /**
     * 处理 头像 点击跳转。
     *
     * 若处于直播间则跳转该直播间，否则查看头像大图
     */
    private fun handleUserHeadClick(intent: ThemeAction.UserHeaderClick) {
        // True only when the live room status is 4 or 11.
        var isLiving = isLiveRoomActive()

        if (isLiving) {
            if (dataSource.getLiveRoomInfo() == null) {
                Logger2.i("HomeMineFragmentTheme", "roomInfo is null")
                return
            }
            dataSource.getLiveRoomInfo()?.let {
                // Opens the live room by its roomId with a GiftSendState whose senderId is 18005L.
                JumpServiceHub.getInstance().liveJumpService.jumpToLiveEnter(intent.context, intent.pageName, it.roomId, GiftSendState().apply { senderId = 18005L })
            }
        } else {
            // When not live, the avatar viewer gets followed along with the avatar and nickname.
            dataSource.getLoginData()?.let {
                JumpServiceHub.getInstance().personJumpService.showAvatar(intent.context as? Activity, followed, it.avatar, it.nickname)
            }
        }

        val extra = HashMap<String, String>(2)
        // goto_living is "1" for the live room jump and "0" for the avatar view.
        extra.put("goto_living", if (isLiving) "1" else "0")

        trackEvent(intent.context,
            "default",
            "click_profile_userhead", "1", extra
        )
    }

    /**
     * 点赞入口不做处理。
     */
    private fun handleIgnoredEvent(intent: ThemeAction.ToPraised) {
    }

    private fun isLiveRoomActive(): Boolean {
        // A null room info gives null for both comparisons, so the method returns false.
        return dataSource.getLiveRoomInfo()?.status == 4
            || dataSource.getLiveRoomInfo()?.status == 11
    }

    /**
     * 移除指定索引的 Tab 名称。
     *
     * @param indexTab 要移除的分类索引
     */
    fun removeTab(indexTab: Int) {
        // Removes a name only when the index is below the list size. For example, with 2 names,
        // index 2 leaves the list unchanged. tabList itself is never touched here.
        if ((tabNames?.size ?: 0) > indexTab) {
            tabNames?.removeAt(indexTab)
        }
    }

    /**
     * 是否为自己。
     */
    fun isFollowed(): Boolean {
        return followed
    }

    /**
     * 设置是否为自己。
     */
    fun setFollowed(follow: Boolean) {
        // Overrides the value set by initFromIntent. This changes the login checks on the fans and
        // follow clicks and the isUserSelf flag of the next base info load.
        followed = follow
    }

    /**
     * 上报埋点事件。
     */
    fun trackEvent(context: Context?, topic: String, eventKey: String, actType: String, map: HashMap<String, String>?) {
        // sourceType is the BaseView statistics page when the context is a BaseView, otherwise
        // null.
        trackEvent(context, eventKey, actType, map, topic = topic, sourceType = (context as? BaseView)?.getStatisticsPage())
    }

    // —— 公开访问器（供 Fragment 消费）----

    /**
     * 当前主页用户 id
     */
    fun getUserId(): Long = dataSource.getUserId()

    fun getLogin(): DataLogin? = dataSource.getLoginData()

    /**
     * Each guard returns early: a non-positive countdown, no login data, isAnchor 0, already
     * followed, or FollowGuideManager.shouldShow false for this id.
     */
    private fun startFollowGuideCountdown() {
        val countdown = FollowGuideManager.getCountdown()
        if (countdown <= 0L) return
        var dataLogin = getLogin() ?: return
        if (dataLogin.isAnchor == 0) return

        if (dataLogin.isFollowed) {
            Logger2.i("UserProfileThemeActivity", "handleStartFollowGuideCountdown() already followed, uid = ${dataLogin.id}")
            return
        }
        if (!FollowGuideManager.shouldShow(dataLogin.id)) {
            Logger2.i("UserProfileThemeActivity", "handleStartFollowGuideCountdown() already shown, uid = ${dataLogin.id}")
            return
        }

        // Clears anything pending first, so at most one guide message is queued at a time.
        handler.removeCallbacksAndMessages(null)
        val countdownMsg = Message.obtain()
        // The message carries the DataLogin object itself, so the handler sees its isFollowed
        // value as it is when the delay ends.
        countdownMsg.obj = dataLogin
        countdownMsg.what = MSG_FOLLOW_GUIDE
        handler.sendMessageDelayed(countdownMsg, countdown)
    }

    /**
     * 首次加载且为本人时发送引导事件。
     */
    private fun emitGuideEventOnce() {
        // The self guide is sent only on the first load of the user's own page; firstLoad is
        // cleared whether or not it was sent.
        if (firstLoad && followed) sendEvent(ThemeUiEvent.ShowSelfGuide)
        firstLoad = false
    }

    /**
     * 创建消息处理器。
     */
    private fun createMessageHandler(): LeakSafeHandler {
        // The callback returns true for every message, so all are treated as handled. Only
        // MSG_FOLLOW_GUIDE with a DataLogin object triggers any work.
        return LeakSafeHandler(Handler.Callback { msg: Message ->
            if (msg.what == MSG_FOLLOW_GUIDE) {
                if (msg.obj is DataLogin) {
                    val login = msg.obj as DataLogin
                    // If the user followed during the countdown, pending messages are cleared
                    // instead of showing the prompt.
                    if (login.isFollowed) {
                        handler.removeCallbacksAndMessages(null)
                    } else {
                        sendEvent(ThemeUiEvent.ShowFollowGuidePop(login.id))
                    }
                }
            }
            true
        })
    }
}
