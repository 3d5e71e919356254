/*
 * Renders the profile hub tab for a signed-in user or a guest. User actions become PersonalIntent
 * objects that dispatchIntent hands to HomeMineViewModel. The view model answers in two ways:
 * MineState fields, observed in initListeners and bound to the views, and one-shot
 * PersonalCenterEvent events, which handleUiEvent turns into activity launches, jumps and a level
 * dialog. Two bottom-list layouts exist, so most view work casts bottomBinding to each binding
 * type in turn. A banner ad loads lazily once its container scrolls into view, gated by adShown
 * and isAdRequesting. The background image depends on whether the user has a background-pic
 * response; parseArguments must build the image options before any state arrives.
 */
package com.solrino.person.personal.center.theme.tab

import app.core.ServiceLocator
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.ethanhua.skeleton.Skeleton
import com.solrino.base.baseclass.mvi.BaseMVIFragment
import com.solrino.base.baseclass.mvi.BaseMVIViewModel
import com.solrino.base.baseclass.mvi.UiMarker
import com.solrino.base.baseclass.mvi.ItemClickListener
import com.solrino.base.baseclass.mvi.extension.collectSingleEvent
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.edge.applyStatusBarPadding
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.StatusBarUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.file.FileUtils
import com.solrino.basemodule.storage.StorageUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.collect.miniplayer.PlayerOffsetListener
import com.solrino.collect.route.RouteManager
import com.solrino.collect.scanner.FullScreenScanActivity
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.collect.virtual.VirtualBoyfriendWidget
import com.solrino.collect.virtual.VirtualBoyfriendWidgetManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.adv.DataAdBean
import com.solrino.data.person.DataBackgroundPicResp
import com.solrino.data.person.DataShortcut
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import com.solrino.person.prinolia.PrinoLiaActivity
import com.solrino.person.helper.LoginStateHelper
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.person.helper.PersonHelper
import com.solrino.person.listen.MyListenActivity
import com.solrino.person.my.collect.MyCollectActivity
import com.solrino.person.my.download.activity.MyDownloadActivity
import com.solrino.person.my.history.MyHistoryActivity
import com.solrino.person.my.purchase.MyPurchaseActivity
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.person.personal.view.PersonalListContainer
import com.solrino.person.setting.SettingActivity
import com.solrino.person.utils.PersonPermissionHelper
import com.solrino.sharedbox.ad.core.AdView as AdLoader
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.core.AdParams
import com.solrino.sharedbox.ad.core.AdPxSize
import com.solrino.sharedbox.ad.core.AdSlotType
import com.solrino.sharedbox.ad.core.LoadMode
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo
import com.solrino.sharedbox.identify.level.LevelResolver
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.progress.HorizontalProgressBar
import person.binding.PersonalHomeMineBinding as FragmentHomeMineThemeBinding
import person.binding.LayoutPersonalListBinding
import person.binding.PersonalListBinding as LayoutPersonalListThemeBinding
import app.shared.AppConfig
import refresh.RefreshEvent
import infocard.PersonalInfoViewModel
import personalinfo.UserProfileAction as PersonalinfoUserProfileAction
import personal.layout.PersonalLayoutHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.jump.JumpServiceHub
import com.alibaba.android.arouter.launcher.ARouter
import skin.support.widget.SkinCompatImageView
import toolbar.ToolBarScanEvent
import app.config2.DeepLinks
import java.io.File
import java.util.Locale
import com.solrino.sharedbox.ad.core.AdCallback
import com.solrino.sharedbox.ad.core.data.AdResult
import logging.Logger2

open class HomeMineFragmentTheme : BaseMVIFragment<FragmentHomeMineThemeBinding>(), PlayerOffsetListener {
    /**
     * True from the moment loadAdBanner commits to a request until HomeMineAdListener reports load
     * success, load failure or render failure. onAdError leaves it unchanged. While it is true,
     * later loadAdBanner calls return before creating or posting anything.
     */
    private var isAdRequesting: Boolean = false

    /**
     * Logs failures of the large background pre-download in loadBackgroundPic and otherwise keeps
     * the base listener's result. It is nested, not inner, so it holds no reference to the
     * fragment.
     */
    class BgPicLoadListener : ImageLoadListener<Any>() {
        override fun onLoadFailed(e: Exception?): Boolean {
            // A null exception logs an empty message instead of the text "null".
            Logger2.error("HomeMineFragmentTheme", "bgPic onLoadFailed Exception：" + (if (null == e) "" else e.message))
            return super.onLoadFailed(e)
        }
    }

    /**
     * Inner so the callbacks can clear the outer isAdRequesting flag and reach the binding.
     */
    inner class HomeMineAdListener(analysisInfo: AdAnalysisInfo?, context: Context?, bean: DataAdBean?) : AdCallback(context, bean, analysisInfo) {

        override fun onAdLoadSuccess(resultList: List<AdResult>?) {
            super.onAdLoadSuccess(resultList)
            // Clearing the flag lets a later loadAdBanner start a new request. adShown still
            // blocks that call until onOrientationChange resets it.
            isAdRequesting = false
        }

        override fun onAdRenderFail(adResult: AdResult?, errorCode: Int, errorMessage: String?) {
            super.onAdRenderFail(adResult, errorCode, errorMessage)
            isAdRequesting = false
        }

        override fun onAdLoadFail(errorCode: Int, errorMessage: String?) {
            super.onAdLoadFail(errorCode, errorMessage)
            isAdRequesting = false
        }

        override fun onAdError(adResult: AdResult?, errorMessage: String?) {
            super.onAdError(adResult, errorMessage)
            // Only acts when the failed result carries a view, and only when the plain list
            // binding is in use, because the theme variant has no flAd container.
            if (adResult != null && adResult.view != null) {
                val tabBinding = getBinding()?.bottomBinding as? LayoutPersonalListBinding
                val flAd = tabBinding?.flAd
                if (flAd != null) {
                    // Empties the slot and shrinks its minimum height to 1 px before passing the
                    // same result to onAdShow, so the reserved banner height collapses.
                    flAd.removeAllViews()
                    flAd.minimumHeight = 1
                    onAdShow(adResult)
                }
            }
        }
    }

    /**
     * Pixel width read in parseArguments. It sizes the image options, bannerHeight, toolBarOffset,
     * and the banner width when contentLayout is unavailable.
     */
    private var screenWidth = 0

    /**
     * Pixel height read in parseArguments. It is the header height when the user has no
     * background-pic response.
     */
    private var screenHeight = 0

    /**
     * Negative offset computed in parseArguments. It is passed to the profile activity only when
     * navigation comes from a pull.
     */
    private var toolBarOffset = 0

    /**
     * Set only after virtualStub inflates into a VirtualBoyfriendWidget. It stays null until then,
     * so the offset updates do nothing.
     */
    private var virtualWidget: VirtualBoyfriendWidget? = null

    /**
     * Taken from the binding in parseArguments. It is inflated at most once, through
     * inflateVirtualWidget.
     */
    private var virtualStub: ViewStub? = null

    /**
     * Options shared by every main background load. loadBackgroundPic adds a saveTo path and a
     * listener to this same object, and the no-pic branch of updateBackground clears the listener
     * again.
     */
    private var bgOptions: ImageOptions? = null

    /**
     * Quarter-size blurred, center-cropped options for the shareIcon copy of the background. Load
     * errors fall back to the blur drawable.
     */
    private var blurOptions: ImageOptions? = null

    /**
     * Computed on the first background-pic response as round(screenWidth * 2.165) and then kept.
     * For example, 1080 px gives round(2338.2) = 2338.
     */
    private var bannerHeight = 0 // 初始化为 0

    /**
     * Last toolbar alpha from scroll state. updateBackground applies it to shareIcon when it
     * switches to the background-pic layout.
     */
    private var toolBarAlpha = 0f

    /**
     * Reused across loads. loadAdBanner replaces it when it is null or when its SDK type differs
     * from AdManager.getSdkType().
     */
    private var adView: AdLoader? = null

    /**
     * Assigned only from non-cached data in bindUserInfo. When it is null, loadAdBanner clears the
     * ad slot instead of loading.
     */
    private var adBean: DataAdBean? = null

