/*
 * Hosts a user's profile page, which is opened through the companion launchers with a user id or
 * preloaded login data, an optional card height, tab index and sub-tab id, and source-page extras.
 * Lifecycle callbacks, title-bar taps and info-card clicks become UserProfileAction values sent
 * through dispatch to UserProfileViewModel. The view model answers with states drawn by
 * renderState and one-off effects run by handleEffect. A PageData state rebuilds the tab area in a
 * fresh FrameLayout and posts a transaction that adds one PersonalComposeTabFragment. Coordinator
 * scroll callbacks fade the title bar and keep scrollState, which onResume sends back in
 * ResumeScroll.
 */
package com.solrino.person.homepage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import callback.PageCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.m_2
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.mvi.BaseMVIActivity
import com.solrino.base.baseclass.mvi.LoadState
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.collect.dynamic.util.ShareTextUtils
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.common.analytics.Analytics as AnalyticsEvent
import com.solrino.common.utils.CommonUtils
import com.solrino.data.person.DataPersonalTabList
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import com.solrino.person.homepage.bookshelf.PersonalComposeTabFragment
import com.solrino.person.homepage.view.UserProfileTitleBarRead
import com.solrino.person.mine.adapters.BaseInfoCardView
import com.solrino.person.mine.adapters.BaseInfoCardView.ClickType
import com.solrino.person.mine.adapters.BaseInfoCardView.FollowAction
import com.solrino.person.page.persenter.UserProfilePresenter
import com.solrino.person.personal.view.PersonalCoordinatorLayout
import com.solrino.person.remark.EditUserRemarkNameActivity
import com.solrino.router.ServiceRouter
import com.solrino.router.ali.RouterNavigator
import com.solrino.router.jump.RouterJump
import com.solrino.sharedbox.dynamic.ShareBusEvent

import contract.UserPageContract

import databinding.UserProfileReadBinding

import listener.NoDoubleClickListener

import log.LogUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import page.SourcePageProvider

/**
 * 用户主页容器 Activity。
 */
