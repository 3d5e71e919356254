/*
 * Shows a user's profile page: a collapsible coordinator layout with a background image, an info
 * card, a title bar, and either a ViewPager of up to four typed tabs or a single compose tab
 * fragment. View callbacks and lifecycle hooks turn input into ThemeAction intents that go through
 * dispatchIntent to UserProfileViewModel. The activity renders the userInfoState and updateTabList
 * state slices and the one-off ThemeUiEvent events collected in startObserving. Scrolling drives
 * the title alpha and mScrollFlag, which decides which of two background pictures is shown and
 * which is prefetched into the cache directory. Tab titles, fragments and mTabList stay
 * index-aligned, and pending flags let one programmatic tab selection skip its analytics event.
 */
package com.solrino.person.personal.homepage.theme

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ethanhua.skeleton.Skeleton
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.mvi.BaseMVIActivity
import com.solrino.base.baseclass.mvi.BaseMVIViewModel
import com.solrino.base.baseclass.mvi.UiMarker
import com.solrino.base.baseclass.mvi.extension.collectSingleEvent
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.edge.applyStatusBarPadding
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils2 as ResUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.file.FileUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.storage.StorageUtils
import com.solrino.basemodule.utils.ImageLoadRequest
import com.solrino.basemodule.view.uxintablayout.TabScaleTransformer
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.collect.dynamic.util.ShareMessageUtils
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.person.DataBackgroundPicResp
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.person.DataStaffRecruitmentResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import com.solrino.person.helper.PersonHelper
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.person.page.persenter.PersonSharePresenter
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.homepage.PersonalDataTabFragment
import com.solrino.person.personal.homepage.PersonalHomePageDynamicFragment
import com.solrino.person.personal.homepage.PersonalListenTabFragment
import com.solrino.person.personal.homepage.PersonalWorksTabFragment
import com.solrino.person.personal.homepage.TabPagerAdapter
import com.solrino.person.personal.homepage.theme.tab.PersonalComposeTabFragment
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme
import com.solrino.person.personal.view.PersonalCoordinatorLayout
import com.solrino.person.utils.PersonPermissionHelper
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.dynamic.ShareResultEvent
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setVisibleOrGone
import com.solrino.sharedbox.identify.level.LevelResolver
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.dp
import com.solrino.ui.progress.HorizontalProgressBar
import com.solrino.ui.round.RCLinearLayout
import person.binding.PersonalPromptBarBinding
import person.binding.ProfileBinding as UserProfileThemeBinding
import app.bus.EventBus
import net.melsatia.RequestInfoProvider
import click.DebouncedClickListener
import app.login2.LoginContract
import app.config2.DeepLinks
import guide.CancelFollowGuideTaskEvent
import app.floating.FollowGuideManager
import followguide.FollowGuidePopup
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import personal.layout.PersonalLayoutHelper
import log.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import personalinfo.FollowAction
import infocard.PersonalInfoViewModel
import personalinfo.UserProfileAction
import playback2.ReadyCheck
import app.router.UxRouter
import java.io.File
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 个人主页（主题化）
 */
