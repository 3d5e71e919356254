/*
 * Turns user actions on the personal center ("mine") screen into state updates, one-off UI events
 * and analytics reports. The screen sends PersonalIntent objects to handleAction, which routes
 * each one to a private handler. Handlers read the logged-in user, room and personal-center data
 * from a MineDataSourceImpl. They then either update the immutable MineState held in the container
 * or emit a PersonalCenterEvent for the view to act on. Data loading goes through queryMineData:
 * it shows cached data first, then the network result, and both pass through updateProfileCenter,
 * which also sets isSelfProfile for the follow and fans handlers.
 */
package com.solrino.person.personal.center.theme.tab

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvi.BaseMviViewModel
import com.solrino.base.baseclass.mvi.UiMarker
import com.solrino.base.baseclass.mvi.extension.lazyContainer
import com.solrino.base.baseclass.mvi.extension.onFailedResponse
import com.solrino.base.baseclass.mvi.extension.onSuccessResponse
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateSource
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.SpUtils
import com.solrino.basemodule.utils.isPromotionTypeOne
import com.solrino.basemodule.utils.isPromotionTypeTwo
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.collect.route.RouteManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.gift.DataGiftCardResp
import com.solrino.data.person.DataPersonalCenter
import com.solrino.person.R
import com.solrino.person.helper.PersonHelper
import com.solrino.person.utils.PersonPermissionHelper
import com.solrino.person.utils.PersonalPrefs
import com.solrino.sharedbox.utils.ClientStatusChecker
import analytics.AnalyticsHelper
import app.core.ServiceLocator
import model.ItemRecord
import app.prinolia.PrinoLiaState
import app.jump.JumpServiceHub
import app.network3.Logger2
import app.shared.AppContextHolder
import tracker.PayTracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import mine.datasource.MineDataSourceImpl

/**
 * 我的页面ViewModel
 */
class HomeMineViewModel : BaseMviViewModel() {

    companion object {
        const val TAG = "HomeMineViewModel"
        const val UI_STATE_KEY = "ui_state"
        const val CARD_RED_POINT_STATE_KEY = "card_red_point_state"
        const val SCAN_ICON_STATE_KEY = "scan_icon_state"
    }

    /**
     * Single data source for this screen. It serves login data, room info, the cached personal
     * center and switches, and it builds the flows for network requests.
     */
    private val userRepository = MineDataSourceImpl()

    /**
     * Last personal-center data shown, from cache or network. queryMineData reads the cache only
     * while this is null, so the cache is loaded at most once per ViewModel.
     */
    var personalCenter: DataPersonalCenter? = null

    /**
     * Chooses the middle branch of handleProfileUserHeadClick. It starts true, so a tap on the
     * avatar of a non-live user emits NavigateToUserProfile.
     */
    private var isShowDetailOnAvatarClick = true

    /**
     * Guards queryMineData against overlapping requests. It is set before the request and cleared
     * only inside the success or failure callback, so RefreshPage intents that arrive meanwhile
     * are dropped.
     */
    private var isLoading = false

    /**
     * Set by updateProfileCenter from the loaded user's uid. Until the first load it is false, so
     * the follow and fans handlers skip the login check and pass false to the jump service.
     */
    private var isSelfProfile: Boolean = false

    /**
     * Holds the screen state and the event channel, created lazily with every sub-state present.
     * Each updater below changes a sub-state with ?.copy, so a sub-state that was null would stay
     * null and the update would have no effect.
     */
    private val container: UiStateStore<MineState, IUIEvent> by lazyContainer(
        MineState(
            completePersonalData = MineState.CompletePersonalData(),
            uiState = MineState.UIState(),
            showCardDownRedPoint = MineState.ShowCardDownRedPoint(false),
            scanIconShowState = MineState.ScanIconShowState(false),
            userBgState = MineState.UserBgState(null),
        )
    )

    /**
     * Exposes the same container as a read-only source, so the view observes state and events but
     * cannot push updates.
     */
    val viewState: UiStateSource<MineState, IUIEvent> = container

