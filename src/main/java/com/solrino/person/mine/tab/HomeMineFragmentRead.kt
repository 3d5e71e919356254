/*
 * Drives the signed-in user's "mine" page with an MVI loop: clicks, pulls, scrolls and lifecycle
 * callbacks become MineIntent objects sent to MineViewModel. The view model answers with MineState
 * values, which renderState draws, and one-off MineEffect values, which handleEffect turns mostly
 * into starting other screens. initView wires the header, summary, earnings, quick lane, toolbar
 * and become-writer views to their controllers through attach, and each ProfileLoaded state later
 * feeds the same controllers through bind. onResume, setUserVisibleHint and RefreshEvent reload
 * the profile, while EventBus scan events switch the toolbar scan button.
 */
package com.solrino.person.mine.tab

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ethanhua.skeleton.Skeleton
import app.shared.AppConfig
import com.solrino.base.baseclass.mvi.BaseMVIFragment2 as BaseMVIFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.scanner.FullScreenScanActivity
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.utils.JumpUtils as PageJumpUtils
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import com.solrino.person.prinolia.PrinoLiaActivity
import com.solrino.person.helper.LoginStateHelper
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.person.listen.MyListenActivity
import com.solrino.person.mine.adapters.BecomeWriterContract
import com.solrino.person.mine.adapters.BecomeWriterController
import com.solrino.person.mine.adapters.EarningsContract
import com.solrino.person.mine.adapters.EarningsController
import com.solrino.person.mine.adapters.ProfileHeaderView
import com.solrino.person.mine.adapters.ProfileHeaderView.ClickType
import com.solrino.person.mine.adapters.SummaryView
import com.solrino.person.mine.adapters.ToolBarContract
import com.solrino.person.mine.adapters.ToolBarController
import com.solrino.person.personal.view.PersonalCenterToolBar
import com.solrino.person.mine.view.QuickLaneContract
import com.solrino.person.mine.view.QuickLaneController
import com.solrino.person.my.collect.MyCollectActivity
import com.solrino.person.my.download.activity.MyDownloadActivity
import com.solrino.person.my.history.MyHistoryActivity
import com.solrino.person.my.purchase.MyPurchaseActivity
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.person.personal.view.PersonalListContainer
import com.solrino.person.setting.SettingActivity
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.base.utils.DensityUtils
import databinding.MineFragmentBinding
import toolbar.ToolBarScanEvent as ScanShowEvent
import log.LogUtils
import model.BecomeWriterData
import model.EarningsData
import model.PageHeaderParams
import model.QuickLaneData
import model.ToolBarData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent
import repository.MineRepository
import java.util.HashMap

/**
 * The type arguments fix the binding, state, intent, effect and view model types that the base
 * class passes between sendIntent, renderState and handleEffect. viewBinding, sendIntent,
 * viewModel, pageName and skeletonScreen are not declared here and come from the base class.
 */