@Route(path = "/person/user_profile_page")
class UserProfileReadActivity :
    BaseMVIActivity<UserProfileReadBinding, UserProfileState, UserProfileAction, UserProfileEffect, UserProfileViewModel>(
    ),
    UserPageContract.IView,
    UXinTabLayout.OnTabSelectedListener,
    PageCallback {

    companion object {
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_USER_INFO = "user_info"
        const val EXTRA_USER_CARD_HEIGHT = "user_card_height"
        const val EXTRA_TAB_INDEX = "tab_index"
        const val EXTRA_SUB_TAB_ID = "sub_tab_id"
        /**
         * Default for subTabId in launchWithTab when the caller names no sub-tab.
         */
        const val NO_SUB_TAB_ID = -1

        /**
         * Values of scrollState: onTopAreaUp sets EXPANDED (also the start value) and
         * onTopAreaDown sets COLLAPSED.
         */
        private const val SCROLL_STATE_EXPANDED = 1
        private const val SCROLL_STATE_COLLAPSED = 2
        private const val TAG = "UserProfileReadActivity"

        /**
         * Builds the shared base intent: source page and data are copied only when the context is
         * a SourcePageProvider, under the same keys launchWithTab uses.
         */
        private fun createIntent(context: Context): Intent {
            val intent = Intent(context, UserProfileReadActivity::class.java)
            // 透传来源页信息
            if (context is SourcePageProvider) {
                intent.putExtra("key_source_page", context.getSourcePage())
                intent.putExtra("key_source_data", context.getSourceData())
            }
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        /**
         * Passes preloaded DataLogin and the card height that initView hands to the coordinator
         * layout; a null activity does nothing, and overridePendingTransition(0, 0) opens the page
         * with no transition animation.
         */
        fun launchWithUserInfo(activity: Activity?, login: DataLogin?, cardHeight: Int) {
            if (activity == null) return
            val intent = createIntent(activity)
            intent.putExtra(EXTRA_USER_INFO, login)
            intent.putExtra(EXTRA_USER_CARD_HEIGHT, cardHeight)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Sends only the user id, so the card height read in initView falls back to 0; a null
         * context does nothing.
         */
        fun launch(context: Context?, userId: Long) {
            if (context == null) return
            val intent = createIntent(context)
            intent.putExtra(EXTRA_USER_ID, userId)
            context.startActivity(intent)
        }

        @JvmOverloads
        fun launchWithTab(context: Context?, userId: Long, tabIndex: Int, subTabId: Int = NO_SUB_TAB_ID) {
            val postcard = RouterNavigator.getInstance().build("/person/user_profile_page")
                .withLong(EXTRA_USER_ID, userId)
                .withInt(EXTRA_TAB_INDEX, tabIndex)
                .withInt(EXTRA_SUB_TAB_ID, subTabId)
            if (context is SourcePageProvider) {
                postcard.withString("key_source_page", context.getSourcePage())
                postcard.withSerializable("key_source_data", context.getSourceData())
            }
            postcard.navigation()
        }
    }

    // ===== 属性 =====
    private var presenter: UserProfilePresenter? = null
    private var currentFragment: BaseFragment? = null
    /**
     * Scroll distance in pixels (150dp, set in initView) over which the title bar goes from fully
     * clear to fully shown.
     */
    private var collapseThreshold = 0
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Read and written only through the getter and setter pair further down; nothing else in this
     * activity checks it.
     */
    private var titleBarEnabled = true
    private var cardScrollEnabled = true
    /**
     * Non-null only while the card skeleton is showing; hideSkeleton clears it.
     */
    private var skeletonScreen: m_2? = null
    private var scrollState = SCROLL_STATE_EXPANDED
    private var initialized = false

    // ===================================================================
    // MVI 标准回调
    // ===================================================================

    override fun inflateBinding(): UserProfileReadBinding =
        UserProfileReadBinding.inflate(layoutInflater)

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it outlives configuration
     * changes of the same activity.
     */
    override fun createViewModel(): UserProfileViewModel =
        ViewModelProvider(this).get(UserProfileViewModel::class.java)

    /**
     * PageData rebuilds the tabs, InfoCard fills the title bar and card, and FollowState only
     * updates the follow button on the card.
     */
    override fun renderState(state: UserProfileState) {
        when (state) {
            is UserProfileState.PageData -> onPageDataLoaded(state)
            is UserProfileState.InfoCard -> {
                hideSkeleton()
                // The presenter is created on the first InfoCard state and reused for later ones,
                // and the title bar gets the same instance.
                if (presenter == null) {
                    presenter = UserProfilePresenter(this, this)
                }
                binding?.titleBar?.setData(state.infoCardData?.userInfo, presenter, TAG)
                bindInfoCardData(state)
            }
            is UserProfileState.FollowState -> {
                binding?.personalInfoCard?.viewModel?.updateFollowStatus(state.isFollowed)
            }
        }
    }

    /**
     * Effects run once each: closing, opening the editor, or opening the remark editor with the
     * user id, nickname and current remark from the effect.
     */
    override fun handleEffect(effect: UserProfileEffect) {
        when (effect) {
            is UserProfileEffect.Close -> closeActivity()
            is UserProfileEffect.EditUserInfo -> {
                EditUserInfoActivity.launch(this)
            }
            is UserProfileEffect.Remark -> {
                EditUserRemarkNameActivity.launch(
                    this, TAG,
                    effect.userId,
                    effect.nickname,
                    effect.remark
                )
            }
            is UserProfileEffect.Refresh -> refreshData()
        }
    }

    /**
     * The base class handles every load state; a Success also removes the skeleton in case no
     * InfoCard state has done so yet.
     */
    override fun onLoadState(loadState: LoadState) {
        super.onLoadState(loadState)
        if (loadState is LoadState.Success) {
            hideSkeleton()
        }
    }

    override fun requestData() {
        super.requestData()
    }

    /**
     * The "user" entry is added only for a positive userId, so an unknown or zero id reports an
     * empty map.
     */
    override fun getReportParams(): HashMap<String, String> {
        return HashMap<String, String>(2).apply {
            if (viewModel.userId > 0) {
                put("user", viewModel.userId.toString())
            }
        }
    }

    /**
     * Constant source name, also passed to the Resume action, the tab fragment and the info card
     * binding.
     */
    override fun getSourcePage(): String {
        return "profile_visit"
    }

    fun trackEvent(pageName: String?, action: String?, currentTab: String?, extra: HashMap<String, String>?) {
        AnalyticsEvent.getInstance().build(this, pageName, action).setCurrentTab(currentTab).setExtra(extra).report()
    }

    /**
     * onShareResult is an EventBus subscriber, so this page reports that it uses the event bus.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun isReportPageView(): Boolean {
        return true
    }

    override fun isReportDuration(): Boolean {
        return true
    }

    override fun initSkeleton() {
        showMineInfoSkeleton()
    }

    override fun onTabReselected(tab: UXinTabLayout.Tab?) {
    }

    override fun onTabSelected(tab: UXinTabLayout.Tab) {
    }

    override fun onTabUnselected(tab: UXinTabLayout.Tab) {
    }

    // ===================================================================
    // 初始化
    // ===================================================================

    @SuppressLint("WrongConstant")
    override fun initView() {
        // Screen size is stored and the collapse threshold converted from dp to pixels before any
        // scroll callback can divide by it.
        screenWidth = ScreenUtils.getScreenWidth(this)
        screenHeight = ScreenUtils.getScreenHeight(this)
        LogUtils.log(TAG, "UserProfileActivity screenHeight:$screenHeight")
        collapseThreshold = ScreenUtils.dip2px(this, 150f)

        // Back closes the page directly, while the more button goes through the view model as a
        // TitleBarRemark action.
        binding?.titleBar?.setOnClickTitleBarListener(object : UserProfileTitleBarRead.OnClickTitleBarListener {
            override fun onBackClick() {
                finish()
            }

            override fun onMoreClick() {
                dispatch(UserProfileAction.TitleBarRemark(this@UserProfileReadActivity))
            }
        })

        binding?.coordinatorLayout?.setGuideViewStub(binding?.guideViewStub)
        binding?.coordinatorLayout?.setScrollChangeListener(object : PersonalCoordinatorLayout.OnScrollChangeListener {
            // 根据滚动距离调整标题栏透明度
            override fun onScrollChanged(i: Int) {
                // Progress is clamped to 0..1; with collapseThreshold 450px, a scroll of 225 gives
                // 225 / 450 = 0.5, and 600 gives 1.
                if (i <= 0) {
                    binding?.titleBar?.setScrollProgress(0F)
                } else if (i < collapseThreshold) {
                    val ratio = i * 1.0f / collapseThreshold
                    binding?.titleBar?.setScrollProgress(ratio)
                } else {
                    binding?.titleBar?.setScrollProgress(1F)
                }
            }

            // Marks the page collapsed so the next onResume reports it, and sends a
            // "top_area_down" event with tab "4".
            override fun onTopAreaDown() {
                scrollState = SCROLL_STATE_COLLAPSED
                trackEvent("default", "top_area_down", "4", null)
            }

            override fun onTopAreaUp() {
                scrollState = SCROLL_STATE_EXPANDED
            }
        })

        // 绑定信息卡片
        binding?.personalInfoCard?.setLifecycleOwner(this)
        // Listeners are attached after the card gets this activity as its lifecycle owner.
        bindInfoCardListeners()

        // 卡片高度
        val userCardHeight = intent.getIntExtra(EXTRA_USER_CARD_HEIGHT, 0)
        // A launch without EXTRA_USER_CARD_HEIGHT passes 0 here.
        binding?.coordinatorLayout?.setUserCardHeight(userCardHeight)

        setupTabs()

        // 背景点击
        binding?.userProfileBg?.setOnClickListener(backgroundClickListener)

        // 关注提示
        binding?.personalInfoCard?.setFollowToast(true)
    }

    /**
     * Init goes first because it carries the launch intent; PageView and requestData follow in
     * that order.
     */
    override fun initData() {
        dispatch(UserProfileAction.Init(intent, this, getPageName()))
        dispatch(UserProfileAction.PageView(getPageName(), this))
        requestData()
    }

    // ===================================================================
    // 页面数据渲染
    // ===================================================================

    private fun refreshData() {
    }

    /**
     * When the state reports isReCreate, the existing tab area is left as it is and nothing is
     * rebuilt.
     */
    private fun onPageDataLoaded(state: UserProfileState.PageData) {
        if (state.isReCreate()) return
        updatePage(state.appConfig, state.userId)
    }

    /**
     * 更新页面 TAB 和 Fragment。
     */
    private fun updatePage(personalTabList: List<DataPersonalTabList>?, userId: Long) {
        // Shows the empty tips when no tab data exists; otherwise replaces the tab container's
        // content with a new host view for the fragment.
        LogUtils.log(TAG, "updatePage: start")
        if (binding == null) {
            LogUtils.log(TAG, "updatePage: binding is null")
            return
        }

        // A null or empty list gets the empty tips and no fragment.
        if (personalTabList.isNullOrEmpty()) {
            LogUtils.log(TAG, "updatePage: mTabFragmentArray is empty")
            showEmptyTips()
            return
        }

        // 清空容器
        binding?.tabContainer?.removeAllViews()
        LogUtils.log(TAG, "updatePage: container cleared")

        // 创建唯一 Container —— 生成动态 ID
        val container = binding?.tabContainer?.let { parent ->
            parent.clipToOutline = true
            // Each rebuild makes a new FrameLayout with View.generateViewId(), so the fragment is
            // placed by an id unique in this hierarchy; the old container was removed just above.
            FrameLayout(parent.context).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }.also { parent.addView(it) }
        }

        // 通过 post 提交 Fragment
        container?.post {
            // Posting defers the commit to a later main-thread message, after the new container
            // has been added to tabContainer.
            commitTabFragment(container, userId, personalTabList)
        }
    }

    /**
     * 在 Container 中提交统一的 PersonalComposeTabFragment，已存在的旧实例先移除。
     */
    private fun commitTabFragment(
        container: View,
        userId: Long,
        personalTabList: List<DataPersonalTabList>
    ) {
        // The same tag is used for the lookup and for adding the new fragment, so the next rebuild
        // finds the fragment added here.
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag("PersonalComposeTabFragment")?.let {
            transaction.w(it)
        }

        // The fragment gets the user id, the full tab list and this page's source name.
        val fragment = PersonalComposeTabFragment.newInstance(
            userId,
            personalTabList,
            getSourcePage()
        )
        transaction.g(container.id, fragment, "PersonalComposeTabFragment")
        transaction.n()
    }

    // ===================================================================
    // 信息卡片 - 绑定与数据
    // ===================================================================

    private fun bindInfoCardListeners() {
        // If the card view is not a BaseInfoCardView, no click or follow listeners are set.
        val adapter = binding?.personalInfoCard as? BaseInfoCardView
        if (adapter == null) return

        // Most click types become view-model actions; login and editor navigation start directly
        // from here, and unlisted types are ignored.
        adapter.setClickInfoCardListener { clickType ->
            when (clickType) {
                ClickType.HeadClick -> dispatch(UserProfileAction.HeadClick(this, getPageName()))
                ClickType.EditUserInfo -> dispatch(UserProfileAction.EditUserInfo(this))
                ClickType.SendPerMsgCheck -> dispatch(UserProfileAction.SendPerMsgCheck(this, getPageName()))
                ClickType.ToGuardRank -> dispatch(UserProfileAction.ToGuardRank(this))
                ClickType.ToFollowPage -> dispatch(UserProfileAction.ToFollowPage(this))
                ClickType.ToFansPage -> dispatch(UserProfileAction.ToFansPage(this))
                ClickType.ToEditUserRemarkName -> dispatch(UserProfileAction.ToEditUserRemarkName(this, getPageName()))
                ClickType.ToLoginPage -> RouterJump.getInstance().getAccountRouter().toLoginPage(this, true)
                ClickType.GuardSealClick -> dispatch(UserProfileAction.GuardSealClick(this))
                ClickType.SmallShopClick -> dispatch(UserProfileAction.SmallShopClick(this))
                ClickType.ToPraised -> dispatch(UserProfileAction.ToPraised(this))
                ClickType.ToEditorPage -> EditUserInfoActivity.launchEditor(this, false, 1)
                else -> {
                }
            }
        }

        // Follow callbacks that arrive after the page is destroyed are dropped, as are ones with a
        // null isFollow.
        adapter.setFallowCallBack { followType, isFollow ->
            if (isPageDestroyed()) return@setFallowCallBack
            when (followType) {
                FollowAction.FollowResult -> isFollow?.let {
                    dispatch(UserProfileAction.FollowResult(it))
                }
                FollowAction.FollowClick -> isFollow?.let {
                    dispatch(UserProfileAction.FollowClick(this, it))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returns without binding if the card view or its view model is missing.
     */
    private fun bindInfoCardData(state: UserProfileState.InfoCard) {
        val cardView = binding?.personalInfoCard ?: return
        val viewModel = cardView.viewModel ?: return

        viewModel.bindData(
            state.infoCardData?.userInfo,
            false,
            getSourcePage(),
            false,
            state.userType,
            state.userTags,
            null,
            this
        )
    }

    // ===================================================================
    // 关闭页面
    // ===================================================================

    fun closeActivity() {
        finish()
    }

    // ===================================================================
    // 背景点击
    // ===================================================================

    private val backgroundClickListener = object : NoDoubleClickListener {
        override fun onNoDoubleClick(v: View) {
            // The listener is shared by id check, so only the profile background restores the top
            // area.
            if (v.id == R.id.user_profile_bg) {
                binding?.coordinatorLayout?.restoreTopArea()
            }
        }
    }

    // ===================================================================
    // 骨架屏
    // ===================================================================

    private fun showMineInfoSkeleton() {
        // The skeleton shows only outside day mode and when skeletons are not switched off, and it
        // uses the dark skeleton layout.
        if (DarkModeManager.getInstance().isDayMode(this)) return
        if (CommonUtils.isSkeletonDisabled()) return

        binding?.infoCardContainer?.let { cardView ->
            skeletonScreen = Skeleton.bind(cardView)
                .e(R.layout.mine_info_skeleton_dark_layout)
                .c(1000)
                .shimmer(false)
                .b(R.color.color_0FFFFFFF)
                .a(0)
                .show()
        }
    }

    /**
     * After the first call the field is null, so calling again does nothing.
     */
    fun hideSkeleton() {
        skeletonScreen?.let { it.hide() }
        skeletonScreen = null
    }

    // ===================================================================
    // 生命周期
    // ===================================================================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 with RESULT_OK yields a ShareResult action with the "result_data"
        // string; every result, matched or not, is then passed to the share service.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val extraData = data?.getStringExtra("result_data")
            dispatch(UserProfileAction.ShareResult(extraData))
        }
        ServiceRouter.getInstance().getShareService().onActivityResult(requestCode, resultCode, data, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the lifecycle owner keeps the card from holding this destroyed activity.
        binding?.personalInfoCard?.setLifecycleOwner(null)
    }

    override fun onPause() {
        super.onPause()
        dispatch(UserProfileAction.Pause(this))
    }

    /**
     * Resume is dispatched before the base onResume runs; ResumeScroll follows with the
     * scrollState stored by the last scroll callback.
     */
    override fun onResume() {
        dispatch(UserProfileAction.Resume(getSourcePage(), this))
        super.onResume()
        dispatch(UserProfileAction.ResumeScroll(this, scrollState))
    }

    // ===================================================================
    // 分享结果
    // ===================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareResult(event: ShareBusEvent) {
        if (isDetached) return
        // Share events from other pages are ignored by comparing the event's pageHashCode with
        // this activity's hashCode().
        if (event.pageHashCode != hashCode()) return

        // Per the log texts, 100 is failure, 101 is cancel and 200 is success; any other type gets
        // no toast.
        when (event.type) {
            100 -> {
                LogUtils.log(TAG, "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE ${event.sharePlatform} ${event.errorMessage}")
                ToastUtils.showToast(getString(R.string.share_fail))
            }
            101 -> {
                LogUtils.log(TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL ${event.sharePlatform} ")
                ToastUtils.showToast(getString(R.string.share_cancel))
            }
            200 -> {
                LogUtils.log(TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS ${event.sharePlatform} ${event.pageHashCode}")
                // ShareTextUtils picks the success text resource from the event itself.
                ToastUtils.showToast(getString(ShareTextUtils.getSuccessTextRes(event)))
            }
        }
    }

    // ===================================================================
    // Getter/Setter
    // ===================================================================

    fun isCardScrollEnabled(): Boolean = cardScrollEnabled

    fun isTitleBarEnabled(): Boolean = titleBarEnabled

    fun setCardScrollEnabled(enabled: Boolean) {
        cardScrollEnabled = enabled
    }

    fun setTitleBarEnabled(enabled: Boolean) {
        titleBarEnabled = enabled
    }

    /**
     * Turns the tab container into a full-height empty view: it clears the children, inflates the
     * empty layout, then sets the tip text, size and icon.
     */
    private fun showEmptyTips() {
        binding?.tabContainer?.let { container ->
            container.setBackgroundResource(R.drawable.rect_skin_ffffff)
            container.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
            container.removeAllViews()
            LayoutInflater.from(container.context).inflate(R.layout.item_empty_view, container, true)
            val tipsTextView = container.findViewById<TextView>(R.id.empty_tv)
            if (tipsTextView != null) {
                tipsTextView.text = getString(R.string.person_reader_empty_tips)
                tipsTextView.textSize = 15.0F
                (tipsTextView.layoutParams as? LinearLayout.LayoutParams)?.topMargin = DensityUtils.dp2px(6)
            }
            container.findViewById<ImageView>(R.id.empty_icon)
                ?.setImageResource(R.drawable.person_icon_profile_tab_empty)
        }
    }

    private fun setupTabs() {
    }
}