    /**
     * Dispatches each intent to its handler. For intents whose context is nullable, `context ?:
     * return` silently drops the intent when the context is null, so nothing runs and nothing is
     * tracked.
     */
    override fun handleAction(intent: UiMarker) {
        when (intent) {
            is PersonalIntent.RefreshPage -> {
                // Goes through the isLoading guard, so repeated refreshes while a request is in
                // flight are ignored.
                queryMineData(intent)
            }

            is PersonalIntent.ProfileHubShow -> {
                handleProfileHubShow(intent)
            }

            is PersonalIntent.OpenUserProfile -> {
                // OpenUserProfile and NavigateUserProfilePage behave the same: a login check, then
                // navigation to the profile without the jump animation.
                handleLoginCheck(intent.context ?: return)
            }

            is PersonalIntent.NavigateUserProfilePage -> {
                handleLoginCheck(intent.context ?: return)
            }

            is PersonalIntent.GiftCardClick -> {
                handleGiftCardClick(intent.uid)
            }

            is PersonalIntent.OpenMemberCenter -> {
                handleMemberIconClick(intent.context ?: return)
            }

            is PersonalIntent.ShareAction -> {
                handleUnspecifiedClick()
            }

            is PersonalIntent.EditUserInfo -> {
                handleEditInfo(intent)
            }

            is PersonalIntent.RefreshCardRedPoint -> {
                updateCardRedPointState()
            }

            is PersonalIntent.FloatPermission -> {
                sendUiEvent(PersonalCenterEvent.HandleFloatingPermission)
            }

            is PersonalIntent.BlockingPermission -> {
                sendUiEvent(PersonalCenterEvent.ShowBlockingPermissionGuide)
            }

            is PersonalIntent.LiveEntryClick -> {
                handleLiveEntryClick(intent.uid, intent.position)
            }

            is PersonalIntent.OpenCustomerServicePage -> {
                sendUiEvent(PersonalCenterEvent.OpenHelpEvent)
            }

            is PersonalIntent.AwardTaskClick -> {
                sendUiEvent(PersonalCenterEvent.OpenAwardTaskEvent)
            }

            is PersonalIntent.OrderRecordClick -> {
                sendUiEvent(PersonalCenterEvent.OpenOrderRecordEvent)
            }

            is PersonalIntent.TotalDiamondClick -> {
                handleTotalDiamondClick(intent.context ?: return)
            }

            is PersonalIntent.OpenRechargePage -> {
                handleLeftGoldClick(intent.context ?: return)
            }

            is PersonalIntent.CreatorCenterClick -> {
                handleCreatorCenterClick()
            }

            is PersonalIntent.OpenCreatorCenterItem -> {
                handleTabClick(intent.itemType)
            }

            is PersonalIntent.Scroll -> {
                handleScrollOffset(intent.scrollY)
            }

            is PersonalIntent.Pull -> {
                handleHeaderScroll(intent.ratio)
            }

            is PersonalIntent.CollapseHeader -> {
                collapseHeader()
            }

            is PersonalIntent.ExpandHeader -> {
                expandHeader()
            }

            is PersonalIntent.ShowPullDownGuide -> {
                resetScanIconState()
            }

            is PersonalIntent.TopAreaClick -> {
                // A missing page id is passed on as an empty string, and the direction flag picks
                // the tracked event key.
                handleTopAreaClick(intent.context ?: return, intent.uxaPageId ?: "", intent.isUpDirection)
            }

            is PersonalIntent.OpenSettingPage -> {
                handleSettingClick(intent.context ?: return)
            }

            is PersonalIntent.HelpAndFeedbackClick -> {
                handleHelpAndFeedback(intent.context ?: return)
            }

            is PersonalIntent.OpenScanCodePage -> {
                handleScanCodeClick(intent.context ?: return)
            }

            is PersonalIntent.OpenSearchPage -> {
                sendUiEvent(PersonalCenterEvent.OpenSearchPage)
            }

            is PersonalIntent.ScanEventDispatch -> {
                handleScanEventDispatch(intent.context ?: return)
            }

            is PersonalIntent.UserHeaderClick -> {
                handleProfileUserHeadClick(intent)
            }

            is PersonalIntent.SendPerMsgCheck -> {
                handleTouristProfileVisit(intent)
            }

            is PersonalIntent.OpenDiamondPage -> {
                handleTotalDiamondTap(intent)
            }

            is PersonalIntent.ToFollowPage -> {
                handleNumFollowClick(intent)
            }

            is PersonalIntent.ToFansPage -> {
                handleNumFansClick(intent)
            }

            is PersonalIntent.ToEditUserRemarkName -> {
                handleSetRemark(intent)
            }

            is PersonalIntent.GuardSealClick -> {
                handleGuardSealClick(intent)
            }

            is PersonalIntent.SmallShopClick -> {
                handleShopStation(intent)
            }

            is PersonalIntent.OpenBecomeWriterPage -> {
                handleDetailClick(intent)
            }

            is PersonalIntent.CheckMobileBind -> {
                handleCheckMobileBind(intent)
            }

            is PersonalIntent.UserPasswordTipUpdate -> {
                handleUserPasswordTipUpdate(intent)
            }

            is PersonalIntent.ResumeAction -> {
                // On resume, the scan-icon visibility is re-read from the repository switch.
                handlePrinoLiaRefreshClick()
            }

            is PersonalIntent.ToLoginPage -> {
                dispatchNoOpEvent(intent)
            }

            is PersonalIntent.ShowLevelInfo -> {
                handleShowLevelInfo(intent)
            }

            is PersonalIntent.OpenMyCollect -> {
                sendUiEvent(PersonalCenterEvent.NavigateToMyCollect(intent.mRequestUid, intent.tabId))
            }

            // Quick-lane shortcuts 2, 3, 5, 7: downloads, purchases, play history, playlist.
            is PersonalIntent.OpenTopicAction -> sendUiEvent(PersonalCenterEvent.OpenBadgeWallEvent)
            is PersonalIntent.OpenHotAction -> sendUiEvent(PersonalCenterEvent.OpenCoinEvent)
            is PersonalIntent.OpenSignAction -> sendUiEvent(PersonalCenterEvent.OpenMessageEvent)
            is PersonalIntent.OpenLiveAction -> sendUiEvent(PersonalCenterEvent.RefreshEvent)

            is PersonalIntent.OpenPrinoLia -> {
                handleGiftCardStateUpdate(intent)
            }
        }
    }