class HomeMineFragmentRead :
    BaseMVIFragment<MineFragmentBinding, MineState, MineIntent, MineEffect, MineViewModel>() {

    /**
     * Built lazily, so it is first created when createViewModel hands it to the view model.
     */
    private val repository by lazy { MineRepository() }

    /**
     * Negative pixel distance set in initView and passed only to
     * UserProfileThemeActivity.startWithLogin. With a 2000px screen and dp2px(100) giving 300px,
     * it becomes -(1400 - 300) = -1100.
     */
    private var scrollOffset: Int = 0

    /**
     * Each controller is created on first use with this fragment. It is attached to its view in
     * bindViews and then fed new data through bind on every ProfileLoaded state.
     */
    private val quickLaneController by lazy { QuickLaneController(this) }
    private val earningsController by lazy { EarningsController(this) }
    private val toolBarController by lazy { ToolBarController(this) }
    private val becomeWriterController by lazy { BecomeWriterController(this) }

    /**
     * Pushes one ProfileLoaded snapshot into every section of the page. Each view is cast with
     * as?, so a section whose view is missing or not of the expected contract type is skipped
     * silently rather than failing.
     */
    private fun bindProfileState(state: MineState.ProfileLoaded) {
        (viewBinding()?.toolBar as? ToolBarContract)?.let {
            toolBarController.bind(
                ToolBarData(
                    state.user
                ), it
            )
        }
        PageHeaderParams(
            state.user,
            state.isSelf,
            true,
            pageName,
            state.config
        )
        (viewBinding()?.content?.infoCard as? ProfileHeaderView)?.viewModel?.bind(
            state.user,
            state.config,
            pageName,
            true,
            state.isSelf,
            state.counts,
            state.headerInfo,
            context
        )
        (viewBinding()?.content?.summaryView as? SummaryView)?.let { summaryView ->
            summaryView.setData(state.headerInfo)
        }
        (viewBinding()?.content?.quickLaneView as? QuickLaneContract)?.let {
            quickLaneController.bind(
                QuickLaneData(state.cardInfo),
                it
            )
        }
        (viewBinding()?.content?.earningsView as? EarningsContract)?.let {
            earningsController.bind(
                EarningsData(state.earnings, state.config),
                it
            )
        }
        // Unlike the sections above, this call is not wrapped in let: the controller receives null
        // when the view is missing or has another type.
        becomeWriterController.bind(
            BecomeWriterData(state.becomeWriter, state.quickLane),
            viewBinding()?.content?.becomeWriterView as? BecomeWriterContract
        )
        // The menu receives this fragment, the page name and the activity's fragment manager,
        // which is null if the fragment is no longer attached.
        viewBinding()?.content?.bottomMenu?.apply {
            setData(this@HomeMineFragmentRead, state.menu, this@HomeMineFragmentRead.pageName)
            setFragmentManager(activity?.supportFragmentManager)
        }
    }

    /**
     * Runs once from initView, after the spacer and scrollOffset are set. It connects click
     * listeners to intents and attaches each controller before any bind call reaches it.
     */
    private fun bindViews() {
        val content = viewBinding()?.content
        // Set here and cleared again in onDestroy so the header card does not keep the fragment as
        // its owner.
        content?.infoCard?.lifecycleOwner = this
        (content?.infoCard as? ProfileHeaderView)?.setClickInfoCardListener { type: ClickType ->
            if (context == null) return@setClickInfoCardListener
            // Each header click type becomes its matching intent, carrying the context read at
            // click time. Types not listed fall into else and do nothing.
            when (type) {
                ClickType.OpenUserProfile -> {
                    sendIntent(MineIntent.OpenUserProfile)
                }

                ClickType.HeadClick -> {
                    sendIntent(MineIntent.HeadClick(context, pageName))
                }

                ClickType.EditUserInfo -> {
                    sendIntent(MineIntent.EditUserInfo(context))
                }

                ClickType.SendPerMsgCheck -> {
                    // Carries the fixed page id "profile_hub" from getCurrentPageId.
                    sendIntent(MineIntent.SendPerMsgCheck(context, getCurrentPageId()))
                }

                ClickType.ToGuardRank -> {
                    sendIntent(MineIntent.ToGuardRank(context))
                }

                ClickType.ToFollowPage -> {
                    sendIntent(MineIntent.ToFollowPage(context))
                }

                ClickType.ToFansPage -> {
                    sendIntent(MineIntent.ToFansPage(context))
                }

                ClickType.ToEditUserRemarkName -> {
                    sendIntent(
                        MineIntent.ToEditUserRemarkName(
                            context,
                            pageName
                        )
                    )
                }

                ClickType.ToLoginPage -> {
                    sendIntent(MineIntent.ToLoginPage(context))
                }

                ClickType.GuardSealClick -> {
                    sendIntent(MineIntent.GuardSealClick(context))
                }

                ClickType.SmallShopClick -> {
                    sendIntent(MineIntent.SmallShopClick(context))
                }

                else -> {}
            }
        }
        (content?.summaryView as? SummaryView)?.setOnClickListener {
            // This listener has no null-context check, so the intent may carry a null context.
            sendIntent(MineIntent.SummaryClick(context))
        }
        (content?.earningsView as? EarningsContract)?.let {
            // Attach happens here, before the first bindProfileState, so bind always finds an
            // attached controller.
            earningsController.attach(it)
        }
        (content?.quickLaneView as? QuickLaneContract)?.let {
            quickLaneController.attach(it)
        }
        (viewBinding()?.toolBar as? ToolBarContract)?.let {
            toolBarController.attach(it)
        }
        (content?.becomeWriterView as? BecomeWriterContract)?.let {
            becomeWriterController.attach(it)
        }
        // For a guest (not signed in) the callback is not installed here. A later
        // RefreshEvent installs it anyway, with no sign-in check.
        if (LoginInfoManager.getInstance().isLogin()) {
            bindPullCallback()
        }
    }

    /**
     * Public entry point that asks for the profile only while signed in, using the account service
     * uid. onResume, by contrast, sends the same intent with no sign-in check.
     */
    fun requestUserProfile() {
        if (LoginInfoManager.getInstance().isLogin()) {
            sendIntent(
                MineIntent.LoadUserProfile(
                    pageName,
                    ServiceLocator.getInstance().getAccountService().getUid()
                )
            )
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MineFragmentBinding {
        // attachToParent is false because the fragment framework adds the root view to the
        // container itself.
        return MineFragmentBinding.inflate(inflater, container, false)
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun getCurrentPageId(): String {
        // Used as the page id in card loading, message checks and pull intents.
        return "profile_hub"
    }

    /**
     * Every state is logged by class name. EmptyState and unlisted states draw nothing, and
     * ErrorState is only logged.
     */
    override fun renderState(state: MineState) {
        LogUtils.i(TAG, "renderState ${state.javaClass.simpleName}")
        when (state) {
            is MineState.EmptyState -> {
            }

            is MineState.ProfileLoaded -> {
                bindProfileState(state)
            }

            is MineState.ErrorState -> {
                LogUtils.i(TAG, "renderState Error: ${state.message}")
            }

            is MineState.ToolBarAlphaState -> {
                updateToolBarAlpha(state)
            }

            is MineState.RefreshState -> {
                (viewBinding()?.content?.infoCard as? ProfileHeaderView)?.viewModel?.refresh(
                    state.refresh
                )
            }

            is MineState.ScanShowState -> {
                updateScanShow(state.show)
            }

            else -> {}
        }
    }

    /**
     * Adds "user" only for a positive uid, so when the account service returns 0 or less the map
     * is empty. For example, uid 42 gives {"user"="42"}.
     */
    override fun getExtraParams(): HashMap<String?, String?> {
        val extraParams = HashMap<String?, String?>(2)
        val uid = ServiceLocator.getInstance().getAccountService().getUid()
        if (uid > 0) {
            extraParams["user"] = uid.toString()
        }
        return extraParams
    }

    /**
     * No skeleton is shown in dark app colour mode or on low-end devices. Otherwise close-pull is
     * switched on while the skeleton is visible, and the skeleton is built only when none exists
     * yet.
     */
    override fun showSkeleton() {
        if (DarkModeManager.getInstance().isDarkAppColorMode()) {
            return
        }
        if (DeviceUtils.isLowEndDevice()) {
            return
        }
        setClosePullEnabled(true)
        val skeletonRoot: ViewGroup = viewBinding()?.skeletonContainer ?: return
        if (skeletonScreen == null) {
            skeletonScreen =
                Skeleton.bind(skeletonRoot).load(R.layout.mine_skeleton_dark_layout).duration(1000)
                    .shimmer(false).color(R.color.color_0FFFFFFF).angle(0).show()
        }
    }

    /**
     * The spacer height is changed on the existing layout params object and is not reassigned to
     * the view.
     */
    override fun initView() {
        viewBinding()?.content?.spacerView?.let {
            val layoutParams = it.layoutParams
            layoutParams?.height = DensityUtils.dp2px(24)
        }
        // Seventy percent of the screen height minus 100dp, negated; see the worked example on the
        // field.
        scrollOffset = -(DensityUtils.getScreenHeight() * 0.7f - DensityUtils.dp2px(100)).toInt()
        bindViews()
    }

    /**
     * Undoes showSkeleton. The container view is removed from the root and skeletonScreen is
     * cleared only when the container exists, and close-pull is then switched off again.
     */
    override fun hideSkeleton() {
        super.hideSkeleton()
        skeletonScreen?.hide()
        if (viewBinding()?.skeletonContainer != null) {
            viewBinding()?.root?.removeView(viewBinding()?.skeletonContainer)
            skeletonScreen = null
        }
        setClosePullEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the owner set in bindViews.
        viewBinding()?.content?.infoCard?.lifecycleOwner = null
    }

    /**
     * ViewModelProvider scoped to this fragment returns the same MineViewModel while the
     * fragment's store lives. setRepository is called again every time this method runs.
     */
    override fun createViewModel(): MineViewModel {
        return ViewModelProvider(this).get(MineViewModel::class.java)
            .also { it.setRepository(repository) }
    }

    /**
     * Cards reload only when shouldRefresh allows it. Profile, earnings and quick lane reload on
     * every resume, and the profile is requested with whatever uid the account service returns,
     * with no sign-in check.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefresh()) {
            sendIntent(MineIntent.LoadCards(context, getCurrentPageId()))
        }
        var uid = ServiceLocator.getInstance().getAccountService().getUid()
        sendIntent(MineIntent.LoadUserProfile(pageName, uid))
        sendIntent(MineIntent.LoadEarnings)
        sendIntent(MineIntent.LoadQuickLane)
    }

    /**
     * On becoming visible, the profile and cards are reloaded unconditionally and the sign-in
     * state is checked, which may trigger page and menu refreshes.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val uid: Long = ServiceLocator.getInstance().getAccountService().getUid()
            sendIntent(MineIntent.LoadUserProfile(pageName, uid))
            sendIntent(MineIntent.LoadCards(context, getCurrentPageId()))
            observeLoginState()
        }
    }

    /**
     * Public hook for collapsing the list header; isDelay is passed straight to closeHeadView and
     * only logged here.
     */
    fun collapseHeadView(isDelay: Boolean) {
        viewBinding()?.listContainer?.apply {
            LogUtils.i(TAG, "close head view and animation is delay:$isDelay")
            closeHeadView(isDelay)
        }
    }

    /**
     * One branch per effect. Some branches skip the jump when context or activity is null, while
     * others pass a possibly null context straight on; unlisted effects are ignored.
     */
    override fun handleEffect(effect: MineEffect) {
        when (effect) {
            is MineEffect.OpenProfile -> {
                // When sign-in is needed, the full user object and scrollOffset go to
                // startWithLogin. Otherwise only the uid is passed, with 0 as the third argument.
                if (effect.needLogin) {
                    UserProfileThemeActivity.startWithLogin(
                        activity,
                        effect.user,
                        scrollOffset
                    )
                } else {
                    UserProfileThemeActivity.navigate(activity, effect.user.uid, 0)
                }
            }

            is MineEffect.PrinoLia -> {
                PrinoLiaActivity.start(
                    context,
                    true,
                    effect.data,
                    0L
                )
            }

            is MineEffect.NobleCenter -> {
                NobleCenterActivity.startWithSubScene(
                    context,
                    effect.data,
                    "9"
                )
            }

            is MineEffect.Setting -> {
                SettingActivity.start(context)
            }

            is MineEffect.OpenPage -> {
                PageJumpUtils.jump(context, effect.data)
            }

            is MineEffect.EditUserInfo -> {
                EditUserInfoActivity.start(activity)
            }

            is MineEffect.OpenWallet -> {
                JumpServiceHub.getInstance().appJumpService.jumpToWallet(context)
            }

            is MineEffect.OpenDownloads -> {
                context?.let {
                    MyDownloadActivity.start(it, 0)
                }

            }

            is MineEffect.OpenCollect -> {
                context?.let {
                    MyCollectActivity.start(it, effect.user, effect.index)
                }
            }

            is MineEffect.OpenRecharge -> {
                if (context != null) {
                    // The route is opened with intent_type 2 and only while the fragment has a
                    // context.
                    ARouter.getInstance().build("/ch/memberRecharge").withInt("intent_type", 2).navigation(context)
                }
            }

            is MineEffect.OpenHistory -> {
                context?.let {
                    MyHistoryActivity.start(it, 0)
                }
            }

            is MineEffect.OpenListen -> {
                context?.let {
                    MyListenActivity.start(it)
                }
            }

            is MineEffect.OpenPurchase -> {
                context?.let {
                    MyPurchaseActivity.start(it, 0)
                }
            }

            is MineEffect.OpenCreatorCenter -> {
                LogUtils.i(TAG, "navigateToCreatorCenter")
                val url = effect.data
                if (url != null) {
                    context?.let {
                        PageJumpUtils.jump(it, url)
                    }
                }
            }

            is MineEffect.SetListVisible -> {
                viewBinding()?.listContainer?.closeHeadView(effect.data)
            }

            is MineEffect.OpenEarnings -> {
                // The build environment decides whether the test or the production earnings page
                // opens.
                if (AppConfig.isTestEnvironment()) {
                    PageJumpUtils.jump(context, "http://test.reader.example/forapp/getUserProfit")
                } else {
                    PageJumpUtils.jump(context, "https://api.reader.example/forapp/getUserProfit")
                }
            }

            is MineEffect.OpenFollow -> {
                JumpServiceHub.getInstance().personJumpService
                    .openFollowList(context, true, ServiceLocator.getInstance().getAccountService().getUid())
            }

            is MineEffect.OpenSettingScheme -> {
                PageJumpUtils.jump(context, "readerapp://setting")
            }

            is MineEffect.OpenServiceHelp -> {
                activity?.let {
                    JumpServiceHub.getInstance().appJumpService.jumpToSetting(it)
                }
            }

            is MineEffect.OpenHelp -> {
                PageJumpUtils.jump(context, "https://api.reader.example/rule/help")
            }

            is MineEffect.OpenScan -> {
                context?.let { FullScreenScanActivity.launch(it) }
            }

            is MineEffect.OpenSearch -> {
                ARouter.getInstance().build("/ch/search").navigation(context)
            }

            is MineEffect.OpenUrl -> {
                PageJumpUtils.jump(context, effect.data)
            }

            is MineEffect.BindPhone -> {
                // Both fields must be non-empty before the password screen opens. The source is
                // parsed with toInt, which throws NumberFormatException for non-numeric text.
                val phone: String = effect.data.cellphone
                val token: String = effect.data.source
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(token)) {
                    JumpServiceHub.getInstance().personJumpService.openSetPassword(
                        activity,
                        getString(R.string.setting_password_title),
                        phone,
                        token.toInt(),
                        false
                    )
                }
            }

            is MineEffect.OpenPasswordSet -> {
                JumpServiceHub.getInstance().personJumpService.openAccountSecurity(activity, true)
            }

            else -> {}
        }
    }

    /**
     * Delivered on the main thread. It installs the pull callback regardless of sign-in state,
     * then reloads the profile for the current uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        bindPullCallback()
        sendIntent(
            MineIntent.LoadUserProfile(
                pageName,
                ServiceLocator.getInstance().getAccountService().getUid()
            )
        )
    }

    /**
     * LoginStateHelper decides which callback fires: onRefreshAll refreshes both the page and the
     * menu, and onRefresh refreshes only the page.
     */
    protected fun observeLoginState() {
        LoginStateHelper.check(activity, object : LoginStateHelper.Callback {
            override fun onRefreshAll() {
                sendIntent(MineIntent.RefreshPage(pageName))
                sendIntent(MineIntent.LoadMenu(pageName))
            }

            override fun onRefresh() {
                sendIntent(MineIntent.RefreshPage(pageName))
            }
        })
    }

    /**
     * Because the subscription is sticky, the last posted scan event is delivered as soon as the
     * fragment registers. The scan button therefore reflects events posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(pullEvent: ScanShowEvent?) {
        // A null event leaves the scan button unchanged.
        if (pullEvent == null) {
            return
        }
        updateScanShow(pullEvent.isShow)
    }

    /**
     * Replaces any earlier listener on the list container, so repeated calls from bindViews and
     * RefreshEvent do not stack. Progress and head-visibility callbacks are left empty.
     */
    private fun bindPullCallback() {
        viewBinding()?.listContainer?.setPullOrScrollCallbackListener(object :
            PersonalListContainer.ScrollCallbackListener {
            // Sends the pull state to the view model and returns its isPullEnabled answer, which
            // tells the container whether the pull may open.
            override fun onPullToOpen(isPulling: Boolean): Boolean {
                sendIntent(MineIntent.PullChanged(isPulling, context, getCurrentPageId()))
                return viewModel.isPullEnabled()
            }

            override fun onPullProgress(ratio: Float) {
            }

            override fun onHeadShown() {
            }

            override fun onPullReleased() {
                // Release and scroll changes are only forwarded; any toolbar alpha comes back
                // later as a ToolBarAlphaState.
                sendIntent(MineIntent.PullRelease)
            }

            override fun onScrollChanged(offset: Int) {
                sendIntent(MineIntent.ScrollChanged(offset))
            }

            override fun onHeadHidden() {
            }
        })
    }

    /**
     * Does nothing when the binding or the toolbar is null.
     */
    private fun updateToolBarAlpha(state: MineState.ToolBarAlphaState) {
        val toolbarAlpha: PersonalCenterToolBar? = this@HomeMineFragmentRead.viewBinding()?.toolBar
        toolbarAlpha?.setToolBarAlpha(state.alpha)
    }

    /**
     * Shared by ScanShowState rendering and the sticky scan event, so both paths set the same
     * toolbar flag.
     */
    private fun updateScanShow(show: Boolean) {
        val toolbarAlpha: PersonalCenterToolBar? = this@HomeMineFragmentRead.viewBinding()?.toolBar
        toolbarAlpha?.setToolBarScanShow(show)
    }

    /**
     * Called with true by showSkeleton and with false by hideSkeleton.
     */
    private fun setClosePullEnabled(enabled: Boolean) {
        viewBinding()?.listContainer?.let {
            it.setClosePullEvent(enabled)
        }
    }

    companion object {
        /**
         * Tag used for every log line in this class.
         */
        const val TAG: String = "HomeMineFragmentRead"
    }
}