    /**
     * uid of the last bound user. renderAdBanner puts it into the ad analysis info.
     */
    private var userId: Long? = null

    /**
     * Created once and reused, so removeCallbacks in loadAdBanner can cancel the same instance
     * before reposting it.
     */
    private var adShowRunnable: Runnable? = null

    /**
     * Set on the first loadAdBanner call that passes the bean and visibility checks. Only
     * onOrientationChange resets it, so at most one banner load happens per orientation.
     */
    private var adShown = false

    /**
     * Fragment-scoped through viewModels(). All intents go here, and its state and events drive
     * the UI.
     */
    val mineViewModel: HomeMineViewModel by viewModels()

    /**
     * Fragment-scoped and shared with the info cards through their viewModel property.
     * bindUserInfo pushes user data into it.
     */
    val personalViewModel: PersonalInfoViewModel by viewModels()

    /**
     * Runs the delayed renderAdBanner call that loadAdBanner posts.
     */
    private val leakHandler = LeakSafeHandler()

    private fun inflateVirtualWidget(): VirtualBoyfriendWidget? {
        // The null check keeps a ViewStub from being inflated a second time, because the stub is
        // detached from its parent after the first inflate.
        if (virtualWidget == null) {
            virtualStub?.inflate()?.let { view ->
                if (view is VirtualBoyfriendWidget) {
                    virtualWidget = view
                }
            }
        }
        return virtualWidget
    }

    private fun hideVirtualWidget() {
        // Does nothing while the widget is already shown. Otherwise it inflates the widget on
        // demand, but only when VirtualBoyfriendWidgetManager allows it, and passes 4 to
        // onTabChanged. It is called when the info card scrolls out of view.
        if (virtualWidget?.visibility == View.VISIBLE) {
            return
        }
        if (VirtualBoyfriendWidgetManager.shouldShowWidget()) {
            inflateVirtualWidget()?.onTabChanged(4)
        }
    }

    private fun updateVirtualWidgetOffset(verticalAnim: Boolean, slideOffset: Float) {
        // verticalAnim is true for mini-player slide offsets from onOffsetChanged, which move the
        // widget. It is false from onResume, which only recomputes its bottom safe height. A
        // hidden or uninflated widget is left alone.
        if (virtualWidget?.visibility == View.VISIBLE) {
            if (verticalAnim) {
                virtualWidget?.updateTranslation(slideOffset)
            } else {
                virtualWidget?.setBottomSafeHeight()
            }
        }
    }

    override fun initListeners() {
        // One-shot events go to handleUiEvent, while the state block below rebinds only the
        // MineState fields each observeOne selects.
        mineViewModel.viewState.singleEvent.collectSingleEvent(this) { event: IUIEvent ->
            handleUiEvent(event)
        }

        mineViewModel.viewState.uiState.collectState(this) {
            // Null completePersonalData and null scroll state are ignored inside their bind
            // methods. The other three fields are null-checked here.
            observeOne(MineState::completePersonalData) { bindUserInfo(it) }
            observeOne(MineState::uiState) { bindScrollState(it) }
            observeOne(MineState::showCardDownRedPoint) {
                if (it != null) {
                    // The card red point lives on personalViewModel, which the info card observes,
                    // rather than on a view.
                    personalViewModel.setCardRedPoint(it.isShow)
                }
            }
            observeOne(MineState::scanIconShowState) {
                if (it != null) {
                    updateToolBarScanShow(it.isShow)
                }
            }
            observeOne(MineState::userBgState) {
                if (it != null) {
                    updateBackground(it.dataLogin)
                }
            }
        }
    }

    /**
     * Empty on purpose for this screen. Loading starts from the RefreshPage intents sent in
     * parseArguments, setUserVisibleHint, onResume and the refresh methods.
     */
    override fun loadData() {

    }

    override fun initView() {
        // Click wiring needs the binding, and it also picks the login or guest scroll callback
        // once, from the login state at that moment.
        setupClickListeners()
    }

    // ------------------ 初始化相关方法 ------------------