    /**
     * 打开礼物橱窗
     */
    fun openPrinoLia(context: Context?, userId: Long, onPrinoLiaClick: (Long) -> Unit) {
        // The callback runs first and always, even when the context is null; the two click reports
        // are sent only when a context is available.
        onPrinoLiaClick.invoke(userId)

        context?.let {
            Analytics.getInstance().newEvent(context, "default", "click_giftmap").eventType("1").commit()
            AnalyticsHelper.onClickEvent(context, "click_hisresume_giftmap")
        }
    }

    /**
     * 是否登录
     */
    fun hasLogin(): Boolean {
        // Login is judged only by whether the repository has a login object.
        return userRepository.getUserLogin() != null
    }

    /**
     * 更新卡片红点状态
     */
    private fun updateCardRedPointState() {
        // Reads the red-point flag now and stores it in the card sub-state, so the view redraws
        // only through the state flow.
        val hasLoginRedPoint = userRepository.isShowInfoCardRedPoint()
        container.updateState {
            copy(
                showCardDownRedPoint = showCardDownRedPoint?.copy(
                    isShow = hasLoginRedPoint
                )
            )
        }
    }

    /**
     * 处理私信点击
     */
    private fun handleTouristProfileVisit(intent: PersonalIntent.SendPerMsgCheck) {
        // When the login guard returns true, the handler stops and no chat is opened or tracked.
        if (LoginGuard.getInstance().checkLoginOrRedirect(intent.context)) {
            return
        }

        val dataLogin = userRepository.getUserLogin()
        if (dataLogin != null) {
            // The cast assumes the intent's context is an Activity. The chat is opened with the
            // current login's uid, nickname and letter flag, and only when login data exists.
            ServiceLocator.getInstance().chatService.openChat(
                intent.context as Activity,
                intent.uxaPageId,
                dataLogin.uid,
                dataLogin.nickname,
                dataLogin.isLetter
            )
        }

        // Tracked after the login check, even if no login object was found.
        trackEvent(
            intent.context,
            "click_tuoke_profile_visit_message",
            "1",
            null
        )
    }