@Route(path = "/person/user_profile_page")
class UserProfileThemeActivity :
    BaseMVIActivity<UserProfileThemeBinding>(), LoginContract.LoginPresenter,
    UXinTabLayout.OnTabChangedListener,
    ReadyCheck {
    // MARK: - Nav companion
    companion object Nav {
        const val TAG: String = "UserProfileThemeActivity"

        /**
         * These are the values of mScrollFlag. DEFAULT_TAB_TYPE is the start value and is set when
         * the header collapses; ALT_TAB_TYPE is set when it expands. loadBackgroundPic uses this
         * value to choose which picture to show and which to prefetch.
         */
        private const val DEFAULT_TAB_TYPE = 1
        private const val ALT_TAB_TYPE = 2

        const val KEY_USER_INFO = "user_info"
        const val KEY_USER_CARD_HEIGHT = "user_card_height"
        /**
         * These extras travel in the launch Intent that loadData hands to ThemeAction.InitData.
         * navigate writes the tab index and sub tab id, while start and startWithLogin leave them
         * out.
         */
        const val KEY_TAB_INDEX: String = "tab_index"
        const val KEY_SUB_TAB_ID: String = "sub_tab_id"
        /**
         * In buildTabs this marks that no matching tab index was found. In navigate it is the
         * default for "no sub tab".
         */
        const val NO_INDEX: Int = -1

        /**
         * The flag lives in the companion, so every instance of this activity in the process
         * shares it, and nothing here resets it. preloadBackground skips folded preloads until
         * some instance has done an expanded one.
         */
        private var isBgLoaded = false
        const val KEY_USER_ID = "user_id"

        /**
         * When the caller is a RequestInfoProvider, its channel and headers are copied as source
         * extras. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android requires to
         * start an activity from outside an activity context.
         */
        private fun buildIntent(context: Context): Intent {
            val intent = Intent(context, UserProfileThemeActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.getChannel())
                intent.putExtra("key_source_data", context.getHeaders())
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        /**
         * Passes login data the caller already has, together with its card height, and turns off
         * the transition with overridePendingTransition(0, 0). A null activity does nothing.
         */
        fun startWithLogin(
            activity: Activity?, dataLogin: DataLogin?, cardHeight: Int
        ) {
            if (activity == null) return
            val intent = buildIntent(activity)
            intent.putExtra(KEY_USER_INFO, dataLogin)
            intent.putExtra(KEY_USER_CARD_HEIGHT, cardHeight)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Opens the page by user id only; a null context returns without starting anything.
         */
        fun start(context: Context?, userId: Long) {
            if (context == null) return
            val intent = buildIntent(context)
            intent.putExtra(KEY_USER_ID, userId)
            context.startActivity(intent)
        }

        @JvmOverloads
        fun navigate(
            context: Context?,
            userId: Long,
            tabIndex: Int,
            subTabId: Int = NO_INDEX
        ) {
            val postcard = UxRouter.getInstance().buildPostcard("/person/user_profile_page")
                .withLong(KEY_USER_ID, userId)
                .withInt(KEY_TAB_INDEX, tabIndex)
                .withInt(KEY_SUB_TAB_ID, subTabId)
            (context as? RequestInfoProvider)?.let { provider: RequestInfoProvider ->
                with(postcard) {
                    withString("key_source_page", provider.getChannel())
                    withSerializable("key_source_data", provider.getHeaders())
                }
            }
            postcard.navigation()
        }
    }

    // MARK: - Properties
    private var mCurrentFragment: BaseFragment? = null
    /**
     * Holds the kept tabs in pager order. onTabSelected maps a tab position to a tab id through
     * this list, so it must stay aligned with mTabTitles and with the adapter pages.
     */
    private var mTabList: List<DataPersonalTabList>? = ArrayList()
    private val mProfileViewModel: UserProfileViewModel by viewModels()
    /**
     * The info card gets this as its viewModel in initView, and requestProfile feeds it user data.
     */
    val mPersonalViewModel: PersonalInfoViewModel by viewModels()

    private var mTabTitles: ArrayList<String>? = ArrayList()
    private var mTabFragmentArray: ArrayList<Fragment>? = ArrayList()
    private var mViewPagerAdapter: TabPagerAdapter? = null

    private var mScreenWidth = 0
    private var mScreenHeight = 0
    private var mCardHeight = 0
    /**
     * The scroll distance over which the title fades in and the mask alpha is updated. initView
     * sets it to 150dp in pixels.
     */
    private var mMaxScroll2O = 0

    private var mPresenter: PersonSharePresenter? = null
    /**
     * removeTabAt sets this flag. While it is true, onTabSelected only resets the selection and
     * restyles the tabs instead of tracking, and applyTabTitleStyle clears it after rebuilding the
     * custom tab views.
     */
    private var mTabTitleResetFlag = false
    /**
     * When one of these is false, the next selection of the works tab (id 2) or the dynamic tab
     * (id 3) counts as programmatic: onTabSelected sets the flag back to true and skips the
     * analytics event.
     */
    private var mIsWorkTab: Boolean = true
    private var mIsHomeTab: Boolean = true
    private var mScrollFlag = DEFAULT_TAB_TYPE

    private var followPop: FollowGuidePopup? = null
    private var staffRecruitBinding: PersonalPromptBarBinding? = null

    /**
     * Built lazily from mScreenWidth and mScreenHeight, so it must not be read before initView
     * sets them. Each load changes its listener and cache path.
     */
    private val mBgImageOptions: ImageOptions by lazy { createBgOptions() }

    /**
     * Debounced so that rapid taps on the background toggle the coordinator's expand state only
     * once.
     */
    private val mClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            if (v.id == R.id.user_profile_bg) {
                (getCurrentBinding()?.getPersonalCoordinatorLayout() as? PersonalCoordinatorLayout)?.toggleExpand()
            }
        }
    }

    /**
     * onTabSelected posts this after a tab removal, so the pager falls back to the first page
     * before the tabs are restyled.
     */
    private fun scrollPagerToFirst() {
        getCurrentBinding()?.getViewPagerTabLayout()?.setCurrentItem(0)
    }

    /**
     * Both wrappers call applyTabTitleStyle directly. The deferral happens in the callers, which
     * post these wrappers to the tab layout's message queue.
     */
    private fun applyTabTitleStyleAsync() {
        applyTabTitleStyle()
    }

    private fun applyTabTitleStyleLater() {
        applyTabTitleStyle()
    }

    /**
     * Only the first PersonalDataTabFragment found is refreshed. Nothing happens when the fragment
     * list is null or holds no data tab.
     */
    private fun notifyPersonalDataTab() {
        val fragments = mTabFragmentArray ?: return
        for (fragment in fragments) {
            if (fragment is PersonalDataTabFragment) {
                fragment.requestRefresh()
                return
            }
        }
    }

    /**
     * Tells the ViewModel to release the follow-guide countdown task, then dismisses the popup and
     * drops it, so that showFollowGuide builds a new one next time.
     */
    private fun clearFollowGuide() {
        dispatchIntent(ThemeAction.ReleaseFollowCountDownTask(this))
        followPop?.dismiss()
        followPop = null
    }

    /**
     * member_type is added only when the account service returns an account; otherwise the event
     * is sent with empty params.
     */
    private fun trackPlaylistClick() {
        val params = HashMap<String, String>(2)
        val account = ServiceLocator.getInstance().getAccountService().getAccount()
        account?.let {
            params["member_type"] = it.memberType.toString()
        }
        // 点击歌单Tab
        Analytics.getInstance().track(this, "consume", "click_profile_page_playlist")
            .eventId("1")
            .params(params)
            .send()
    }

    /**
     * Does nothing unless a tab was removed. The flag is cleared only when the tab layout is
     * present, so a missing binding leaves it set for a later call.
     */
    private fun applyTabTitleStyle() {
        if (mTabTitleResetFlag) {
            getCurrentBinding()?.let { binding ->
                binding.getUXinTabLayoutTabLayout()?.let { tabLayout ->
                    val tabCount = tabLayout.tabCount
                    for (i in 0 until tabCount) {
                        val tab = tabLayout.getTabAt(i)
                        tab?.setCustomView(R.layout.tab_user_profile_text)
                    }
                    mTabTitleResetFlag = false
                }
            }
        }
    }

    private fun loadBackgroundPic(bgPicResp: DataBackgroundPicResp, showBlur: Boolean?) {
        // When collapsed (DEFAULT_TAB_TYPE), bgFoldPic is shown and bgPic is prefetched; when
        // expanded, the two are swapped. The local names therefore follow the collapsed case: the
        // local bgFoldPic is always the picture shown now.
        val bgFoldPic = if (mScrollFlag == DEFAULT_TAB_TYPE) {
            bgPicResp.bgFoldPic
        } else {
            bgPicResp.bgPic
        }
        val bgPic = if (mScrollFlag == DEFAULT_TAB_TYPE) {
            bgPicResp.bgPic
        } else {
            bgPicResp.bgFoldPic
        }
        val isPad = DeviceUtils.isPad()

        val imageView = getCurrentBinding()?.getUserProfileImageView() as? ImageView
        // On a pad, or when blur is requested, the other picture is only preloaded and the shown
        // one is loaded directly through the shared options with their listener cleared. The
        // cache-file handling below is skipped in this case.
        if (isPad || showBlur == true) {
            mBgImageOptions.listener(null)
            ImageLoader2.getInstance().preload(this, bgPic, mBgImageOptions)
            ImageLoader2.getInstance().load(imageView, bgFoldPic, mBgImageOptions)
            return
        }

        // 优先使用本地缓存的背景图
        val bgFoldFileName = bgFoldPic.substring(bgFoldPic.lastIndexOf("/") + 1)
        // The cache file name is the text after the last '/', so a URL ending in /bg/a.webp maps
        // to cacheDir/a.webp. With no '/', lastIndexOf returns -1 and the whole string is used.
        val bgFoldCachePath = StorageUtils.cacheDir() + File.separator + bgFoldFileName
        // A cached file is shown straight from disk. Otherwise the picture is downloaded to that
        // path, and the listener below shows it from the file once the download is ready.
        if (FileUtils.exists(bgFoldCachePath)) {
            ImageLoader2.getInstance().loadFile(imageView, bgFoldCachePath)
        } else {
            // These settings go on the lazily built, shared mBgImageOptions. applyBackground's
            // no-picture branch and the pad or blur branch above set its listener back to null.
            mBgImageOptions.cachePath(bgFoldCachePath)
            // Failures are only logged. onResourceReady reads the image view from the binding
            // again when it fires, loads the cache file only if the resource is a File, and
            // returns true in both branches.
            val checkLisenter = object : ImageLoadListener<Any>() {
                override fun onLoadFailed(e: Exception?): Boolean {
                    Logger2.info(TAG, "crBgUrl onLoadFailed Exception：" + (e?.message ?: ""))
                    return super.onLoadFailed(e)
                }

                override fun onResourceReady(resource: Any?): Boolean {
                    if (resource is File) {
                        ImageLoader2.getInstance()
                            .loadFile(getCurrentBinding()?.getUserProfileImageView() as? ImageView, bgFoldCachePath)
                    } else {
                        Logger2.info(TAG, "crBgUrl onLoadFailed Object is not File")
                    }
                    return true
                }
            }
            mBgImageOptions.listener(checkLisenter)
            ImageLoader2.getInstance().download(this, bgFoldPic, mBgImageOptions)
        }

        // Prefetches the other picture at half screen size into its own cache file, so that a
        // later collapse or expand finds it with FileUtils.exists. Its empty listener ignores the
        // download result.
        val bgFileName = bgPic.substring(bgPic.lastIndexOf("/") + 1)
        val bgCachePath =
            StorageUtils.cacheDir() + File.separator + bgFileName
        if (FileUtils.exists(bgCachePath).not()) {
            val preOptions = ImageOptions.builder()
                .overrideSize(mScreenWidth.div(2), mScreenHeight.div(2))
                .cachePath(bgCachePath)
                .listener(object : ImageLoadListener<Any>() {})

            ImageLoader2.getInstance().download(this, bgPic, preOptions)
        }

    }

    /**
     * Width is the screen width capped at dimen_large_screen_max_width, minus 20dp; height is
     * fixed at 101dp. Example: a 1080px screen with a wider cap at density 3 gives 1080 - 60 =
     * 1020px.
     */
    private fun sizeLevelDialogView(view: View) {
        val screenWidth = DensityUtils.getScreenWidth(this).toDouble()
        val maxWidth =
            resources.getDimensionPixelSize(R.dimen.dimen_large_screen_max_width).toDouble()
        val targetWidth = min(screenWidth, maxWidth).toInt()

        val params = view.layoutParams
        params.width =
            targetWidth - DensityUtils.dp2px(this, 20f)
        params.height = DensityUtils.dp2px(this, 101f)
        view.layoutParams = params
    }

    private fun updateFollowCards() {
        // The tab section is laid out through PersonalLayoutHelper only when ClientStatusChecker
        // reports is14. The listed tab row, title bar and app bar container are passed along with
        // the card, tab views, line, mask and content container.
        if (ClientStatusChecker.getInstance().is14()) {
            val willChangeViewGroup = listOf<View?>(
                getCurrentBinding()?.getLinearLayoutTabLayout(),
                getCurrentBinding()?.getFrameLayoutTitleBar(),
                getCurrentBinding()?.getAppBarContainer()
            )

            PersonalLayoutHelper.instance.layoutTabSection(
                willChangeViewGroup,
                getCurrentBinding()?.getInfoCardViewTheme(),
                getCurrentBinding()?.getLinearLayoutTabLayout(),
                getCurrentBinding()?.getUXinTabLayoutTabLayout(),
                getCurrentBinding()?.getViewCardLine(),
                getCurrentBinding()?.getViewMask(),
                getCurrentBinding()?.getBoundontentContainer()
            )
        }
    }

    /**
     * A state flagged init is ignored. Otherwise, read-style mode hosts all tabs in one
     * PersonalComposeTabFragment through updatePage, and every other mode builds the ViewPager
     * tabs here.
     */
    private fun handleTabData(tabUiState: UserProfileState.UpdateTabList) {
        // 处理tab基础信息
        if (tabUiState.init) {
            return
        }
        if (PersonPermissionHelper.isReadStyleEnabled()) {
            updatePage(tabUiState.tabData, tabUiState.userId)
        } else {
            buildTabs(tabUiState)
        }
    }

    private fun buildTabs(tabUiState: UserProfileState.UpdateTabList) {
        // Only ids 1 to 4 are kept. Every index below refers to this filtered list, which is also
        // the list onTabSelected indexes. A null tabData returns without touching the pager.
        val tabList = tabUiState.tabData?.filter { it.id in 1..4 } ?: return
        val userId = tabUiState.userId
        val isSelf = PersonHelper.isSelf(userId)
        mTabList = tabList
        var dynamicTabIndex = NO_INDEX
        var worksTabIndex = NO_INDEX
        var targetIndex = NO_INDEX
        var chooseIndex = NO_INDEX
        var hasWorkTab = false
        // Each kept tab appends its title and fragment in order, so a tab's pager position equals
        // its typeIndex.
        for ((typeIndex, tabData) in tabList.withIndex()) {
            val tabName = tabData.name
            when (tabData.id) {
                1 -> {
                    val fragment = PersonalDataTabFragment.newInstance(isSelf, userId, getChannel())
                    addTab(tabName, fragment)
                }

                2 -> {
                    val fragment = PersonalWorksTabFragment.newInstanceWithTab(
                        userId,
                        tabData.subList,
                        getChannel(),
                        tabUiState.subTabId ?: 0
                    )
                    addTab(tabName, fragment)
                    // The callback removes the tab at the index captured while building, i.e. the
                    // works tab's position in tabList.
                    fragment.setAdapterListener {
                        removeTabAt(typeIndex)
                    }
                    worksTabIndex = typeIndex
                    hasWorkTab = true
                }

                3 -> {
                    val companionFragment =
                        PersonalHomePageDynamicFragment.createFragment(
                            tabUiState.dynamicType, 1, userId,
                            getChannel()
                        )
                    addTab(tabName, companionFragment)
                    dynamicTabIndex = typeIndex
                }

                4 -> {
                    // Playlist Tab
                    val fragment =
                        PersonalListenTabFragment.newInstance(
                            userId,
                            tabData.subList,
                            tabUiState.subTabId ?: 0
                        )
                    addTab(tabName, fragment!!)
                }
            }
            // This check runs for every tab, so if several tabs match the requested id, the last
            // one wins. The same holds for tabs with isChoose set.
            if (tabUiState.tabId != null && tabUiState.tabId == tabData.id) {
                targetIndex = typeIndex
            }
            chooseIndex = if (tabData.isChoose) typeIndex else chooseIndex
        }

        // Selection order is: first the requested tabId; then, on another user's page, the
        // isChoose tab; then, on another user's page, the works tab. Example: with kept ids [1, 2,
        // 3] and tabId 3, targetIndex is 2, which equals dynamicTabIndex. mIsHomeTab becomes
        // false, so selecting index 2 skips its his_feed_list event.
        setupPager()
        if (targetIndex != NO_INDEX) {
            updateWorkTab(targetIndex, worksTabIndex)
            updateHomeTab(targetIndex, dynamicTabIndex)
            getCurrentBinding()?.getViewPagerTabLayout()?.setCurrentItem(targetIndex, false)
        } else if (chooseIndex != NO_INDEX && isSelf.not()) {
            updateWorkTab(chooseIndex, worksTabIndex)
            updateHomeTab(chooseIndex, dynamicTabIndex)
            getCurrentBinding()?.getViewPagerTabLayout()?.setCurrentItem(chooseIndex, false)
        } else if (hasWorkTab && isSelf.not()) {
            // The flag is cleared before the jump so that, if this selection reaches
            // onTabSelected, it is not tracked as a works tab click.
            setWorkTabPending(false)
            getCurrentBinding()?.getViewPagerTabLayout()?.setCurrentItem(worksTabIndex, false)
        }

    }

    /**
     * The flag makes the next onTabSelected rebuild the tab custom views. Titles, mTabList and
     * adapter drop the same index so they stay aligned.
     */
    private fun removeTabAt(index: Int) {
        // Fragment 移除回调
        mTabTitleResetFlag = true
        mTabTitles?.removeAt(index)
        mTabList = mTabList?.filterIndexed { i, _ -> i != index }
        // The adapter must already exist; the !! throws if a removal arrives before setupPager has
        // created it.
        mViewPagerAdapter!!.removeTab(index)
    }

    /**
     * Back finishes the page, the remark action goes to the ViewModel, and follow callbacks go
     * through onTitleBarFollowClick with view order 2.
     */
    private fun initTitleBar() {
        (getCurrentBinding()?.getUserProfileTitleBarTheme() as? UserProfileTitleBarTheme)?.apply {
            setOnClickTitleBarListener(object :
                UserProfileTitleBarTheme.OnClickTitleBarListener {
                override fun onBackClick() {
                    finish()
                }

                override fun onRemarkClick() {
                    dispatchIntent(ThemeAction.ClickEditUserRemarkName(this@UserProfileThemeActivity))
                }
            })
        }
        (getCurrentBinding()?.getUserProfileTitleBarTheme() as? UserProfileTitleBarTheme)?.apply {
            setFollowCallBack { action, isFollowed ->
                onTitleBarFollowClick(action, isFollowed)
            }
        }
    }

    /**
     * Follow callbacks are ignored once isDestroyedState reports true. The value 2 marks the title
     * bar as the source in handleFollowEvent.
     */
    private fun onTitleBarFollowClick(action: FollowAction, isFollowed: Boolean?) {
        if (isDestroyedState()) {
            return
        }
        handleFollowEvent(action, isFollowed, 2)
    }

    private fun applyBackground(showUiState: UserProfileState.UserInfoState) {
        // Background work runs only in normal mode and needs both login data and a user. Otherwise
        // the image view keeps its current size and picture.
        if (PersonPermissionHelper.isNormalMode().not()) {
            return
        }
        val loginData = showUiState.dataLogin ?: return
        val user = loginData.user ?: return
        val bgPicResp = user.backgroundPicResp
        val iconLayoutParams = getCurrentBinding()?.getUserProfileImageView()?.layoutParams
        if (bgPicResp != null) {
            // mCardHeight stays 0 until the first state that has background data, and is then
            // fixed at the screen width times 2.165, rounded. For example, 1080px gives 2337.8,
            // which rounds to 2338px. The launch extra card height is not used for this.
            if (mCardHeight == 0) {
                val height = (mScreenWidth * 2.165f).roundToInt()
                mCardHeight = height
            }
            if (iconLayoutParams == null || iconLayoutParams.height != mCardHeight) {
                iconLayoutParams?.height = mCardHeight
                getCurrentBinding()?.getUserProfileImageView()?.layoutParams = iconLayoutParams
            }
            loadBackgroundPic(bgPicResp, showUiState.isShowBackground)
        } else {
            // Without background picture data, the image view spans the full screen height, and
            // the shared options lose any cache listener that loadBackgroundPic set, before they
            // are reused below.
            if (iconLayoutParams != null) {
                if (iconLayoutParams.height != mScreenHeight) {
                    iconLayoutParams.height = mScreenHeight
                }
                getCurrentBinding()?.getUserProfileImageView()?.layoutParams = iconLayoutParams
                mBgImageOptions.listener(null)
            }
            val isVip = PersonHelper.isMember(user)
            val url = user.backgroundPicUrl
            // && binds tighter than ||. The placeholder is therefore shown when the user is
            // neither unlocked nor a member, or whenever the URL is empty.
            if (!PersonPermissionHelper.isUnlocked() && !isVip || TextUtils.isEmpty(url)) {
                val imageView = getCurrentBinding()?.getUserProfileImageView() as? ImageView
                imageView?.setImageResource(R.drawable.icon_non_members_bj)
            } else {
                ImageLoader2.getInstance()
                    .load(
                        getCurrentBinding()?.getUserProfileImageView() as? ImageView,
                        user.backgroundPicUrl,
                        mBgImageOptions
                    )
            }
        }
    }

    /**
     * Wires the card's click, follow and level callbacks. Follow events from the card are tagged
     * with view order 1.
     */
    private fun initInfoCard() {
        (getCurrentBinding()?.getInfoCardViewTheme() as? PersonalInfoCardViewTheme)?.apply {
            setClickInfoCardListener {
                onInfoCardClick(it)
            }
            setFallowCallBack { action, isFollow ->
                onInfoCardFollow(action, isFollow)
            }
            setLevelClickListener { levelIs ->
                onLevelClick(levelIs)
            }
        }

    }

    /**
     * Most actions become ThemeAction intents for the ViewModel. ToLoginPage and ToEditorPage
     * navigate directly, and OpenUserProfile does nothing.
     */
    private fun onInfoCardClick(clickType: UserProfileAction) {
        when (clickType) {

            UserProfileAction.OpenUserProfile -> {
            }

            UserProfileAction.HeadClick -> {
                dispatchIntent(ThemeAction.UserHeaderClick(this, trackingPageName))
            }

            UserProfileAction.EditUserInfo -> {
                dispatchIntent(ThemeAction.EditUserInfo(this))
            }

            UserProfileAction.SendPerMsgCheck -> {
                dispatchIntent(ThemeAction.SendPerMsgCheck(this, trackingPageName))
            }

            UserProfileAction.ToGuardRank -> {

                dispatchIntent(ThemeAction.ToGuardRank(this))
            }

            UserProfileAction.ToFollowPage -> {
                // 关注
                dispatchIntent(ThemeAction.ToFollowPage(this))
            }

            UserProfileAction.ToFansPage -> {
                // 粉丝
                dispatchIntent(ThemeAction.ToFansPage(this))
            }

            UserProfileAction.ToEditUserRemarkName -> {
                // 编辑备注
                dispatchIntent(ThemeAction.ToEditUserRemarkName(this, trackingPageName))
            }

            UserProfileAction.ToLoginPage -> {
                JumpServiceHub.getInstance().appJumpService
                    .jumpToPermission(this, true)
            }

            UserProfileAction.GuardSealClick -> {
                dispatchIntent(ThemeAction.GuardSealClick(this))
            }

            UserProfileAction.SmallShopClick -> {
                dispatchIntent(ThemeAction.SmallShopClick(this))
            }

            UserProfileAction.ToPraised -> {
                //点赞
                dispatchIntent(ThemeAction.ToPraised(this))
            }

            UserProfileAction.ToPersonalMsg -> {
                //私信
                dispatchIntent(ThemeAction.SendPerMsg(this))
            }

            UserProfileAction.ToDiamondPage -> {
                dispatchIntent(ThemeAction.ToDiamondPage(this))
            }

            UserProfileAction.ToEditorPage -> {
                EditUserInfoActivity.startEdit(this, false, 1)
            }
        }

    }

    /**
     * Uses the same destroyed-state guard as onTitleBarFollowClick, with 1 marking the info card
     * as the source.
     */
    private fun onInfoCardFollow(action: FollowAction, isFollowed: Boolean?) {
        if (isDestroyedState()) {
            return
        }
        handleFollowEvent(action, isFollowed, 1)
    }

    /**
     * getOrNull passes null for a missing array or a missing element instead of throwing.
     */
    private fun onLevelClick(baseIntArray: IntArray?) {
        dispatchIntent(
            ThemeAction.ShowLevelInfo(
                this,
                baseIntArray?.getOrNull(0),
                baseIntArray?.getOrNull(1)
            )
        )

    }

    /**
     * No skeleton is shown when the dark mode manager reports canChange, or during a fast double
     * click. hideSkeleton removes it on the first profile state or in hideSkeletonScreen.
     */
    private fun setupSkeleton() {
        // The skeleton is skipped in dark app color mode and in restricted mode. Otherwise a
        // non-shimmering placeholder layout is bound over the content container and kept in
        // skeletonScreen until hideSkeleton.
        if (DarkModeManager.getInstance().isDarkAppColorMode()) {
            return
        } else {
            if (PersonPermissionHelper.isRestrictedMode()) {
                return
            } else {
                getCurrentBinding()?.getContentContainerConstraintLayout()?.let { view ->
                    skeletonScreen = Skeleton.bind(view)
                        .load(R.layout.mine_info_skeleton_dark_layout)
                        .duration(1000)
                        .shimmer(false)
                        .color(R.color.color_0FFFFFFF)
                        .angle(0)
                        .show()
                }
            }
        }
    }

    /**
     * Hands the loaded user and live card to the shared PersonalInfoViewModel that initView
     * attached to the info card, with this page's channel as the source.
     */
    private fun requestProfile(detailInfo: UserProfileState.UserInfoState) {
        mPersonalViewModel.updateUserInfo(
            detailInfo.dataLogin?.user,
            false,
            getChannel(),
            false,
            detailInfo.liveCardResp,
            null,
            null,
            this
        )
    }

    /**
     * 显示关注引导
     * locationType：1：个人中心卡片区域的关注按钮，2：个人中心title区域的关注按钮
     * */
    private fun showFollowGuide(
        followButton: AttentionButton?,
        userId: Long,
        locationType: Int
    ) {
        // A null button shows nothing. The popup is built once, using the locationType of the
        // first call, and is reused afterwards. FollowGuideManager.markShown receives the user id
        // each time it is shown.
        followButton?.let {
            if (followPop == null) {
                followPop = FollowGuidePopup(this, locationType)
            }
            followPop?.show(followButton)
            FollowGuideManager.markShown(userId)
            Logger2.info(
                TAG,
                "showFollowGuidePop() userId = $userId, locationType = $locationType"
            )
        }
    }

    /**
     * Replaces everything in the app bar container with the empty layout and stretches it to match
     * its parent. The container's earlier children are removed, not hidden.
     */
    private fun showEmptyView() {
        (getCurrentBinding()?.getAppBarContainer() as? RCLinearLayout)?.let { layout ->
            layout.setBackgroundResource(R.drawable.rect_skin_ffffff)
            layout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layout.removeAllViews()
            LayoutInflater.from(layout.context).inflate(R.layout.person_profile_item_empty_view, layout, true)
            layout.findViewById<TextView>(R.id.empty_tv)?.let { emptyTv ->
                emptyTv.text = getString(R.string.person_reader_empty_tips)
                emptyTv.textSize = 15f
                (emptyTv.layoutParams as? LinearLayout.LayoutParams)?.topMargin = DensityUtils.dp2px(6)
            }
            layout.findViewById<ImageView>(R.id.empty_icon)
                ?.setImageResource(R.drawable.person_icon_profile_tab_empty)
        }
    }

    /**
     * Needs the login data cached in the ViewModel with background picture data; without it,
     * nothing is loaded.
     */
    private fun preloadBackground(isFolded: Boolean) {
        //判断是否有背景图数据 没有则不进行背景加载阶段
        val showUiState = mProfileViewModel.getLogin() ?: return
        val backgroundPicResp = showUiState.backgroundPicResp ?: return
        // The first folded call in the process returns early. Once any expanded call has set
        // isBgLoaded, both directions load.
        if (!isBgLoaded && isFolded) {
            return
        }
        isBgLoaded = true
        // The !! requires the chosen URL to be non-null; a null URL throws here.
        val picUrl = (if (isFolded) {
            backgroundPicResp.bgFoldPic
        } else {
            backgroundPicResp.bgPic
        })!!

        // Uses the same last-segment naming as loadBackgroundPic, so both point at one cache file
        // for a given picture URL.
        val subUrl = picUrl.substringAfterLast("/")
        val cachePath =
            StorageUtils.cacheDir() + File.separator + subUrl


        // Loads at half screen size. Blur is applied only when the device is not a pad and the
        // ViewModel reports the user as followed.
        ImageLoadRequest.getInstance()
            .url(picUrl)
            .target(getCurrentBinding()?.getUserProfileImageView())
            .width(mScreenWidth.div(2))
            .height(mScreenHeight.div(2))
            .duration(500)
            .animate(false)
            .blur(DeviceUtils.isPad().not()
                .and(mProfileViewModel.isFollowed()))
            .cachePath(cachePath)
            .start()
    }

    /**
     * Opens the entry's scheme URL, then records the entrance click event.
     */
    private fun onStaffRecruitClick(data: DataStaffRecruitmentResp, view: View) {
        JumpUtils.openUrl(this, data.schemeUrl)
        Analytics.getInstance().track(this, "consume", "staff_recruiting_center_entrance_click")
            .eventId("1")
            .send()
    }

    private fun updatePage(data: List<DataPersonalTabList>?, userId: Long) {
        Logger2.info(TAG, "updatePage: start")
        if (getCurrentBinding() == null) {
            Logger2.info(TAG, "updatePage: binding is null")
            return
        }

        // A null or empty tab list shows the empty view, and no fragment is added.
        if (data == null || data.isEmpty()) {
            Logger2.info(TAG, "updatePage: mTabFragmentArray is empty")
            showEmptyView()
            return
        }

        // The old container content is cleared, and a fresh FrameLayout with a generated id is
        // added, because the fragment transaction below needs a view id inside the hierarchy.
        val rcContainer = getCurrentBinding()?.getAppBarContainer() as? RCLinearLayout
        rcContainer?.removeAllViews()
        Logger2.info(TAG, "updatePage: container cleared")

        var container: View? = null
        (getCurrentBinding()?.getAppBarContainer() as? RCLinearLayout)?.let { rcContainer2 ->
            rcContainer2.clipToOutline = true
            val frameLayout = FrameLayout(rcContainer2.context).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            container = frameLayout
            rcContainer2.addView(frameLayout)
        }

        // The transaction is posted so that it runs after the new frame is attached. Any fragment
        // already under the same tag is removed first, so only one compose tab fragment is added
        // at a time.
        container?.post {
            container?.let { view ->
                val fm = supportFragmentManager
                val transaction = fm.beginTransaction()
                val existingFragment = fm.findFragmentByTag("PersonalComposeTabFragment")
                if (existingFragment != null) {
                    transaction.remove(existingFragment)
                }
                val fragment = PersonalComposeTabFragment.newInstance(
                    userId,
                    data,
                    getChannel()
                )
                transaction.add(view.id, fragment, "PersonalComposeTabFragment")
                transaction.commit()
            }
        }
    }

    private fun applyTitleAlpha(progressValue: Float) {
        (getCurrentBinding()?.getUserProfileTitleBarTheme() as? UserProfileTitleBarTheme)?.apply {
            setTitleAlpha(progressValue)
        }
    }

    /**
     * Pads the title bar below the status bar and the coordinator layout above the navigation bar.
     */
    private fun setupEdgeToEdge() {
        setEdgeRightEnabled(true)
        getCurrentBinding()?.getUserProfileTitleBarTheme()?.applyStatusBarPadding()
        getCurrentBinding()?.getPersonalCoordinatorLayout()?.applyNavigationBarPadding()
    }

    private fun bindTitleBar(loginData: DataLogin?, mPresenter: PersonSharePresenter?) {
        (getCurrentBinding()?.getUserProfileTitleBarTheme() as? UserProfileTitleBarTheme)?.apply {
            setData(loginData, mPresenter, TAG)
        }
    }

    /**
     * Appends to the two parallel lists in the same order. A null list drops its entry without
     * error.
     */
    private fun addTab(title: String, fragment: Fragment) {
        mTabTitles?.add(title)
        mTabFragmentArray?.add(fragment)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupPager() {
        // The first call creates the adapter, links the tab layout to the pager with the titles,
        // gives each tab the custom text view and installs a TabScaleTransformer with min scale
        // 0.1. Later calls only notify the existing adapter.
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = TabPagerAdapter(this, mTabFragmentArray)
            getCurrentBinding()?.getViewPagerTabLayout()?.adapter = mViewPagerAdapter
            getCurrentBinding()?.getUXinTabLayoutTabLayout()?.setupWithViewPager(
                getCurrentBinding()?.getViewPagerTabLayout(),
                mTabTitles
            )
            val tabLayout = getCurrentBinding()?.getUXinTabLayoutTabLayout()
            tabLayout?.apply {
                val tabCount = tabLayout.tabCount
                for (i in 0 until tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    tab?.setCustomView(R.layout.tab_user_profile_text)
                }
                tabLayout.layoutTabs()
                val scaleTransformer = TabScaleTransformer(
                    tabLayout,
                    getCurrentBinding()?.getViewPagerTabLayout()
                )
                scaleTransformer.setMinScale(0.1f)
                getCurrentBinding()?.getViewPagerTabLayout()?.setPageTransformer(scaleTransformer)
            }
        } else {
            mViewPagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A null isFollowed is ignored for both actions. FollowResult updates the ViewModel and also
     * syncs the card and the title bar. FollowClick sends viewOrder as text: 1 for the card, 2 for
     * the title bar.
     */
    private fun handleFollowEvent(action: FollowAction, isFollowed: Boolean?, viewOrder: Int) {
        when (action) {
            FollowAction.FollowResult -> {
                isFollowed?.let {
                    dispatchIntent(ThemeAction.FollowResult(isFollowed))
                    getCurrentBinding()?.getInfoCardViewTheme()?.setFollowedState(isFollowed)
                    getCurrentBinding()?.getUserProfileTitleBarTheme()?.setFollowState(isFollowed)
                }
            }

            FollowAction.FollowClick -> {
                isFollowed?.let {
                    dispatchIntent(ThemeAction.FollowBtnClick(this, isFollowed, viewOrder.toString()))
                }
            }
        }

    }

    /**
     * A null state is skipped. The skeleton is hidden first, and the share presenter is created
     * once and reused on later states.
     */
    private fun onProfileStateChanged(profileState: UserProfileState.UserInfoState?) {
        if (profileState == null) {
            return
        }
        hideSkeleton()
        if (mPresenter == null) {
            mPresenter = PersonSharePresenter(this, this)
        }
        bindTitleBar(profileState.dataLogin?.user, mPresenter)
        requestProfile(profileState)
        applyBackground(profileState)
        bindStaffRecruit(profileState.staffRecruitmentCenterEnterResp)
        // onCancelFollowGuideTask in this class subscribes to this event and releases the follow
        // countdown task through the ViewModel.
        EventBus.post(CancelFollowGuideTaskEvent())
    }

    private fun onTabStateChanged(tabState: UserProfileState.UpdateTabList?) {
        if (tabState == null) {
            return
        }
        handleTabData(tabState)
    }

    private fun closePage() {
        finish()
    }

    /**
     * Events that no branch matches fall into else and are ignored.
     */
    private fun handleUiEvent(event: IUIEvent) {
        when (event) {
            is ThemeUiEvent.ShowSelfGuide -> notifyPersonalDataTab()
            is ThemeUiEvent.NavigateToEditInfo -> EditUserInfoActivity.start(this)
            is ThemeUiEvent.FinishPage -> {
                closePage()
            }

            is ThemeUiEvent.NavigateToEditUserRemarkName -> {
                // 编辑备注
                JumpServiceHub.getInstance().imJumpService.jumpToCommentEdit(
                    this,
                    trackingPageName,
                    event.userId,
                    event.nickname,
                    event.remarkName
                )
            }

            is ThemeUiEvent.ShowLevelDialog -> {
                showLevelDialog(event)
            }

            is ThemeUiEvent.ShowFollowGuidePop -> {
                val userId = event.userId
                var followButton: AttentionButton? = null
                val curTitleAlpha = getCurrentBinding()?.getUserProfileTitleBarTheme()?.getCurTitleAlpha()
                // The popup anchors to the title bar's follow button only when the title alpha is
                // exactly 1.0f, which means a scroll of at least mMaxScroll2O. At any lower alpha
                // it anchors to the card's follow button.
                if (curTitleAlpha == 1.0f) { //展示在title区域
                    followButton = getCurrentBinding()?.getUserProfileTitleBarTheme()
                        ?.binding
                        ?.followButton
                    showFollowGuide(followButton, userId, 2)
                } else { //展示在卡片区域
                    followButton = getCurrentBinding()?.getInfoCardViewTheme()
                        ?.mBinding
                        ?.attentionButton
                    showFollowGuide(followButton, userId, 1)
                }
            }

            else -> {}
        }
    }



    /**
     * The guide ViewStub is handed to the coordinator layout before the scroll listener is set.
     */
    private fun initScrollListener() {
        (getCurrentBinding()?.getPersonalCoordinatorLayout() as? PersonalCoordinatorLayout)?.apply {
            setGuideViewStub(getCurrentBinding()?.getViewStubPrimary() as? ViewStub)
        }
        (getCurrentBinding()?.getPersonalCoordinatorLayout() as? PersonalCoordinatorLayout)?.apply {
            setScrollChangeListener(object :
                PersonalCoordinatorLayout.ScrollChangeListener {
                // mScrollFlag is updated before preloading, so loadBackgroundPic and OnResumeAfter
                // see the current state.
                override fun onCollapsed() {
                    mScrollFlag = DEFAULT_TAB_TYPE
                    preloadBackground(true)
                }

                override fun onScroll(scroll: Int) {
                    // The title alpha rises linearly up to mMaxScroll2O. For 150dp at density 3
                    // (450px), a scroll of 225 gives 0.5. A scroll of 0 or less gives 0 and
                    // refreshes the follow button; 450 or more gives 1.
                    if (scroll <= 0) {
                        applyTitleAlpha(0f)
                        getCurrentBinding()?.getUserProfileTitleBarTheme()?.updateFollowButtonVisibility()
                    } else if (scroll < mMaxScroll2O) {
                        applyTitleAlpha(scroll * 1f / mMaxScroll2O)
                    } else {
                        applyTitleAlpha(1.0f)
                    }
                    // Any scroll dismisses a visible follow popup, since its anchor position
                    // moves.
                    if (followPop?.isShowing == true) {
                        followPop?.dismiss()
                    }
                    // The mask alpha follows the scroll only in the is14 layout, matching
                    // updateFollowCards.
                    if (ClientStatusChecker.getInstance().is14()) {
                        PersonalLayoutHelper.instance.updateAlphaByScroll(
                            getCurrentBinding()?.getViewMask(),
                            scroll,
                            mMaxScroll2O
                        )
                    }
                }

                // An expand is also tracked as top_area_down before the unfolded picture is
                // preloaded.
                override fun onExpanded() {
                    mScrollFlag = ALT_TAB_TYPE
                    trackEvent(
                        "default",
                        "top_area_down",
                        "4",
                        null
                    )
                    preloadBackground(false)
                }
            })
        }
    }

    /**
     * Besides setting the layout mode, this registers the activity for tab selection callbacks.
     */
    private fun initTabLayout() {
        getCurrentBinding()?.getUXinTabLayoutTabLayout()?.run {
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(false)
            addOnTabChangedListener(this@UserProfileThemeActivity)
        }
    }

    @SuppressLint("WrongConstant")
    private fun initViewPager() {
        // Keeps up to 4 pages on each side of the current page, so with at most four tab ids every
        // built tab stays alive.
        getCurrentBinding()?.getViewPagerTabLayout()?.offscreenPageLimit = 4
    }

    /**
     * The pending flag is cleared only when the selected index is the dynamic tab's index;
     * NO_INDEX never equals a real selection.
     */
    private fun updateHomeTab(originIndex0: Int, targetIndex0: Int) {
        if (originIndex0 == targetIndex0) {
            mIsHomeTab = false
        }
    }

    /**
     * Works the same way for the works tab index.
     */
    private fun updateWorkTab(originIndex0: Int, targetIndex0: Int) {
        if (originIndex0 == targetIndex0) {
            mIsWorkTab = false
        }
    }

    /**
     * Requests half-screen size, uses the non-member background as placeholder, and center-crops
     * only on pads.
     */
    private fun createBgOptions(): ImageOptions {
        val builder = ImageOptions.builder()
            .size(
                mScreenWidth.div(2),
                mScreenHeight.div(2)
            )
            .placeholder(R.drawable.icon_non_members_bj)
        return builder.centerCrop(DeviceUtils.isPad())

    }

    // MARK: - Lifecycle
    override fun getBinding(): UserProfileThemeBinding {
        // The theme variant from ThemeVariantHelper is set on the binding before it is returned.
        val binding = UserProfileThemeBinding.inflate(layoutInflater)
        binding.setTheme(ThemeVariantHelper.getThemeVariant())
        return binding
    }

    override fun allowEdgeSwipe(): Boolean = false

    override fun isLocked(): Boolean {
        return true
    }

    override fun applyEdgeSetting() {
        super.applyEdgeSetting()

    }

    /**
     * Every ThemeAction from callbacks and lifecycle hooks goes through this single call to
     * UserProfileViewModel.handleAction.
     */
    fun dispatchIntent(intent: UiMarker) {
        mProfileViewModel.handleAction(intent)
    }

    /**
     * These public setters and getters let other code arm or read the pending flags that
     * onTabSelected consumes.
     */
    fun setHomeTabPending(t0: Boolean) {
        mIsHomeTab = t0
    }

    override fun getExtraParams(): HashMap<String, String> {
        val params = HashMap<String, String>(2)
        // The user id is added only when it is positive, so an unresolved id sends no user
        // parameter.
        if (mProfileViewModel.getUserId() > 0) {
            params["user"] = mProfileViewModel.getUserId().toString()
        }
        return params
    }

    fun setWorkTabPending(s0: Boolean) {
        mIsWorkTab = s0
    }

    override fun isReady(): Boolean = true

    override fun initData() {

    }

    /**
     * Hides the skeleton and drops it. Later calls find it null and do nothing.
     */
    fun hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen?.hide()
            skeletonScreen = null
        }
    }

    /**
     * Inflates a fresh dialog each time. It shows the current level and its experience, a progress
     * bar toward the next level, and a triangle aligned with the tapped position.
     */
    fun showLevelDialog(effect: ThemeUiEvent.ShowLevelDialog) {
        val mLevelDialog = Dialog(this, R.style.dim_dialog)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.person_dialog_current_level, null)
        val contentContainer = view.findViewById<View>(R.id.level_container)
        val curLevelTv = view.findViewById<TextView>(R.id.current_level_tv)
        val progressBar = view.findViewById<HorizontalProgressBar>(R.id.progress_v)
        val curSectionTv = view.findViewById<TextView>(R.id.current_section_tv)
        val nextSectionTv = view.findViewById<TextView>(R.id.next_section_tv)
        val triIv = view.findViewById<View>(R.id.tri_iv)
        // A tap on the level container opens the level center for effect.uid and then closes the
        // dialog.
        view.findViewById<View>(R.id.level_container).setOnClickListener {
            JumpUtils.openUrl(
                this, DeepLinks.userLevelCenterUrl(effect.uid)
            )
            mLevelDialog.dismiss()
        }

        val data = effect.levelData
        val levelInfo = data.levelInfo
        // Without levelInfo, the texts and progress keep their layout defaults.
        levelInfo?.let {
            val format = curLevelTv.context.getString(R.string.cur_level_count)
            curLevelTv.text =
                String.format(format, levelInfo.level, NumberFormatUtils.formatGroupedLong(levelInfo.exp.toLong()))
            progressBar.setMax(100f)
            // Progress is set only when nextExp is positive. For example, exp 300 with nextExp
            // 1200 gives 100 * 300 / 1200 = 25 out of 100.
            if (levelInfo.nextExp.takeIf { nextExp -> nextExp > 0 } != null) {
                progressBar.setProgress((100 * levelInfo.exp / levelInfo.nextExp).toInt())
            }
            progressBar.setRadius(20f)
            progressBar.setBackgroundColor(
                ContextCompat.getColor(
                    this, R.color.color_e9e8e8
                )
            )
            progressBar.setProgressColor(
                ContextCompat.getColor(
                    this,
                    LevelResolver.getInstance().getLevelColorHex(levelInfo.level)
                )
            )
            progressBar.invalidate()
            // Both section labels use Locale.CHINA. The current label uses level and thisExp; the
            // next uses level + 1 and nextExp. Level 5 thus shows "Lv.5 (...)" and "Lv.6 (...)".
            curSectionTv.text = String.format(
                Locale.CHINA,
                "Lv.%d (%s)",
                levelInfo.level,
                NumberFormatUtils.formatGroupedLong(levelInfo.thisExp.toLong())
            )
            nextSectionTv.text = String.format(
                Locale.CHINA,
                "Lv.%d (%s)",
                levelInfo.level + 1,
                NumberFormatUtils.formatGroupedLong(levelInfo.nextExp.toLong())
            )
        }

        mLevelDialog.setCancelable(true)
        mLevelDialog.setCanceledOnTouchOutside(true)
        sizeLevelDialogView(contentContainer)
        mLevelDialog.setContentView(view)

        // The window is pinned to the top. Its y is posY minus 5.dp on normal screens, and posY
        // plus 25.dp on notched screens, because the offset there is negative.
        mLevelDialog.window?.let { dialogWindow ->
            val margin = (DensityUtils.getScreenWidth(this) - 600.dp) / 2
            val statusBarHeight = (if (ScreenUtils.hasNotch(this)) -25 else 5).dp
            val wl = dialogWindow.attributes
            dialogWindow.setGravity(Gravity.TOP)
            wl.y = effect.posY - statusBarHeight
            dialogWindow.attributes = wl
            // margin is half of what is left when 600.dp is taken from the screen width. When it
            // is positive, the triangle is shifted left by it; a margin of 200 and a posX of 500
            // give 300. Otherwise posX is used as is.
            if (margin > 0) {
                triIv.translationX = (effect.posX - margin).toFloat()
            } else {
                triIv.translationX = effect.posX.toFloat()
            }
        }

        mLevelDialog.show()
    }

    /**
     * A null entry hides the bar if it was ever inflated and returns.
     */
    fun bindStaffRecruit(data: DataStaffRecruitmentResp?) {
        if (data == null) {
            staffRecruitBinding?.root?.setGone()
            return
        }
        // The stub is inflated only once and its binding cached, because a ViewStub can be
        // inflated only once.
        if (staffRecruitBinding == null) {
            getCurrentBinding()?.getViewStubSecondary()?.inflate()?.let { stubInflate ->
                staffRecruitBinding = PersonalPromptBarBinding.bind(stubInflate)
            }
        }
        staffRecruitBinding?.root.setVisibleOrGone(true)
        // An unparseable or missing txtColor falls back to color_E1E1E1 for both texts.
        val txtColor =
            DensityUtils.parseColorOrDefault(
                data.txtColor,
                ResUtils.getColor(R.color.color_E1E1E1)
            )
        staffRecruitBinding?.tvPersonalTitle?.text = data.leftTxt
        staffRecruitBinding?.tvPersonalTitle?.setTextColor(txtColor)
        staffRecruitBinding?.tvPersonalPrompt?.text = data.rightTxt
        staffRecruitBinding?.tvPersonalPrompt?.setTextColor(txtColor)
        ImageLoader2.getInstance()
            .load(
                staffRecruitBinding?.ivPersonalIcon,
                data.iconImgUrl,
                ImageOptions.builder()
                    .radius(
                        20
                    )
                    .transform()
            )
        ImageLoader2.getInstance()
            .load(
                staffRecruitBinding?.ivPersonalArrow,
                data.arrowImgUrl,
                ImageOptions.builder()
                    .radius(
                        10
                    )
                    .transform()
            )
        ImageLoader2.getInstance()
            .load(
                staffRecruitBinding?.ivPromptBg, data.backgroundImgUrl,
                ImageOptions.builder()
                    .width(
                        DensityUtils.getScreenWidth(this)
                    )
            )

        staffRecruitBinding?.root?.setOnClickListener { view ->
            onStaffRecruitClick(data, view)
        }
        // The show event is sent on every bind, so each new profile state with an entry records
        // another impression.
        Analytics.getInstance().track(this, "consume", "staff_recruiting_center_entrance_show")
            .eventId("3")
            .send()
    }

    /**
     * Reselecting a tab posts a restyle; it only takes effect while a removal has left the reset
     * flag set.
     */
    override fun onTabReselected(tab: UXinTabLayout.Tab) {
        getCurrentBinding()?.getUXinTabLayoutTabLayout()?.post {
            applyTabTitleStyleLater()
        }
    }

    /**
     * One-off events go to handleUiEvent. Each observeOne is given a single UserProfileState
     * property and calls its own handler.
     */
    override fun startObserving() {
        mProfileViewModel.eventFlow.singleEvent.collectSingleEvent(this) { handleUiEvent(it) }
        mProfileViewModel.eventFlow.uiState.collectState(this) {
            observeOne(UserProfileState::userInfoState) { onProfileStateChanged(it) }
            observeOne(UserProfileState::updateTabList) { onTabStateChanged(it) }
        }
    }

    override fun stopObserving() {
        setupSkeleton()
    }

    /**
     * Screen metrics are set first, because createBgOptions, loadBackgroundPic and
     * preloadBackground size images from them. mMaxScroll2O sets the fade distance.
     */
    override fun initView() {
        mScreenWidth = DensityUtils.getScreenWidth(this)
        mScreenHeight = DensityUtils.getScreenHeight(this)
        Logger2.info(TAG, "UserProfileActivity screenHeight:$mScreenHeight")
        mMaxScroll2O = DensityUtils.dp2px(this, 150f)
        // The launch card height goes only to the coordinator layout; applyBackground computes
        // mCardHeight separately.
        val cardHeight = intent.getIntExtra(KEY_USER_CARD_HEIGHT, 0)
        initTitleBar()
        initScrollListener()
        // 个人卡片信息
        (getCurrentBinding()?.getInfoCardViewTheme() as? PersonalInfoCardViewTheme)?.lifecycleOwner = this
        (getCurrentBinding()?.getInfoCardViewTheme() as? PersonalInfoCardViewTheme)?.viewModel = mPersonalViewModel
        initInfoCard()
        // Tab 切换
        initTabLayout()
        initViewPager()
        getCurrentBinding()?.getUserProfileImageView()?.setOnClickListener(mClickListener)
        (getCurrentBinding()?.getInfoCardViewTheme() as? PersonalInfoCardViewTheme)?.setFollowToast(true)
        (getCurrentBinding()?.getPersonalCoordinatorLayout() as? PersonalCoordinatorLayout)?.apply {
            setCardHeight(cardHeight)
        }
        updateFollowCards()
        setupEdgeToEdge()
    }

    fun trackEvent(
        type: String?,
        event: String?,
        level: String?,
        params: HashMap<String, String>?
    ) {
        Analytics.getInstance()
            .track(this, type, event)
            .eventId(level)
            .params(params)
            .send()
    }

    override fun loadData() {
        // InitData, which carries the launch intent, is dispatched before GetTabList.
        // onSkinChanged then applies the skin colors once, without waiting for a skin switch.
        dispatchIntent(ThemeAction.InitData(intent, this, trackingPageName))
        dispatchIntent(ThemeAction.GetTabList(trackingPageName, this))
        onSkinChanged()
    }

    /**
     * The pager background takes the skinned color_background. Works and listen fragments refresh
     * their own tab visuals.
     */
    override fun onSkinChanged() {
        super.onSkinChanged()
        getCurrentBinding()?.getViewPagerTabLayout()?.let {
            it.setBackgroundColor(skin.support.SkinResourceHelper.getColor(R.color.color_background))
        }
        val fragments = mTabFragmentArray
        if (fragments != null) {
            for (i in fragments.indices) {
                val fragment = fragments[i]
                if (fragment is PersonalWorksTabFragment) {
                    fragment.refreshTabSelection()
                } else if (fragment is PersonalListenTabFragment) {
                    fragment.refreshTabStates()
                }
            }
        }
    }

    // MARK: - Override
    override fun isImmersiveEnabled(): Boolean = false

    override fun isTrackingEnabled(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 999 with RESULT_OK carries the new remark name in result_data, which may be
        // null. Every result, matched or not, is also passed to the share service.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            val remarkName = data?.getStringExtra("result_data")
            dispatchIntent(ThemeAction.SetRemark(remarkName))
        }
        ServiceLocator.getInstance().shareService
            .handleActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Handles the event posted at the end of onProfileStateChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelFollowGuideTask(event: CancelFollowGuideTaskEvent) {
        dispatchIntent(ThemeAction.ReleaseFollowCountDownTask(this))
    }

    /**
     * Detaches the card's lifecycle owner and clears the follow guide popup and countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        (getCurrentBinding()?.getInfoCardViewTheme() as? PersonalInfoCardViewTheme)?.apply {
            lifecycleOwner = null
        }
        clearFollowGuide()
    }

    override fun onPause() {
        super.onPause()
        dispatchIntent(ThemeAction.OnPauseAfter(this))
    }

    override fun onResume() {
        // OnResumeBefore is dispatched before super.onResume, and OnResumeAfter after it, carrying
        // the current mScrollFlag.
        dispatchIntent(ThemeAction.OnResumeBefore(getChannel(), this))
        super.onResume()
        dispatchIntent(ThemeAction.OnResumeAfter(this, mScrollFlag))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareResult(event: ShareResultEvent) {
        // Only events whose target equals this activity's hashCode are handled. The log texts mark
        // 200 as success, 100 as failure and 101 as cancel; other types are ignored.
        if (isDetached() || event.target != hashCode()) {
            return
        }
        when (event.type) {
            200 -> {
                Logger2.info(TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS ${event.message} ${event.target}")
                // 分享成功
                val textResId = ShareMessageUtils.getText(event)
                ToastUtils.show(getString(textResId))
            }

            100 -> {
                Logger2.info(
                    TAG,
                    "onShaƒreResult#ShareBusEvent.TYPE_FAILURE ${event.message} ${event.errorMessage}"
                )
                // 分享失败
                ToastUtils.show(getString(R.string.share_fail))
            }

            101 -> {
                Logger2.info(TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL ${event.message} ")
                // 取消分享
                ToastUtils.show(getString(R.string.share_cancel))
            }
        }
    }

    /**
     * Also drops this activity's own skeleton, besides the base class one.
     */
    override fun hideSkeletonScreen() {
        super.hideSkeletonScreen()
        hideSkeleton()
    }

    /**
     * Both view models are bound to the same state store.
     */
    override fun bindUiStore(stateHolder: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>) {
        mProfileViewModel.bindStateHolder(stateHolder)
        mPersonalViewModel.bindLoadingContainer(stateHolder)
    }

    override fun isSupportSkin(): Boolean = true

    override fun onTabUnselected(tab: UXinTabLayout.Tab) {
    }

    /**
     * Nothing happens until buildTabs has stored a tab list.
     */
    override fun onTabSelected(tab: UXinTabLayout.Tab?) {
        val mTabList = mTabList ?: return
        // After a removal, a selection past the first tab posts a jump back to page 0. The
        // selection of page 0 then posts the restyle, which clears the flag.
        if (mTabTitleResetFlag) {
            if (tab != null && tab.position > 0) {
                getCurrentBinding()?.getViewPagerTabLayout()?.post { scrollPagerToFirst() }
            } else {
                getCurrentBinding()?.getUXinTabLayoutTabLayout()?.post {
                    applyTabTitleStyleAsync()
                }
            }
            return
        }
        val size = mTabList.size
        val index = tab!!.position
        // Positions beyond mTabList are ignored. A null tab that gets this far throws at tab!!.
        if (index >= size) return

        val tabData = this.mTabList?.get(index)
        // Id 2 is the works tab, 3 the dynamic tab and 4 the playlist tab; id 1 is never tracked
        // here.
        if (tabData != null && tabData.id == 2) {
            if (!mIsWorkTab) {
                mIsWorkTab = true
                return
            }
            // 点击作品Tab
            trackEvent("consume", "click_work_list", "1", null)
        } else if (tabData != null && tabData.id == 3) {
            if (!mIsHomeTab) {
                mIsHomeTab = true
                return
            }
            // 历史动态tab
            trackEvent("consume", "his_feed_list", "1", null)
        } else if (tabData != null && tabData.id == 4) {
            trackPlaylistClick()
        }

    }

    /**
     * This channel is passed to tab fragments, the info card view model and OnResumeBefore as this
     * page's source.
     */
    override fun getChannel(): String = "profile_visit"

    fun isHomeTabPending(): Boolean = mIsHomeTab

    fun isWorkTabPending(): Boolean = mIsWorkTab

    override fun initListener() {

    }

    // 不保存实例状态
    override fun onSaveInstanceState(outState: Bundle) {
    }
}