    override fun parseArguments() {
        // Besides arguments, this caches view references, applies window insets, measures the
        // screen, builds the image options and sends the first refresh.
        virtualStub = getBinding()?.stub
        (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.viewSpace?.layoutParams?.let {
            // Only the theme variant's spacer is set to 24 dp. The plain variant keeps its layout
            // height unless the is14 branch below changes it.
            it.height = DensityUtils.dp2px(24)
        }
        getBinding()?.listContainer?.applyNavigationBarPadding()
        getBinding()?.toolBarTheme?.applyStatusBarPadding()

        // Measured here, before initBackgroundRequests, because both sets of image options resize
        // from these values.
        screenWidth = DensityUtils.getScreenWidth(context)
        screenHeight = DensityUtils.getScreenHeight(context)
        Logger2.info(TAG, "MineFragment screenHeight:$screenWidth")
        // For example, a width of 1080 px with dp2px(150) = 450 gives 756 - 450 = 306, so the
        // offset is -306.
        toolBarOffset = -((screenWidth * 0.7f) - DensityUtils.dp2px(150)).toInt()

        (getBinding()?.backIcon as? SkinCompatImageView)?.setApplySkinEnable(false)
        // Only on is14 clients, and only for the plain list binding, PersonalLayoutHelper adjusts
        // margins of the listed groups and icons.
        if (ClientStatusChecker.getInstance().is14()) {
            (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.let { bottom ->
                PersonalLayoutHelper.instance.applyGroupMargins(
                    listOf<ViewGroup>(
                        bottom.personalBottomMenuView,
                        bottom.personalCenterView,
                        bottom.personalPrinoLiaView,
                        bottom.personalEarningsView,
                        bottom.personalQuickLaneView,
                        bottom.personalInfoCardView,
                        bottom.personalMemberView
                    ),
                    bottom.personalMemberView,
                    bottom.viewSpace,
                    getBinding()?.shareIcon,
                    getBinding()?.messageIcon,
                    bottom.ivPersonalBgMaskDecor,
                    bottom.personalQuickLaneView,
                    bottom.personalInfoCardView,
                    getBinding()?.settingsIcon,
                )
            }
        }
        // Must run before any state reaches updateBackground, whose no-pic branch dereferences
        // bgOptions with !!.
        initBackgroundRequests()
        // The first refresh passes null for both the uid and the last argument. The later
        // refreshes pass the account uid and 2.
        dispatchIntent(PersonalIntent.RefreshPage(getTrackingPageName(), null, null))
        // Registers this fragment for mini-player slide offsets. onDestroyView unregisters it.
        MiniPlayerManager.getInstance().addOffsetListener(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentHomeMineThemeBinding {
        val binding = FragmentHomeMineThemeBinding.inflate(inflater, container, false)
        // The layout is set up for the current theme variant string before the binding is
        // returned.
        binding.setupLayout(ThemeVariantHelper.getThemeVariant())
        return binding
    }

    private fun initBackgroundRequests() {
        // Half-size decode for the sharp header image, with the fold-screen flag and a
        // placeholder. For example, 1080x2400 gives 540x1200, and the blur options below get
        // 270x600.
        bgOptions = ImageOptions.create()
            .resize(screenWidth / 2, screenHeight / 2)
            .setFoldScreen(DeviceUtils.isFoldScreen())
            .placeholder(R.drawable.icon_non_members_bj)
        blurOptions = ImageOptions.create()
            .resize(screenWidth / 4, screenHeight / 4)
            .errorImage(R.drawable.icon_non_members_blur)
            .blur()
            .centerCrop()
    }

    protected fun initBeforeCreate() {
        // Runs each time the tab becomes visible, through setUserVisibleHint. Both outcomes
        // refresh the page, and onNeedProfile also opens the profile page without a jump
        // animation.
        LoginStateHelper.check(
            activity,
            object : LoginStateHelper.Callback {
                override fun onResult() {
                    dispatchIntent(PersonalIntent.RefreshPage(getTrackingPageName(), null, null))
                }

                override fun onNeedProfile() {
                    dispatchIntent(PersonalIntent.RefreshPage(getTrackingPageName(), null, null))
                    dispatchIntent(PersonalIntent.NavigateUserProfilePage(false, context, getTrackingPageName()))
                }
            }
        )
    }

    // ------------------ UI 绑定与事件处理 ------------------

    private fun bindUserInfo(completePersonalData: MineState.CompletePersonalData?) {
        // The same user data is pushed to whichever bottom binding is inflated. In the theme
        // variant several views are nullable, and only that variant has the become-writer entry.
        // Only the plain variant fills the PrinoLia and center views.
        completePersonalData ?: return
        when (val bottomBinding = getBinding()?.bottomBinding) {
            is LayoutPersonalListThemeBinding -> {
                getBinding()?.toolBarTheme?.setData(completePersonalData.userResp)
                personalViewModel.updateUserInfo(
                    completePersonalData.userResp,
                    completePersonalData.isHost,
                    getTrackingPageName(),
                    true,
                    completePersonalData.communicateResp,
                    completePersonalData.liveCard,
                    completePersonalData.openMemberTextResp,
                    context,
                )
                bottomBinding.personalMemberView?.setData(completePersonalData.openMemberTextResp)
                bottomBinding.personalQuickLaneView?.setData(completePersonalData.shortcutList)
                bottomBinding.personalEarningsView?.setData(
                    completePersonalData.statisticInfo,
                    completePersonalData.isHost
                )
                bottomBinding.become_writer?.setData(
                    completePersonalData.showBecomeWriterTab,
                    completePersonalData.becomeWriterTab
                )
                bottomBinding.personalBottomMenuView?.let { card ->
                    card.setData(this, completePersonalData.tabList, getTrackingPageName())
                    card.setFragmentManager(activity?.supportFragmentManager)
                }
            }
            is LayoutPersonalListBinding -> {
                getBinding()?.toolBarTheme?.setData(completePersonalData.userResp)
                personalViewModel.updateUserInfo(
                    completePersonalData.userResp,
                    completePersonalData.isHost,
                    getTrackingPageName(),
                    true,
                    completePersonalData.communicateResp,
                    completePersonalData.liveCard,
                    completePersonalData.openMemberTextResp,
                    context,
                )
                bottomBinding.personalMemberView.setData(completePersonalData.openMemberTextResp)
                bottomBinding.personalQuickLaneView.setData(completePersonalData.shortcutList)
                bottomBinding.personalEarningsView.setData(
                    completePersonalData.statisticInfo,
                    completePersonalData.isHost
                )
                bottomBinding.personalBottomMenuView.let { card ->
                    card.setData(this, completePersonalData.tabList, getTrackingPageName())
                    card.setFragmentManager(activity?.supportFragmentManager)
                }
                bottomBinding.personalPrinoLiaView.setData(
                    ServiceLocator.getInstance().accountService.getUid(),
                    completePersonalData.giftCardResp,
                )
                bottomBinding.personalCenterView.setData(completePersonalData.userCenterResp)
                bottomBinding.personalCenterView.setExtraData(getTrackingPageName())
            }
        }
        // The header background follows the user response on every bind. userBgState also triggers
        // it separately.
        updateBackground(completePersonalData.userResp)
        userId = completePersonalData.userResp?.uid
        // Cached snapshots update the views but never replace adBean or start an ad load. Fresh
        // data loads the ad right away only while the tab is visible; otherwise setUserVisibleHint
        // loads it later.
        if (!completePersonalData.isCache) {
            adBean = completePersonalData.dataAdBean
            if (isVisibleToUser()) {
                loadAdBanner()
            }
        }
    }

    /**
     * Applies the toolbar alpha to the toolbar, to the settings icon on is14 clients, and to
     * shareIcon when the state reports a background picture.
     */
    private fun bindScrollState(toolbarUiState: MineState.UIState?) {
        if (toolbarUiState == null) {
            return
        }
        getBinding()?.toolBarTheme?.setToolBarAlpha(toolbarUiState.toolbarAlpha)
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.instance
                .setViewAlpha(
                    getBinding()?.settingsIcon,
                    toolbarUiState.toolbarAlpha,
                )
        }
        // Stored so that a later switch to the background-pic layout in updateBackground starts
        // from the current alpha.
        toolBarAlpha = toolbarUiState.toolbarAlpha
        updateToolBarAlpha(toolbarUiState.toolbarAlpha, toolbarUiState.hasBackgroundPic)
    }

    private fun reportPlaylistClick() {
        // member_type is added only when an account object exists; otherwise the event is reported
        // with empty params.
        val properties = HashMap<String, String>(2)
        ServiceLocator.getInstance().accountService.getAccount()?.let {
            properties["member_type"] = it.memberType.toString()
        }
        Analytics.getInstance()
            .create(context, "consume", "click_my_playlist")
            .setType("1")
            .setParams(properties).report()
    }

    fun dispatchIntent(intent: UiMarker) {
        // The only path from this fragment to HomeMineViewModel. Every click, scroll and lifecycle
        // step becomes a UiMarker.
        mineViewModel.handleAction(intent)
    }

    private fun handleShortcut(shortcut: DataShortcut) {
        // Unknown ids do nothing. For ids 1, 3, 4 and 6 the action and its report run only when
        // checkLoginOrRedirect returns false. Ids 2, 5 and 7 always run.
        when (shortcut.id) {
            1 -> if (!LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                dispatchIntent(PersonalIntent.ShareAction)
                reportClickEvent(
                    "default",
                    "click_my_carrylive",
                    "1",
                    null
                )
            }

            2 -> {
                dispatchIntent(PersonalIntent.OpenTopicAction)
                reportClickEvent(
                    "default",
                    "click_my_download",
                    "1",
                    null
                )
            }

            3 -> if (!LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                dispatchIntent(PersonalIntent.OpenHotAction)
                reportClickEvent(
                    "default",
                    "click_my_buy_list",
                    "1",
                    null
                )
            }

            4 -> if (!LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                val myUserId = ServiceLocator.getInstance().accountService.getUid()
                // Opens the collection for the current account's uid with tab 0.
                dispatchIntent(PersonalIntent.OpenMyCollect(myUserId, 0))
                reportClickEvent(
                    "default",
                    "his_collection_list",
                    "1",
                    null
                )
            }

            5 -> {
                dispatchIntent(PersonalIntent.OpenSignAction)
                reportClickEvent(
                    "default",
                    "click_play_history",
                    "1",
                    null
                )
            }

            6 -> if (!LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                JumpServiceHub.getInstance().appJumpService
                    .openCollection(
                        context,
                        false,
                        0,
                        "main_collection",
                        0
                    )
                reportClickEvent(
                    "default",
                    "click_my_collection",
                    "1",
                    null
                )
            }

            7 -> {
                dispatchIntent(PersonalIntent.OpenLiveAction)
                // Id 7 reports through reportPlaylistClick, which adds member_type, instead of
                // reportClickEvent.
                reportPlaylistClick()
            }
        }
    }

    /**
     * 折叠屏直接加载背景图，否则先缓存到本地文件再显示
     */
    private fun loadBackgroundPic(dataBackgroundPicResp: DataBackgroundPicResp) {
        val bgFoldPic = dataBackgroundPicResp.bgFoldPic
        val isFoldScreen = DeviceUtils.isFoldScreen()
        if (isFoldScreen) {
            // On fold screens the fold image is displayed straight from its URL with the shared
            // bgOptions, so nothing is cached to a file.
            ImageLoader2.getInstance().displayImage(getBinding()?.backIcon, bgFoldPic, bgOptions)
        } else {
            // The cache file name is everything after the last '/'. For example, a URL ending in
            // /img/a.png gives a.png. A string with no '/' is used whole, because lastIndexOf
            // returns -1.
            val fileName = bgFoldPic!!.substring(bgFoldPic.lastIndexOf("/") + 1)
            val filePath = StorageUtils.getImageCacheDir() + File.separator + fileName
            if (FileUtils.exists(filePath)) {
                // A cached file is shown directly, with no network request.
                ImageLoader2.getInstance().displayLocalImage(getBinding()?.backIcon, filePath)
            } else {
                // saveTo and the listener are set on the shared bgOptions, so they stay on it for
                // later displayImage calls until the no-pic branch of updateBackground clears the
                // listener.
                bgOptions?.saveTo(filePath)
                bgOptions?.listener(object : ImageLoadListener<Any>() {
                    override fun onLoadFailed(e: Exception?): Boolean {
                        Logger2.info(
                            TAG,
                            "bgFoldPic onLoadFailed Exception：" + (e?.message ?: "")
                        )
                        return super.onLoadFailed(e)
                    }

                    override fun onResourceReady(o: Any?): Boolean {
                        // The downloaded file is shown from filePath, not from the returned
                        // object. Returning true reports the resource as handled.
                        if (o is File) {
                            ImageLoader2.getInstance().displayLocalImage(getBinding()?.backIcon, filePath)
                        } else {
                            Logger2.info(TAG, "bgFoldPic onLoadFailed Object is not File")
                        }
                        return true
                    }
                })
                ImageLoader2.getInstance().downloadImage(activity, bgFoldPic, bgOptions)
            }

            // The large picture is only downloaded into the cache here, at half screen size, and
            // is not displayed. Nothing happens when the file is already cached.
            val bgPic = dataBackgroundPicResp.bgPic
            val bigBg = bgPic!!.substring(bgPic.lastIndexOf("/") + 1)
            val bigPath = StorageUtils.getImageCacheDir() + File.separator + bigBg
            if (!FileUtils.exists(bigPath)) {
                val options: ImageOptions = ImageOptions.create()
                    .resize(screenWidth / 2, screenHeight / 2)
                    .saveTo(bigPath)
                    .listener(BgPicLoadListener())
                ImageLoader2.getInstance().downloadImage(activity, bgPic, options)
            }
        }
    }

    private fun adjustDialogWidth(view: View) {
        // The width is the screen width capped at dimen_large_screen_max_width. For example, 1080
        // px under a larger cap, with dip2px(20) = 60, gives 1020 px, and the height is fixed at
        // 101 dp.
        val screenWidth = java.lang.Double.valueOf(
            Math.min(
                DensityUtils.getScreenWidth(context).toDouble(),
                resources.getDimensionPixelSize(R.dimen.dimen_large_screen_max_width)
                    .toDouble()
            )
        ).toInt()
        view.layoutParams = view.layoutParams.apply {
            width = screenWidth - DensityUtils.dip2px(context, 20.0f)
            height = DensityUtils.dip2px(context, 101.0f)
        }
    }

    private fun handleUiEvent(event: IUIEvent) {
        when (event) {
            is PersonalCenterEvent.NavigateToUserProfile -> {
                // A pull opens the profile with toolBarOffset. withoutJumpAnim opens it with
                // offset 0. Any other case navigates by uid alone, without passing the user
                // object.
                if (event.fromPull) {
                    UserProfileThemeActivity.startWithLogin(
                        activity,
                        event.user,
                        toolBarOffset,
                    )
                } else if (event.withoutJumpAnim) {
                    UserProfileThemeActivity.startWithLogin(
                        activity,
                        event.user,
                        0,
                    )
                } else {
                    UserProfileThemeActivity.navigate(
                        activity,
                        event.user.uid,
                        0,
                    )
                }
            }

            is PersonalCenterEvent.NavigateToPrinoLia -> {
                // Host status is derived from the event's mp4Id, not from the current account.
                val isHost = PersonHelper.isHost(event.mp4Id)
                PrinoLiaActivity.start(context, isHost, event.userId, event.mp4Id)
            }

            is PersonalCenterEvent.NavigateToMemberCenter ->
                NobleCenterActivity.startWithSubScene(
                    context,
                    event.nobleId,
                    "9",
                )

            is PersonalCenterEvent.OpenShareEvent -> SettingActivity.start(context)
            is PersonalCenterEvent.ShowToast -> showToast(event.message)
            is PersonalCenterEvent.OpenAvatarEditEvent -> EditUserInfoActivity.start(activity)
            is PersonalCenterEvent.OpenFansListEvent ->
                JumpServiceHub.getInstance().personJumpService.openFansList(context, true, ServiceLocator.getInstance().accountService.getUid())
            is PersonalCenterEvent.OpenBadgeWallEvent -> {
                context?.let {
                    MyDownloadActivity.start(it, 0)
                }
            }

            is PersonalCenterEvent.NavigateToMyCollect ->
                context?.let {
                    MyCollectActivity.start(
                        it,
                        event.mRequestUid,
                        event.tabId
                    )
                }

            is PersonalCenterEvent.NavigateToBookShelfPage -> context?.let {
                JumpServiceHub.getInstance().appJumpService
                    .jumpToChannel(context, true, 2, "")
            }

            is PersonalCenterEvent.OpenMessageEvent -> context?.let {
                MyHistoryActivity.start(it, 0)
            }

            is PersonalCenterEvent.RefreshEvent -> context?.let {
                MyListenActivity.start(it)
            }

            is PersonalCenterEvent.OpenCoinEvent -> context?.let {
                MyPurchaseActivity.start(it, 0)
            }

            is PersonalCenterEvent.NavigateToCreatorCenter -> {
                Logger2.info(TAG, "navigateToCreatorCenter")
                event.scheme?.let {
                    context?.let { ctx -> JumpUtils.jump(ctx, it) }
                }
            }

            is PersonalCenterEvent.CloseHeadView -> {
                (getBinding()?.listContainer as? PersonalListContainer)?.closeHeadView(event.isDelay)
            }

            is PersonalCenterEvent.OpenVipEvent -> {
                // The test or production address is picked at click time from
                // AppConfig.isTestEnvironment().
                if (AppConfig.isTestEnvironment()) {
                    JumpUtils.jump(
                        context,
                        "http://test-server.example/forapp/getUserProfit",
                    )
                } else {
                    JumpUtils.jump(
                        context,
                        "https://api.reader.example/forapp/getUserProfit",
                    )
                }
            }
            is PersonalCenterEvent.OpenRechargePage -> {
                // The live module's recharge page is not in this tree: the app's recharge page opens.
                ARouter.getInstance().build("/ch/memberRecharge").withInt("intent_type", 2).navigation(context)
            }

            is PersonalCenterEvent.OpenSettingsEvent -> JumpUtils.jump(context, "appscheme://setting")
            is PersonalCenterEvent.OpenHelpEvent ->
                activity?.let { activity ->
                    // The app's router opens the customer-service chat under this name.
                    JumpServiceHub.getInstance().appJumpService.jumpToSetting(activity)
                }

            is PersonalCenterEvent.OpenWalletEvent -> {
                // When RouteManager enables local help, the in-app help screen opens; otherwise
                // the web help page opens.
                if (RouteManager.getInstance().isLocalHelpEnabled()) {
                    activity?.let {
                        JumpServiceHub.getInstance().appJumpService.jumpToHelp(it)
                    }
                } else {
                    JumpUtils.jump(context, "https://api.reader.example/rule/help")
                }
            }

            is PersonalCenterEvent.OpenFollowListEvent -> {
                context?.let { FullScreenScanActivity.launch(it) }
            }

            is PersonalCenterEvent.OpenSearchPage -> {
                activity?.let { JumpServiceHub.getInstance().appJumpService.jumpToSearch(it, 0) }
            }

            is PersonalCenterEvent.NavigateToBecomeWriterPage -> {
                JumpUtils.jump(context, event.url)
            }

            is PersonalCenterEvent.NavigateManagePwd -> {
                // A null cellphone or source becomes empty, and the jump happens only when both
                // are non-empty. source must hold a decimal integer, because Integer.parseInt
                // throws NumberFormatException otherwise.
                val password = event.password.cellphone ?: ""
                val source = event.password.source ?: ""
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(source)) {
                    JumpServiceHub.getInstance().personJumpService
                        .openSetPassword(
                            activity,
                            getString(R.string.setting_password_title),
                            password,
                            Integer.parseInt(source),
                            false,
                        )
                }
            }

            is PersonalCenterEvent.OpenMemberEvent -> {
                JumpServiceHub.getInstance().personJumpService
                    .openAccountSecurity(activity, true)
            }

            is PersonalCenterEvent.ShowLevelDialog -> { showLevelDialog(event) }
        }
    }

    /**
     * Each bottom-binding variant is wired separately, because the theme variant's views are
     * nullable and only it has the become-writer entry. The toolbar, login-state images and scroll
     * callback are shared.
     */
    private fun setupClickListeners() {
        (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.let { bottom ->
            bottom.personalInfoCardView?.let { infoCard ->
                infoCard.lifecycleOwner = this
                infoCard.viewModel = personalViewModel
                setupInfoCardListeners(infoCard)
            }
            bottom.personalMemberView?.setOnClickListener {
                dispatchIntent(PersonalIntent.OpenMemberCenter(context))
            }
            bottom.personalEarningsView?.setDiamondClickListener {
                dispatchIntent(PersonalIntent.OpenDiamondPage(context))
            }
            bottom.personalEarningsView?.setRechargeClickListener {
                dispatchIntent(PersonalIntent.OpenRechargePage(context))
            }
            // Only DataShortcut items reach handleShortcut; clicks carrying other payloads are
            // dropped.
            bottom.personalQuickLaneView?.setupItemListener(object : ItemClickListener {
                override fun onItemClick(view: View?, position: Int, o: Any?) {
                    if (o is DataShortcut) {
                        handleShortcut(o)
                    }
                }
            })
            bottom.become_writer?.setOnClickCallback { url: String ->
                dispatchIntent(PersonalIntent.OpenBecomeWriterPage(context, url))
            }
        }

        (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.let { bottom ->
            bottom.personalInfoCardView.lifecycleOwner = this
            bottom.personalInfoCardView.viewModel = personalViewModel
            setupInfoCardListeners(bottom.personalInfoCardView)
            bottom.personalMemberView.setOnClickListener {
                dispatchIntent(PersonalIntent.OpenMemberCenter(context))
            }
            bottom.personalEarningsView.setDiamondClickListener {
                dispatchIntent(PersonalIntent.OpenDiamondPage(context))
            }
            bottom.personalEarningsView.setRechargeClickListener {
                dispatchIntent(PersonalIntent.OpenRechargePage(context))
            }
            bottom.personalQuickLaneView.setupItemListener(object : ItemClickListener {
                override fun onItemClick(view: View?, position: Int, o: Any?) {
                    if (o is DataShortcut) {
                        handleShortcut(o)
                    }
                }
            })
        }

        getBinding()?.toolBarTheme?.setClickListener { id: Int ->
            when (id) {
                // Toolbar actions arrive as ints and are matched against ToolBarAction ordinals,
                // so reordering that enum changes which branch runs.
                PersonalCenterToolBarTheme.Companion.ToolBarAction.Setting.ordinal -> {
                    dispatchIntent(PersonalIntent.OpenSettingPage(context))
                }

                PersonalCenterToolBarTheme.Companion.ToolBarAction.MyCustomerService.ordinal -> {
                    dispatchIntent(PersonalIntent.OpenCustomerServicePage(context))
                }

                PersonalCenterToolBarTheme.Companion.ToolBarAction.ScanCode.ordinal -> {
                    dispatchIntent(PersonalIntent.OpenScanCodePage(context))
                    Logger2.info(TAG, "click open scan")
                }

                PersonalCenterToolBarTheme.Companion.ToolBarAction.Search.ordinal -> {
                    dispatchIntent(PersonalIntent.OpenSearchPage(context))
                }
            }
        }
        // The scroll callback is chosen once here. A RefreshEvent later installs the login
        // callback over the guest one.
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            setupPullCallbackForLogin()
        } else {
            // Guests see the non-member background drawable on both header image views, whichever
            // theme variant is active.
            if (ThemeVariantHelper.getThemeVariant() == "normal") {
                getBinding()?.backIcon
                    ?.setImageResource(R.drawable.icon_non_members_bj)
                getBinding()?.shareIcon
                    ?.setImageResource(R.drawable.icon_non_members_bj)
            } else {
                getBinding()?.backIcon
                    ?.setImageResource(R.drawable.icon_non_members_bj)
                getBinding()?.shareIcon
                    ?.setImageResource(R.drawable.icon_non_members_bj)
            }
            setupScrollCallbackForGuest()
        }
    }

    /**
     * 设置游客模式的滚动监听回调
     * 游客模式下只需要处理广告加载逻辑，不需要处理登录后的复杂交互
     */
    private fun setupScrollCallbackForGuest() {
        (getBinding()?.listContainer as? PersonalListContainer)?.setPullOrScrollCallbackListener(
            object : PersonalListContainer.ScrollCallbackListener {
                override fun onPullProgress(offset: Float) {}
                // For guests, scrolling only tries the ad. The y value is unused, and loadAdBanner
                // re-checks visibility itself.
                override fun onScrollChanged(y: Int) {
                    (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.flAd?.let { adContainer ->
                        if (isViewVisible(adContainer)) {
                            loadAdBanner()
                        }
                    }
                }
                override fun onPullReleased() {}
                override fun onPullToOpen(isLeftFirstItem: Boolean): Boolean = false
                override fun onHeadShown() {}
                override fun onHeadHidden() {}
            }
        )
    }

    private fun setupInfoCardListeners(infoCard: PersonalInfoCardViewTheme) {
        // Clicks are dropped while the fragment has no context. ToPraised, ToPersonalMsg,
        // ToDiamondPage and ToEditorPage are accepted and do nothing.
        infoCard.setClickInfoCardListener { clickType ->
            if (context != null) {
                when (clickType) {
                    PersonalinfoUserProfileAction.OpenUserProfile -> {
                        dispatchIntent(PersonalIntent.OpenUserProfile(context))
                    }
                    PersonalinfoUserProfileAction.HeadClick -> {
                        dispatchIntent(PersonalIntent.UserHeaderClick(context, getTrackingPageName()))
                    }
                    PersonalinfoUserProfileAction.EditUserInfo -> {
                        dispatchIntent(PersonalIntent.EditUserInfo(context))
                    }
                    PersonalinfoUserProfileAction.SendPerMsgCheck -> {
                        dispatchIntent(PersonalIntent.SendPerMsgCheck(context, getStatisticsPage()))
                    }
                    PersonalinfoUserProfileAction.ToGuardRank -> {
                        dispatchIntent(PersonalIntent.ToGuardRank(context))
                    }
                    PersonalinfoUserProfileAction.ToPraised, PersonalinfoUserProfileAction.ToPersonalMsg, PersonalinfoUserProfileAction.ToDiamondPage, PersonalinfoUserProfileAction.ToEditorPage -> {
                    }
                    PersonalinfoUserProfileAction.ToFollowPage -> {
                        dispatchIntent(PersonalIntent.ToFollowPage(context))
                    }
                    PersonalinfoUserProfileAction.ToFansPage -> {
                        dispatchIntent(PersonalIntent.ToFansPage(context))
                    }
                    PersonalinfoUserProfileAction.ToEditUserRemarkName -> {
                        dispatchIntent(PersonalIntent.ToEditUserRemarkName(context, getTrackingPageName()))
                    }
                    PersonalinfoUserProfileAction.ToLoginPage -> {
                        dispatchIntent(PersonalIntent.ToLoginPage(context))
                    }
                    PersonalinfoUserProfileAction.GuardSealClick -> {
                        dispatchIntent(PersonalIntent.GuardSealClick(context))
                    }
                    PersonalinfoUserProfileAction.SmallShopClick -> {
                        dispatchIntent(PersonalIntent.SmallShopClick(context))
                    }
                }
            }
        }
        // The first two entries of location become the coordinates. A null or short array yields
        // null for any missing entry.
        infoCard.setLevelClickListener { location ->
            dispatchIntent(PersonalIntent.ShowLevelInfo(
                context,
                location?.getOrNull(0),
                location?.getOrNull(1)
            ))
        }
    }

    // ------------------ 广告相关方法 ------------------

    private fun loadAdBanner() {
        // Without an ad bean, the slot is emptied and its minimum height reset to 0, and no
        // request is made.
        if (adBean == null) {
            (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.flAd?.let {
                it.removeAllViews()
                it.minimumHeight = 0
            }
            return
        }
        (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.flAd?.let {
            // Returning here, before adShown is set, lets a later scroll try again once the
            // container is on screen.
            if (!isViewVisible(it)) {
                return
            }
        }
        if (this.adShown) {
            return
        }
        // adShown is set before the isAdRequesting check, so a call that finds a request in flight
        // still counts as shown and will not retry on later scrolls.
        this.adShown = true
        if (this.isAdRequesting) {
            return
        }
        // From here the request is committed. Only the HomeMineAdListener callbacks clear this
        // flag.
        this.isAdRequesting = true
        val currentAdView = this.adView
        // An existing loader is kept unless it reports no SDK type or a type other than the
        // current AdManager one; in either case a new banner-template loader is created.
        if (currentAdView != null) {
            val sdkType = currentAdView.getSdkType()
            if (sdkType == null || sdkType != AdManager.getSdkType()) {
                this.adView = AdManager.createAd(this, context, AdSlotType.BANNER_TEMPLATE)
            }
        } else {
            this.adView = AdManager.createAd(this, context, AdSlotType.BANNER_TEMPLATE)
        }
        if (this.adShowRunnable == null) {
            adShowRunnable =
                Runnable { renderAdBanner() }
        }
        // Removing before posting leaves at most one pending render, which runs AD_SHOW_DELAY_MS
        // (500 ms) later.
        this.leakHandler.removeCallbacks(adShowRunnable!!)
        this.leakHandler.postDelayed(adShowRunnable!!, AD_SHOW_DELAY_MS.toLong())
    }

    private fun renderAdBanner() {
        // carouselInterval is in seconds. For example, 5 gives 5000 ms of slide refresh, and a
        // null interval gives 0.
        val carouselInterval = adBean?.carouselInterval
        val refreshMillis = if (carouselInterval == null) {
            0
        } else {
            carouselInterval * 1000
        }
        val bottomBinding = getBinding()?.bottomBinding as? LayoutPersonalListBinding
        // Uses the measured content width, or screenWidth when there is no plain list binding or
        // content layout. For example, 1080 px minus dip2px(24) = 72 gives 1008 px.
        val bannerWidth = bottomBinding?.contentLayout?.width
            ?: screenWidth
        val width =
            (bannerWidth - DensityUtils.dip2px(context, BANNER_MARGIN_DP.toFloat())).toFloat()
        // The height is the bean's ratio times the width. For example, 0.3 * 1008 = 302.4, so the
        // slot's minimum height becomes 302. A missing ratio gives 0.
        val height = (adBean?.bannerRatio ?: 0f) * width
        val adParams: AdParams = AdParams.AdParamsBuilder()
            .setAdCount(1)
            .setAdCodeId(adBean?.code ?: "")
            .setAdType(AdSlotType.BANNER_TEMPLATE)
            .setPxSize(AdPxSize(width, height))
            .setLoadType(LoadMode.LOAD)
            .setSlideIntervalTime(refreshMillis)
            .build()
        val adLoader: AdLoader? = adView
        // Nothing loads if adView is null, and in that case isAdRequesting stays true.
        if (adLoader != null) {
            val analysisInfo = AdAnalysisInfo.Builder().setUserId(userId).build()
            val context = context
            adLoader.load(
                adParams,
                HomeMineAdListener(analysisInfo, context, adBean)
            )
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner spans the slot width and
            // is centered.
            val params = FrameLayout.LayoutParams(-1, -2)
            params.gravity = Gravity.CENTER
            (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.flAd?.minimumHeight = height.toInt()
            val adBinding = getBinding()?.bottomBinding as? LayoutPersonalListBinding
            adLoader.attachToContainer(adBinding?.flAd, params)
        }
    }

    /**
     * 显示等级弹窗
     * @param event 事件包含的数据
     */
    private fun showLevelDialog(event: PersonalCenterEvent.ShowLevelDialog) {
        // Without a context no dialog is built. Tapping the level container opens the level center
        // and dismisses the dialog.
        val context = context ?: return
        val dialog = Dialog(context, R.style.dim_dialog)
        val view = LayoutInflater.from(context).inflate(R.layout.person_dialog_current_level, null)
        val levelContainer = view.findViewById<View>(R.id.level_container)
        val curLevelTv = view.findViewById<TextView>(R.id.current_level_tv)
        val progressBar = view.findViewById<HorizontalProgressBar>(R.id.progress_v)
        val curSectionTv = view.findViewById<TextView>(R.id.current_section_tv)
        val nextSectionTv = view.findViewById<TextView>(R.id.next_section_tv)
        val doubleRedRangeIcon = view.findViewById<View>(R.id.tri_iv)
        levelContainer.setOnClickListener { v -> onLevelDialogClick(context, event, dialog, v) }
        val info = event.data.levelInfo
        // Without levelInfo the dialog still shows, but its texts and progress bar keep their
        // layout defaults.
        if (info != null) {
            curLevelTv.text = String.format(
                curLevelTv.context.getString(R.string.cur_level_count),
                info.level,
                NumberFormatUtils.formatGroupedLong(info.exp.toLong())
            )
            progressBar.setMax(100f)
            // 修改进度条的进度
            if (info.nextExp > 0) {
                // Progress is 100 * exp / nextExp on a 0-100 scale. For example, an exp of 250
                // with a nextExp of 1000 gives 25. It is skipped when nextExp is 0 or less, which
                // avoids dividing by zero.
                progressBar.setProgress((100 * info.exp / info.nextExp).toInt())
            }
            progressBar.setRadius(20f)
            progressBar.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_e9e8e8
                )
            )
            val progressColor: Int =
                LevelResolver.getInstance().getLevelColor(info.level)
            progressBar.setProgressColor(ContextCompat.getColor(context, progressColor))
            progressBar.invalidate()
            // A fixed locale keeps the digit formatting of both section labels independent of the
            // device language.
            curSectionTv.text = String.format(
                Locale.CHINA,
                "Lv.%d (%s)", info.level,
                NumberFormatUtils.formatGroupedLong(info.thisExp.toLong())
            )
            nextSectionTv.text = String.format(
                Locale.CHINA,
                "Lv.%d (%s)",
                info.level + 1,
                NumberFormatUtils.formatGroupedLong(info.nextExp.toLong())
            )
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        adjustDialogWidth(levelContainer)
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            // This is positive only when the screen is wider than 600 dp. For example, 2400 px
            // with dp2px(600) = 1800 gives 300, and the arrow x becomes event.x - 300.
            val leftOffset = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(600)) / 2
            val rightMargin =
                DensityUtils.dp2px(if (StatusBarUtils.isTranslucent(activity)) -25 else 5)
            val attributes = window.attributes
            window.setGravity(Gravity.TOP)
            attributes.y = event.y - rightMargin
            window.attributes = attributes

            if (leftOffset > 0) {
                doubleRedRangeIcon.translationX = (event.x - leftOffset).toFloat()
            } else {
                doubleRedRangeIcon.translationX = event.x.toFloat()
            }
        }
        dialog.show()
    }

    /**
     * Opens the level-center deep link for the event's uid, then closes the dialog.
     */
    private fun onLevelDialogClick(
        context: Context,
        event: PersonalCenterEvent.ShowLevelDialog,
        dialog: Dialog,
        v: View?,
    ) {
        JumpUtils.jump(context, DeepLinks.userLevelCenterUrl(event.uid))
        dialog.dismiss()
    }

    /**
     * Public so that views given this fragment, such as the bottom menu card, can report clicks
     * with their own label, value and type.
     */
    fun reportClickEvent(
        cloudLabel: String?,
        reportValue: String?,
        valueType: String?,
        extraParams: HashMap<String, String>?,
    ) {
        Analytics.getInstance()
            .create(context, cloudLabel, reportValue)
            .setType(valueType)
            .setParams(extraParams).report()
    }

    /**
     * Closes the container's head view. The flag is passed through as the container's delay
     * argument.
     */
    fun closeHeadView(animation: Boolean) {
        (getBinding()?.listContainer as? PersonalListContainer)?.let {
            Logger2.info(
                TAG,
                "close head view and animation is delay:$animation"
            )
            it.closeHeadView(animation)
        }
    }

    /**
     * True blocks pull events while the skeleton is shown; hideSkeletonScreen passes false.
     */
    private fun setPullCloseEvent(isClose: Boolean) {
        (getBinding()?.listContainer as? PersonalListContainer)?.setClosePullEvent(isClose)
    }

    fun isViewVisible(view: View): Boolean {
        val rect = Rect()
        // getGlobalVisibleRect returns false when the view is detached or fully clipped, and that
        // alone makes the result false.
        val globalVisibleRect = view.getGlobalVisibleRect(rect)
        val displayHeight = DensityUtils.getScreenHeight()
        // The visible rect must also overlap the screen vertically: its bottom below 0 and its top
        // above the screen height.
        return globalVisibleRect && rect.bottom > 0 && rect.top < displayHeight
    }

    private fun clearHeaderBackground() {
        // Clears the background drawable of the header view when the tab is hidden; its image
        // content is left as it is.
        getBinding()?.backIcon?.background = null
    }

    private fun updateToolBarScanShow(show: Boolean) {
        getBinding()?.toolBarTheme?.setToolBarScanShow(show)
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    // ------------------ 背景与样式相关方法 ------------------

    private fun updateBackground(data: DataLogin?) {
        // Needs the user data and both header image views; otherwise nothing changes.
        if (data == null) {
            return
        }
        getBinding()?.backIcon ?: return
        getBinding()?.shareIcon ?: return

        val dataBackgroundPicResp = data.backgroundPicResp
        val layoutParams = getBinding()?.backIcon?.layoutParams
        // A background-pic response switches the header to bannerHeight, shows the pack tag, mask
        // decor and footer, and hides the message icon. Without one, the header takes the full
        // screen height and those views flip back.
        if (dataBackgroundPicResp != null) {
            if (bannerHeight == 0) {
                bannerHeight = Math.round(screenWidth * 2.165f)
            }
            // The layout switch runs only when the height differs from the target, so repeated
            // updates with the same kind of data skip the visibility work. The images below still
            // reload every time.
            if (layoutParams == null || layoutParams.height != bannerHeight) {
                layoutParams?.height = bannerHeight // 使用动态计算的高度
                getBinding()?.backIcon?.layoutParams = layoutParams
                getBinding()?.shareIcon?.alpha = toolBarAlpha
                (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.personalInfoCardView?.mBinding?.packTagView?.visibility =
                    View.VISIBLE
                (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.personalInfoCardView?.mBinding?.packTagView?.visibility =
                    View.VISIBLE
                getBinding()?.messageIcon?.visibility = View.GONE
                (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.ivPersonalBgMaskDecor?.visibility = View.VISIBLE
                (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.ivPersonalBgMaskDecor?.visibility = View.VISIBLE
                getBinding()?.readFooter?.root?.visibility = View.VISIBLE
            }
            loadBackgroundPic(dataBackgroundPicResp)
            // shareIcon gets a blurred copy of the fold picture, even on devices that are not fold
            // screens.
            ImageLoader2.getInstance()
                .displayImage(
                    getBinding()?.shareIcon,
                    dataBackgroundPicResp.bgFoldPic,
                    blurOptions
                )
            (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.personalInfoCardView?.mBinding?.packTagView?.setData(
                dataBackgroundPicResp.packId,
                dataBackgroundPicResp.getIcon(),
                dataBackgroundPicResp.getIconBgPic(),
                dataBackgroundPicResp.getIconWidth(),
                dataBackgroundPicResp.getIconHeight(),
                dataBackgroundPicResp.getPackName(),
                dataBackgroundPicResp.number?.toLongOrNull() ?: 0L,
                dataBackgroundPicResp.getScheme(),
            )
            (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.personalInfoCardView?.mBinding?.packTagView?.setData(
                dataBackgroundPicResp.packId,
                dataBackgroundPicResp.getIcon(),
                dataBackgroundPicResp.getIconBgPic(),
                dataBackgroundPicResp.getIconWidth(),
                dataBackgroundPicResp.getIconHeight(),
                dataBackgroundPicResp.getPackName(),
                dataBackgroundPicResp.number?.toLongOrNull() ?: 0L,
                dataBackgroundPicResp.getScheme(),
            )
        } else {
            if (layoutParams == null || layoutParams.height != screenHeight) {
                layoutParams?.height = screenHeight
                getBinding()?.backIcon?.layoutParams = layoutParams
                getBinding()?.shareIcon?.alpha = 1.0f
                (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.personalInfoCardView?.mBinding?.packTagView?.visibility =
                    View.GONE
                (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.personalInfoCardView?.mBinding?.packTagView?.visibility =
                    View.GONE
                getBinding()?.messageIcon?.visibility = View.VISIBLE
                (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.ivPersonalBgMaskDecor?.visibility = View.GONE
                (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.ivPersonalBgMaskDecor?.visibility = View.GONE
                getBinding()?.readFooter?.root?.visibility = View.GONE
                // Drops the listener that loadBackgroundPic may have left on the shared bgOptions,
                // so later member loads do not trigger its file display.
                bgOptions!!.listener(null)
            }
            // Only members with a non-empty background URL load it into both views. Everyone else
            // gets the two non-member drawables.
            if (PersonHelper.isMember(data) && !TextUtils.isEmpty(data.backgroundPicUrl)) {
                ImageLoader2.getInstance()
                    .displayImage(
                        getBinding()?.backIcon,
                        data.backgroundPicUrl,
                        bgOptions
                    )
                ImageLoader2.getInstance()
                    .displayImage(
                        getBinding()?.shareIcon,
                        data.backgroundPicUrl,
                        blurOptions
                    )
            } else {
                getBinding()?.backIcon?.setImageResource(R.drawable.icon_non_members_bj)
                getBinding()?.shareIcon?.setImageResource(R.drawable.icon_non_members_blur)
            }
        }
    }

    private fun setContentAlpha(alpha: Float) {
        // Fades the visible blurred background and mask decor during a pull. For example, a pull
        // offset of 0.3 sets alpha 0.7, and views that are not VISIBLE keep their alpha.
        getBinding()?.shareIcon?.let {
            if (it.visibility == View.VISIBLE && it.alpha == 1.0f) {
                it.alpha = alpha
            }
        }
        getBinding()?.shareIcon?.let {
            if (it.visibility == View.VISIBLE) {
                it.alpha = alpha
            }
        }
        (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.ivPersonalBgMaskDecor?.let {
            if (it.visibility == View.VISIBLE) {
                it.alpha = alpha
            }
        }
        (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.ivPersonalBgMaskDecor?.let {
            if (it.visibility == View.VISIBLE) {
                it.alpha = alpha
            }
        }
    }

    private fun updateToolBarAlpha(toolBarAlpha: Float, show: Boolean) {
        // Only acts when the state reports a background picture. The alpha is clamped to 0..1, so
        // 1.4 becomes 1.0 and -0.2 becomes 0.
        if (!show) return
        getBinding()?.shareIcon?.alpha = if (toolBarAlpha > 1.0f) 1.0f else if (toolBarAlpha < 0.0f) 0.0f else toolBarAlpha
    }

    fun refreshUserData() {
        (getBinding()?.listContainer as? PersonalListContainer)?.autoRefresh()
        dispatchIntent(
            PersonalIntent.RefreshPage(
                getTrackingPageName(),
                ServiceLocator.getInstance().accountService.getUid(),
                2
            )
        )
    }

    fun refreshIfLogin() {
        // Login is checked through LoginInfoManager here, while setupClickListeners checks
        // LoginFactory's login util.
        if (LoginInfoManager.getInstance().isLogin()) {
            (getBinding()?.listContainer as? PersonalListContainer)?.autoRefresh()
            dispatchIntent(
                PersonalIntent.RefreshPage(
                    getTrackingPageName(),
                    ServiceLocator.getInstance().accountService.getUid(),
                    2
                )
            )
        }
    }

    /**
     * Replaces any earlier scroll listener, including the guest one, with the full set of pull,
     * scroll and head callbacks.
     */
    fun setupPullCallbackForLogin() {
        (getBinding()?.listContainer as? PersonalListContainer)?.setPullOrScrollCallbackListener(object :
            PersonalListContainer.ScrollCallbackListener {
            override fun onScrollChanged(currentPageIndex: Int) {
                // Every scroll is also sent to the view model as a Scroll intent, and after that
                // the ad slot and info card visibility are checked.
                dispatchIntent(PersonalIntent.Scroll(currentPageIndex))
                (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.flAd?.let {
                    if (isViewVisible(it)) {
                        loadAdBanner()
                    }
                }
                (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.personalInfoCardView?.let {
                    // Once the plain variant's info card leaves the screen, the virtual widget is
                    // offered through hideVirtualWidget.
                    if (!isViewVisible(it)) {
                        hideVirtualWidget()
                    }
                }
            }

            override fun onPullToOpen(isLeftFirstItem: Boolean): Boolean {
                dispatchIntent(
                    PersonalIntent.TopAreaClick(
                        isLeftFirstItem,
                        context,
                        getStatisticsPage(),
                    )
                )
                // The container receives the view model's login state as its answer to the
                // pull-to-open request.
                return mineViewModel.hasLogin()
            }

            override fun onPullProgress(offset: Float) {
                // For example, a pull offset of 0.25 gives a content alpha of 0.75.
                setContentAlpha(1.0f - offset)
            }

            override fun onPullReleased() {
                dispatchIntent(PersonalIntent.ResetTabAction)
            }

            // The head fully shown hides the background layers; fully hidden restores them.
            override fun onHeadShown() {
                setContentAlpha(0.0f)
            }

            override fun onHeadHidden() {
                setContentAlpha(1.0f)
            }
        })
    }

    /**
     * Mini-player slide offsets move the virtual widget vertically.
     */
    override fun onOffsetChanged(slideOffset: Float) {
        updateVirtualWidgetOffset(true, slideOffset)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On becoming visible: the ad loads if a bean is held, the page refreshes, the show event
        // and login check run, and the earnings views update.
        if (isVisibleToUser) {
            if (adBean != null) {
                loadAdBanner()
            }
            dispatchIntent(
                PersonalIntent.RefreshPage(
                    getTrackingPageName(),
                    ServiceLocator.getInstance().accountService.getUid(),
                    2
                )
            )
            dispatchIntent(PersonalIntent.ProfileHubShow(context, getStatisticsPage()))
            initBeforeCreate()
            refreshEarningsViews()
        }
        (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.personalMemberView?.setGuideEnabled(isVisibleToUser)
        (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.personalMemberView?.setGuideEnabled(isVisibleToUser)
    }

    fun refreshOnTabSelected() {
        (getBinding()?.listContainer as? PersonalListContainer)?.scrollToTop()
    }

    private fun refreshEarningsViews() {
        (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.personalEarningsView?.updateQuestionVisibility()
        (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.personalEarningsView?.updateQuestionVisibility()
    }

    /**
     * Sticky delivery means the last posted ToolBarScanEvent arrives on registration, so the scan
     * icon state applies even if it was posted before this fragment existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ToolBarScanEvent?) {
        if (event == null) {
            return
        }
        updateToolBarScanShow(event.isShow)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        // A refresh installs the login scroll callback, replacing the guest one set in
        // setupClickListeners, before requesting fresh data.
        setupPullCallbackForLogin()
        dispatchIntent(
            PersonalIntent.RefreshPage(
                getTrackingPageName(),
                ServiceLocator.getInstance().accountService.getUid(),
                2
            )
        )
    }

    fun onOrientationChange() {
        Logger2.info(TAG, "onOrientationChanged ")
        (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.flAd?.removeAllViews()
        // Resetting adShown lets loadAdBanner run again for the new width. A request still in
        // flight keeps isAdRequesting set and blocks this attempt.
        adShown = false
        loadAdBanner()
    }

    override fun bindViewModel(loadingContainer: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>) {
        // Both view models share the base fragment's loading container.
        mineViewModel.bindStateHolder(loadingContainer)
        personalViewModel.bindLoadingContainer(loadingContainer)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape and portrait both reload the banner; other orientation values do nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                onOrientationChange()
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                onOrientationChange()
            }
        }
    }

    override fun hideLoading() {
        // Skipped in dark app mode and on low-end devices. Otherwise it closes pull events and
        // binds a skeleton over maskLayout, only once, while skeletonScreen is null.
        if (DarkModeManager.getInstance().isDarkAppColorMode()) {
            return
        }
        if (DeviceUtils.isLowEndDevice()) {
            return
        }
        setPullCloseEvent(true)
        getBinding()?.maskLayout?.let { layout ->
            if (this.skeletonScreen == null) {
                this.skeletonScreen = Skeleton.bind(layout)
                    .load(R.layout.mine_skeleton_dark_layout)
                    .duration(1000)
                    .shimmer(false)
                    .color(R.color.color_0FFFFFFF)
                    .angle(0)
                    .show()
            }
        }
    }

    override fun hideSkeletonScreen() {
        // Undoes hideLoading: hides the skeleton, removes maskLayout from the root, clears
        // skeletonScreen and re-enables pull events.
        super.hideSkeletonScreen()
        skeletonScreen?.hide()
        if (getBinding()?.maskLayout != null) {
            (getBinding()?.root as? ViewGroup)?.removeView(getBinding()?.maskLayout)
            this.skeletonScreen = null
        }
        setPullCloseEvent(false)
    }

    override fun onResume() {
        super.onResume()
        val userId = ServiceLocator.getInstance().accountService.getUid()

        // Visibility-bound work runs only when the tab is visible. ResumeAction, OpenRankAction
        // and the fragment-manager refresh run on every resume.
        if (isVisibleToUser()) {
            dispatchIntent(
                PersonalIntent.ProfileHubShow(context, getStatisticsPage())
            )
            refreshEarningsViews()
            dispatchIntent(PersonalIntent.RefreshPage(getTrackingPageName(), userId, 2))
        }

        dispatchIntent(PersonalIntent.ResumeAction)
        dispatchIntent(PersonalIntent.OpenRankAction)
        (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.personalBottomMenuView?.setFragmentManager(activity?.supportFragmentManager)
        (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.personalBottomMenuView?.setFragmentManager(activity?.supportFragmentManager)
        // false means the widget only recomputes its bottom safe height, without any translation.
        updateVirtualWidgetOffset(false, 0f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addOffsetListener in parseArguments, so the mini player stops calling into a
        // view that no longer exists.
        MiniPlayerManager.getInstance().removeOffsetListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        (getBinding()?.bottomBinding as? LayoutPersonalListBinding)?.personalInfoCardView?.lifecycleOwner = null
        (getBinding()?.bottomBinding as? LayoutPersonalListThemeBinding)?.personalInfoCardView?.lifecycleOwner = null
    }

    /**
     * Statistics page name that accompanies the SendPerMsgCheck, TopAreaClick and ProfileHubShow
     * intents.
     */
    override fun getStatisticsPage(): String = "profile_hub"

    override fun getExtraParams(): HashMap<String, String> {
        val properties = HashMap<String, String>(2)
        val userId = ServiceLocator.getInstance().accountService.getUid()
        // The user entry is added only for a positive uid; otherwise an empty map is returned.
        if (userId > 0) {
            properties["user"] = userId.toString()
        }
        return properties
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the tab sends OpenHomeAction; hiding it only clears the header background
        // drawable.
        if (!hidden) {
            dispatchIntent(PersonalIntent.OpenHomeAction)
        } else {
            clearHeaderBackground()
        }
    }

    companion object {
        const val TAG: String = "HomeMineFragmentTheme"

        /**
         * Delay in milliseconds between loadAdBanner posting the render and renderAdBanner
         * running.
         */
        private const val AD_SHOW_DELAY_MS = 500

        /**
         * Total horizontal margin in dp subtracted from the banner width before the height is
         * derived from bannerRatio.
         */
        private const val BANNER_MARGIN_DP = 24
    }
}