    /**
     * 点击等级
     */
    private fun handleShowLevelInfo(intent: PersonalIntent.ShowLevelInfo) {
        // Tracked before the coordinate check, so the click is recorded even when no dialog can be
        // shown.
        trackEvent(
            intent.context,
            "level_icon_click",
            "1",
            null,
            "default",
            (intent.context as? BaseView)?.trackingPageName
        )

        // The dialog needs a screen position, so with either coordinate missing the level data is
        // not fetched at all.
        if (intent.x == null || intent.y == null) {
            return
        }

        viewModelScope.launch {
            val dataLogin = userRepository.getUserLogin()
            val uid = dataLogin?.uid
            // The uid may be null when no one is logged in; it is passed through unchanged, with
            // the page name taken from the context when it is a BaseView.
            userRepository.fetchLevelCenter(uid, (intent.context as? BaseView)?.trackingPageName)
                .collect {
                    // Failed results and successes without data are ignored, so the user sees
                    // nothing in those cases.
                    if (it.isSuccess) {
                        val levelCenter = it.getOrNull()?.data
                        levelCenter?.let { center ->
                            sendUiEvent(
                                PersonalCenterEvent.ShowLevelDialog(
                                    intent.x,
                                    intent.y,
                                    center,
                                    userRepository.getUserLogin()?.uid ?: 0L
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * 显示下拉引导
     */
    private fun resetScanIconState() {
        // Despite the handler's name, this only switches on the pull-down guide flag in uiState.
        container.updateState {
            copy(
                uiState = uiState?.copy(
                    showPullDownGuide = true
                )
            )
        }
    }

    /**
     * 处理商站点击
     */
    private fun handleShopStation(intent: PersonalIntent.SmallShopClick) {
        // Each step returns early on missing data, so without login, brand-station data or a
        // non-blank link, neither the link nor the tracking runs.
        val dataLogin = userRepository.getUserLogin() ?: return
        val userBrandStationResp = dataLogin.userBrandStationResp ?: return
        userBrandStationResp.link?.takeIf { it.isNotBlank() }?.let {
            JumpUtils.openLink(intent.context, it)

            // Capacity 2 is only a sizing hint; one entry, fromType=1, is added.
            val map = HashMap<String, String>(2)
            map["fromType"] = "1"
            trackEvent(
                intent.context,
                "click_shop_station",
                "1",
                map
            )
        }
    }

    /**
     * 处理设置备注
     */
    private fun handleSetRemark(intent: PersonalIntent.ToEditUserRemarkName) {
        // A true result from the guard ends the handler before the remark editor opens and before
        // tracking.
        val loginState = LoginGuard.getInstance().checkLoginOrRedirect(intent.context)
        if (loginState) {
            return
        }

        // The editor gets the current uid, nickname and existing remark name; the Activity cast
        // yields null if the context is not an Activity.
        userRepository.getUserLogin()?.let { dataLogin ->
            JumpServiceHub.getInstance().imJumpService.jumpToCommentEdit(
                intent.context as? Activity,
                intent.pageName,
                dataLogin.uid,
                dataLogin.nickname,
                dataLogin.remarkName
            )
        }

        trackEvent(
            intent.context,
            "set_remark_click",
            "1",
            null,
        )
    }

    /**
     * 处理粉丝点击
     */
    private fun handleNumFansClick(intent: PersonalIntent.ToFansPage) {
        // The login check applies only when viewing one's own profile; for someone else's profile
        // the list opens without it.
        val loginState =
            if (isSelfProfile) {
                LoginGuard.getInstance().checkLoginOrRedirect(intent.context)
            } else {
                false
            }
        if (loginState) {
            return
        }
        val personService = JumpServiceHub.getInstance().personJumpService
        // The uid falls back to 0 when there is no login object.
        personService.openFansList(
            intent.context,
            isSelfProfile,
            userRepository.getUserLogin()?.uid ?: 0L,
        )

        trackEvent(
            intent.context,
            "num_fans_click",
            "1",
            null,
        )
    }

    /**
     * 处理关注点击
     */
    private fun handleNumFollowClick(intent: PersonalIntent.ToFollowPage) {
        // Same rule as the fans handler: the login guard runs only when isSelfProfile is true.
        val loginState =
            if (isSelfProfile) {
                LoginGuard.getInstance().checkLoginOrRedirect(intent.context)
            } else {
                false
            }
        if (loginState) {
            return
        }
        val personService = JumpServiceHub.getInstance().personJumpService
        personService.openFollowList(
            intent.context,
            isSelfProfile,
            userRepository.getUserLogin()?.uid ?: 0L,
        )

        trackEvent(
            intent.context,
            "num_follow_click",
            "1",
            null,
        )
    }

    /**
     * 钻石统计点击
     */
    private fun handleTotalDiamondTap(intent: PersonalIntent.OpenDiamondPage) {
        // Opens the live seat page for the current uid (0 when logged out) with the fixed
        // arguments 1 and true, then tracks the same click key as handleTotalDiamondClick.
        JumpServiceHub.getInstance().liveJumpService.jumpToLiveSeat(
            intent.context,
            userRepository.getUserLogin()?.uid ?: 0L,
            1, true
        )
        trackEvent(
            intent.context,
            "click_total_diamond",
            "1",
            null
        )
    }

    private fun dispatchNoOpEvent(intent: PersonalIntent.ToLoginPage) {
        // Forwards the ToLoginPage intent as an OpenRechargePage event; the intent's fields are
        // not read.
        sendUiEvent(PersonalCenterEvent.OpenRechargePage)
    }

    /**
     * 刷新背景数据
     */
    private fun handleGiftCardStateUpdate(intent: PersonalIntent.OpenPrinoLia) {
        // Copies the current login object into the background sub-state so the view can redraw the
        // user background from it.
        container.updateState {
            copy(
                userBgState = userBgState?.copy(
                    dataLogin = userRepository.getUserLogin()
                )
            )
        }
    }

    /**
     * 关闭密码提示
     */
    private fun handleUserPasswordTipUpdate(intent: PersonalIntent.UserPasswordTipUpdate) {
        // The tip flag is written false on both success and failure, so the tip stays hidden after
        // this call whatever the server returns.
        userRepository.fetchNoData(intent.pageName)
            .onSuccessResponse { _, _ ->
                PersonalPrefs.put(getAppContext(), "show_password_tip", false)
            }
            .onFailedResponse { _, _, _ ->
                PersonalPrefs.put(getAppContext(), "show_password_tip", false)
            }
            .launchIn(viewModelScope)
    }

    /**
     * 头像点击
     */
    private fun handleProfileUserHeadClick(intent: PersonalIntent.UserHeaderClick) {
        // Without login data nothing happens, not even tracking.
        if (userRepository.getUserLogin() == null) {
            Logger2.warn(
                "HomeMineFragmentTheme",
                "dataLogin is null"
            )
            return
        }

        // The live branch needs room info; without it the handler logs and returns before
        // tracking.
        if (isLive()) {
            if (userRepository.getRoomInfo() == null) {
                Logger2.warn(
                    "HomeMineFragmentTheme",
                    "roomInfo is null"
                )
                return
            }

            userRepository.getRoomInfo()?.let {
                // Jumps into the live room by room id with the fixed source value 18005.
                JumpServiceHub.getInstance().liveJumpService.jumpToLiveFollow(
                    intent.context, intent.pageName, it.roomId, 18005L
                )
            }
        } else if (isShowDetailOnAvatarClick) {
            val dataLogin = userRepository.getUserLogin()
            if (dataLogin != null) {
                sendUiEvent(PersonalCenterEvent.NavigateToUserProfile(dataLogin))
            }
            return
        } else {
            val dataLogin = userRepository.getUserLogin()
            if (dataLogin != null) {
                // The last branch, reached when not live and the flag is off, opens the person
                // jump target with avatar and nickname; the Activity cast yields null for other
                // contexts.
                JumpServiceHub.getInstance().personJumpService.jumpToLoginResult(
                    intent.context as? Activity,
                    isSelfProfile,
                    dataLogin.avatar,
                    dataLogin.nickname
                )
            }
        }

        val map = HashMap<String, String>(2)
        // goto_living is "1" when isLive holds at tracking time, else "0".
        map["goto_living"] = if (isLive()) "1" else "0"
        trackEvent(
            intent.context,
            "click_profile_userhead",
            "1",
            map
        )
    }

    /**
     * 处理礼物橱窗进进度
     */
    private fun buildPrinoLiaState(accountId: Long, giftCard: DataGiftCardResp?): PrinoLiaState {
        // Combines the config switch, the progress rows and the entry background into one state
        // object for the gift-wall entry.
        val prinoLiaShowSwitcher = isPrinoLiaEnabled()
        val prinoLiaProgressItems = buildGiftCardItems(giftCard)
        val prinoLiaEntryIcon = getPrinoLiaEntryIcon(giftCard)

        return PrinoLiaState(
            accountId = accountId,
            prinoLia = giftCard,
            showSwitcher = prinoLiaShowSwitcher,
            progressItems = prinoLiaProgressItems,
            backgroundResource = prinoLiaEntryIcon
        )
    }

    /**
     * 背景展示统计
     */
    private fun handleProfileHubShow(intent: PersonalIntent.ProfileHubShow) {
        val map = HashMap<String, String>(2)
        // The pack id of the user's background picture is reported as goodid, or "0" when there is
        // no login or no background.
        map["goodid"] =
            (userRepository.getUserLogin()?.backgroundPicResp?.packId ?: 0L).toString()

        // Event type "7" and the intent's page id are passed explicitly instead of the defaults.
        trackEvent(intent.context, "profile_hub_show", "7", map, pageId = intent.pageId)
    }

    /**
     * 钻石点击
     */
    private fun handleTotalDiamondClick(context: Context) {
        sendUiEvent(PersonalCenterEvent.OpenDiamondEvent)

        trackEvent(
            context,
            "click_total_diamond",
            "1",
            null
        )
    }

    /**
     * 礼物墙点击
     */
    private fun handleGiftCardClick(userId: Long) {
        // Uses the repository's cached personal center for that user. The resource id falls back
        // to 0 when the center or its gift card data is missing.
        val personalCenter = userRepository.getPersonalCenter(userId)
        val enterPrinoLiaResourceId =
            if (personalCenter != null && personalCenter.giftCardResp != null) {
                personalCenter.giftCardResp!!.enterPrinoLiaResourceId
            } else {
                0L
            }
        sendUiEvent(
            PersonalCenterEvent.NavigateToPrinoLia(
                userId,
                enterPrinoLiaResourceId
            )
        )
    }

    private fun handleLiveEntryClick(uid: Long, positionHttp: Int) {
        // In restricted mode or review mode, the tap emits OpenMessageEvent instead of the rank
        // action with uid and position.
        if (PersonPermissionHelper.isRestrictedMode() || RouteManager.getInstance().isReviewMode()) {
            sendUiEvent(PersonalCenterEvent.OpenMessageEvent)
        } else {
            sendUiEvent(
                PersonalCenterEvent.OpenRankAction(
                    uid,
                    positionHttp
                )
            )
        }
    }

    /**
     * 金币点击
     */
    private fun handleLeftGoldClick(context: Context) {
        sendUiEvent(PersonalCenterEvent.OpenCoinEvent)

        // The pay sub-scene is set before tracking, so a recharge started from this click carries
        // "101".
        PayTracker.getInstance().setSubScene("101")
        trackEvent(
            context,
            "click_left_gold",
            "1",
            null
        )
    }

    /**
     * 扫码点击
     */
    private fun handleScanCodeClick(context: Context) {
        // Emits OpenFollowListEvent for the scan-code tap and then reports
        // click_myresume_scan_code.
        sendUiEvent(PersonalCenterEvent.OpenFollowListEvent)

        trackEvent(context, "click_myresume_scan_code", "1", null)
    }

    /**
     * 分发扫一扫
     */
    private fun handleScanEventDispatch(context: Context) {
        // The context is unused here; the handler only emits OpenNobleEvent.
        sendUiEvent(PersonalCenterEvent.OpenNobleEvent)
    }

    /**
     * 设置点击
     */
    private fun handleSettingClick(context: Context) {
        sendUiEvent(PersonalCenterEvent.OpenSettingsEvent)
        // Two separate reports go out: a click event through AnalyticsHelper and click_setup
        // through trackEvent.
        AnalyticsHelper.onClickEvent(context, "click_myresume_setting")
        trackEvent(context, "click_setup", "1", null)
    }

    private fun handleUnspecifiedClick() {
        sendUiEvent(PersonalCenterEvent.OpenShareEvent)
    }

    private fun handleLoginCheck(context: Context) {
        // Shared by OpenUserProfile and NavigateUserProfilePage. A true guard result stops it;
        // otherwise the current login, if any, opens the profile without the jump animation.
        if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return
        }

        userRepository.getUserLogin()?.let {
            sendUiEvent(PersonalCenterEvent.NavigateToUserProfile(it, withoutJumpAnim = true))
        }
    }

    /**
     * 请求我的页面数据
     */
    private fun queryMineData(intent: PersonalIntent.RefreshPage) {
        // Drops the request when one is already running; the flag is cleared only in the callbacks
        // below.
        if (isLoading) {
            return
        }
        isLoading = true
        // The cache is read only on the first call, while personalCenter is null. Cached data is
        // shown with isCache=true; with no cache, load-more is disabled until the network
        // succeeds.
        if (personalCenter == null) {
            personalCenter = userRepository.getPersonalCenter(intent.uid)
            if (personalCenter != null) {
                updateProfileCenter(
                    personalCenter!!,
                    true
                )
            } else {
                disableLoadMore()
            }
        }

        // The network flow runs in viewModelScope, so it is cancelled with the ViewModel.
        userRepository.fetchPersonalCenter(intent.requestPage, intent.uid, intent.pageSource)
            .onSuccessResponse { data, _ ->
                isLoading = false
                // A null body keeps the earlier data and load-more state and only logs an error.
                if (data != null) {
                    personalCenter = data
                    updateProfileCenter(data, false)
                    enableLoadMore()
                } else {
                    Logger2.error("remote data is null")
                }
            }.onFailedResponse { _, message, _ ->
                isLoading = false
                // Failures only clear the flag and log; the state keeps whatever cache was shown.
                Logger2.error(message ?: "UnKnown Error")
            }.launchIn(viewModelScope)
    }

    private fun sendUiEvent(event: PersonalCenterEvent) {
        // All one-off navigation and dialog requests go through the container's event channel
        // instead of the state.
        container.sendEvent(event)
    }

    /**
     * 上报埋点
     */
    private fun trackEvent(
        context: Context?,
        eventKey: String,
        eventType: String = "1",
        params: HashMap<String, String>? = null,
        topic: String = "default",
        pageId: String? = null
    ) {
        // Passes the arguments through to the shared reporter in its order, with a trailing null;
        // topic defaults to "default" and type to "1".
        com.solrino.common.analytics.AnalyticsHelper.reportEvent(context, topic, eventKey, eventType, params, pageId, null)
    }

    /**
     * 检查手机绑定
     */
    private fun handleCheckMobileBind(intent: PersonalIntent.CheckMobileBind) {
        // Only a successful, non-null password result leads to the manage-password event; failures
        // are not handled and show nothing.
        userRepository.fetchPassword(
            intent.pageName
        )
            .onSuccessResponse { password, _ ->
                if (password != null) {
                    sendUiEvent(
                        PersonalCenterEvent.NavigateManagePwd(password)
                    )
                }
            }.launchIn(viewModelScope)
    }

    /**
     * 编辑资料
     */
    private fun handleEditInfo(intent: PersonalIntent.EditUserInfo) {
        sendUiEvent(PersonalCenterEvent.OpenAvatarEditEvent)

        trackEvent(
            intent.context,
            "click_edit_info",
            "1",
            null
        )
    }

    /**
     * 点击密封
     */
    private fun handleGuardSealClick(intent: PersonalIntent.GuardSealClick) {
        // Returns quietly without login, without activity data or with a blank url.
        val dataLogin = userRepository.getUserLogin() ?: return
        val passerActivityResp = dataLogin.passerActivityResp ?: return
        passerActivityResp.url?.takeIf { it.isNotBlank() }?.let {
            JumpUtils.openLink(intent.context, it)
        }
    }

    /**
     * 收起头部
     */
    private fun collapseHeader() {
        // Sets toolbar, mask, cover alpha and pull ratio to 0 together, the same values
        // handleHeaderScroll would set for a ratio of 0.
        container.updateState {
            copy(
                uiState = uiState?.copy(
                    toolbarAlpha = 0.0f,
                    maskAlpha = 0.0f,
                    decorBgCoverAlpha = 0.0f,
                    pullRatio = 0.0f
                )
            )
        }
    }

    /**
     * 展开头部
     */
    private fun expandHeader() {
        // Sets all four values to 1, the fully shown end of the same range.
        container.updateState {
            copy(
                uiState = uiState?.copy(
                    toolbarAlpha = 1f,
                    maskAlpha = 1f,
                    decorBgCoverAlpha = 1f,
                    pullRatio = 1.0f
                )
            )
        }
    }

    /**
     * 顶部区域点击
     */
    private fun handleTopAreaClick(context: Context, uxaPageId: String, isUpDirection: Boolean) {
        val dataLogin = userRepository.getUserLogin()
        // With login data the profile opens with the second argument true; without it the head
        // view is closed instead.
        if (dataLogin != null) {
            sendUiEvent(PersonalCenterEvent.NavigateToUserProfile(dataLogin, true))
        } else {
            sendUiEvent(PersonalCenterEvent.CloseHeadView(true))
        }

        // Up direction reports top_area_click with type "1"; down reports top_area_down with type
        // "4". Both use the given page id.
        trackEvent(
            context,
            if (isUpDirection) "top_area_click" else "top_area_down",
            if (isUpDirection) "1" else "4",
            null,
            pageId = uxaPageId
        )
    }

    private fun handleDetailClick(intent: PersonalIntent.OpenBecomeWriterPage) {
        // Passes the intent's url through unchanged for the view to open.
        sendUiEvent(PersonalCenterEvent.NavigateToBecomeWriterPage(intent.url))
    }

    /**
     * 创作者中心
     */
    private fun handleCreatorCenterClick() {
        // The scheme is null when the user center, its creator-center data or the scheme itself is
        // missing, and the event is emitted either way.
        val userCenter = userRepository.getUserCenter()
        val creatorCenterResp =
            if (userCenter == null || userCenter.creatorCenterResp == null) null else userCenter.creatorCenterResp
        val detailScheme: String? =
            if (creatorCenterResp == null) null else creatorCenterResp!!.detailScheme
        sendUiEvent(PersonalCenterEvent.NavigateToCreatorCenter(detailScheme))
    }

    private fun handleTabClick(position: Int) {
        // Forwards the item position as given; the view decides what each position opens.
        sendUiEvent(PersonalCenterEvent.NavigateToCreatorCenterItem(position))
    }

    /**
     * 处理帮助反馈
     */
    private fun handleHelpAndFeedback(context: Context) {
        // When feedback is enabled the tap emits OpenWalletEvent, otherwise OpenHelpEvent; both
        // analytics calls run in either case.
        if (PersonPermissionHelper.isFeedbackEnabled()) {
            sendUiEvent(PersonalCenterEvent.OpenWalletEvent)
        } else {
            sendUiEvent(PersonalCenterEvent.OpenHelpEvent)
        }
        AnalyticsHelper.onEvent(context, "click_myresume_helpandfeedback")
        trackEvent(
            context,
            "qa_click",
            "1",
            null
        )
    }

    /**
     * 会员中心
     */
    private fun handleMemberIconClick(context: Context) {
        // With no member text, the handler only logs and emits no event.
        val dataOpenMemberText = userRepository.getOpenMemberText()
        if (dataOpenMemberText != null) {
            var schemeIndex = 0L
            // A schemeIndex that cannot be parsed keeps the default 0, so navigation still
            // happens, to index 0.
            try {
                schemeIndex = dataOpenMemberText.schemeIndex.toLong()
            } catch (throwable: Throwable) {
                Logger2.warn(
                    TAG,
                    "dataOpenMemberText = " + dataOpenMemberText.schemeIndex
                )
                throwable.printStackTrace()
            }

            var subScene: String
            // The sub-scene comes from the promotion type: type one gives "135", type two gives
            // "138", and any other type gives "506".
            if (isPromotionTypeOne(dataOpenMemberText.promotionType)) {
                subScene = "135"
            } else {
                subScene = if (isPromotionTypeTwo(dataOpenMemberText.promotionType)) {
                    "138"
                } else {
                    "506"
                }
            }
            // Set before the navigation event so a purchase started there sees this sub-scene.
            PayTracker.getInstance().setSubScene(subScene)
            sendUiEvent(PersonalCenterEvent.NavigateToMemberCenter(schemeIndex))

            val map = HashMap<String, String>(2)

            // member_type is added only when the account service returns an account; subScene is
            // always reported.
            val getAccount = ServiceLocator.getInstance().accountService.getAccount()
            if (getAccount != null) {
                map["member_type"] = getAccount.memberType.toString()
            }
            map["subScene"] = subScene
            trackEvent(
                context,
                "click_member_icon",
                "1",
                map
            )
        } else {
            Logger2.warn(
                TAG,
                "dataOpenMemberText is null"
            )
        }
    }

    private fun getAppContext(): Context {
        // Used for preference writes so they do not depend on a view's context.
        return AppContextHolder.getInstance().context
    }

    /**
     * 获取礼物墙入口背景
     */
    private fun getPrinoLiaEntryIcon(giftCard: DataGiftCardResp?): Int {
        // The light background is used only when there is at least one category and all are
        // collected. For example, 5 of 5 gives light, 3 of 5 gives normal, and 0 categories or no
        // gift data gives the normal background.
        val i = giftCard?.let {
            val collectClassifyNum = it.collectClassifyNum
            val allClassifyNum = it.allClassifyNum
            if (1 <= allClassifyNum && allClassifyNum <= collectClassifyNum) {
                return@let R.drawable.person_bg_gift_wall_entry_light
            }
            null
        } ?: R.drawable.person_bg_gift_wall_entry
        return i
    }

    private fun updateProfileCenter(personalCenter: DataPersonalCenter?, isCache: Boolean) {
        // Falls back to the locally stored account when the response has no user but the login
        // manager reports a login; a cached center without a user still shows the signed-in user.
        var dataLogin = personalCenter?.userResp
        if (dataLogin == null && LoginInfoManager.getInstance().isLogin) {
            Logger2.warn(
                TAG,
                "Using local Data DataLogin"
            )
            dataLogin = ServiceLocator.getInstance().accountService.getAccount()
        }

        dataLogin?.let {
            // The level is stored under "user_level" plus the current uid, so each account keeps
            // its own value.
            SpUtils.put(
                getAppContext(),
                "user_level" + ServiceLocator.getInstance().accountService.getCurrentUid(),
                it.level
            )
            ServiceLocator.getInstance().loginService.updateUserCharacter(it)
        }

        // The gift-wall state uses the current account's uid, not the uid of the loaded profile.
        val prinoLiaProgress = buildPrinoLiaState(
            ServiceLocator.getInstance().accountService.getCurrentUid(),
            personalCenter?.giftCardResp
        )
        // Tab id 71 is taken out of the normal tab list and passed separately as becomeWriterTab,
        // with showBecomeWriterTab true only when it was present.
        val findWriterTab = personalCenter?.tabList?.firstOrNull { it.id == 71 }
        val showBecomeWriterTab = findWriterTab != null

        /*统一隐藏 普通 成为创作者 Tab*/
        val filteredTabList = personalCenter?.tabList?.filter { it.id != 71 }

        // With no user data at all, the page is treated as the viewer's own profile.
        isSelfProfile = dataLogin?.let { PersonHelper.isSelf(it.uid) } ?: true

        // Rebuilds the whole personal-data sub-state from this load. Visitor mode holds when there
        // is no user or its uid is 0, and the ad bean comes from the assembled ad response when
        // present.
        container.updateState {
            copy(
                completePersonalData = completePersonalData?.copy(
                    isCache = isCache,
                    userResp = dataLogin,
                    giftCardResp = personalCenter?.giftCardResp,
                    communicateResp = personalCenter?.communicateResp,
                    isVisitorMode = dataLogin == null || dataLogin!!.uid == 0L,
                    openMemberTextResp = personalCenter?.openMemberTextResp,
                    shortcutList = personalCenter?.shortcutList,
                    statisticInfo = dataLogin?.statisticInfo,
                    userCenterResp = personalCenter?.userCenterResp,
                    tabList = filteredTabList,
                    becomeWriterTab = findWriterTab,
                    liveCard = personalCenter?.liveCard,
                    isHost = isSelfProfile,
                    showBecomeWriterTab = showBecomeWriterTab,
                    prinoLiaState = prinoLiaProgress,
                    dataAdBean = personalCenter?.thirdAdvBeanAssembleResp?.checkSwitchFindAdCode()
                )
            )
        }
    }

    /**
     * One pull ratio drives toolbar, mask, cover alpha and pull ratio alike, so they always move
     * together.
     */
    private fun handleHeaderScroll(offset: Float) {
        container.updateState {
            copy(
                uiState = uiState?.copy(
                    toolbarAlpha = offset,
                    maskAlpha = offset,
                    decorBgCoverAlpha = offset,
                    pullRatio = offset
                )
            )
        }
    }

    /**
     * Despite the name, this refreshes scan-icon visibility from the repository's QR scan switch.
     */
    private fun handlePrinoLiaRefreshClick() {
        container.updateState {
            copy(
                scanIconShowState = scanIconShowState?.copy(
                    isShow = userRepository.isQrcodeScanSwitchOn()
                )
            )
        }
    }

    private fun handleScrollOffset(scrollYOffset: Int) {
        // Maps scroll distance to a ratio over 500 px. For example, 250 px gives 0.5 and 500 px
        // gives 1.0, and the ratio is passed on as computed.
        val alphaRatio = scrollYOffset * 1.0f / 500
        container.updateState {
            copy(
                uiState = uiState?.copy(
                    toolbarAlpha = alphaRatio,
                    maskAlpha = alphaRatio,
                    decorBgCoverAlpha = alphaRatio,
                    pullRatio = scrollYOffset * 1.0f / 500,
                    hasBackgroundPic = userRepository.getUserLogin()?.backgroundPicResp != null
                )
            )
        }
    }

    /**
     * 处理礼物橱窗进进度
     */
    private fun buildGiftCardItems(prinoLia: DataGiftCardResp?): List<ItemRecord> {
        // Returns an empty list when there is no gift data. Otherwise it holds three rows and adds
        // a fourth when collectible gifts exist.
        val mutableListOf = mutableListOf<ItemRecord>()
        if (prinoLia != null) {
            mutableListOf.add(
                ItemRecord(
                    prinoLia.collectClassifyNum,
                    prinoLia.allClassifyNum,
                    ResourceUtils2.getString(R.string.base_gift_light_up_ed)
                )
            )

            // The level-reach row shares the category total with the first row, has no label and
            // is marked with index 1.
            val element = ItemRecord(
                prinoLia.levelReachCount,
                prinoLia.allClassifyNum,
                ""
            )
            element.index = 1
            mutableListOf.add(element)

            mutableListOf.add(
                ItemRecord(
                    prinoLia.awakeCount,
                    prinoLia.awakeAllCount,
                    ResourceUtils2.getString(R.string.base_gift_awakened)
                )
            )
            val collectibleGiftAllCount = prinoLia.collectibleGiftAllCount
            // The collectible row is added only for a positive total, so 0 leaves it out.
            if (collectibleGiftAllCount > 0) {
                mutableListOf.add(
                    ItemRecord(
                        prinoLia.collectibleGiftLightCount,
                        collectibleGiftAllCount,
                        ResourceUtils2.getString(R.string.person_gift_collect)
                    )
                )
            }
        }
        return mutableListOf
    }

    fun isLive(): Boolean {
        // Without room info the user is not live. Otherwise only status values 4 and 11 count as
        // live; any other value or a null status gives false.
        if (userRepository.getRoomInfo() == null) {
            return false
        }
        val status = userRepository.getRoomInfo()?.status
        if ((status != null) &&
            (status.toInt() == 4 || status.toInt() == 11)
        ) {
            return true
        }
        return false
    }

    private fun isPrinoLiaEnabled(): Boolean {
        // The gift-wall switcher is shown only when the common configuration exists and its flag
        // is on.
        val dataCommonConfiguration =
            ServiceLocator.getInstance().accountService.getCommonConfiguration()
        return dataCommonConfiguration != null && dataCommonConfiguration.isPrinoLiaShowSwitcher
    }
}
