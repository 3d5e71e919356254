/*
 * Runs a user profile page. A header background picture swaps as a coordinator layout expands or
 * collapses, the title bar avatar fades in with scroll, and below sit an info card, an optional
 * recruitment prompt bar and a tab pager built from a server tab list. Static launch methods put
 * the user id, tab choice or login data into an Intent. initContentView has the presenter parse
 * that Intent, builds the views, then asks the presenter to load user data, which later arrives
 * through the refreshView, onTabListLoaded and onStaffRecruitmentLoaded callbacks. Shared fields
 * tie the parts together: pageType picks which background picture is current, the skip flags mute
 * one tab-click report, and tabTextPending makes the next tab selection rebuild the tab text
 * layouts after a tab is removed. Analytics go through reportEvent with the channel name
 * "profile_visit".
 */
package com.solrino.person.personal.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import click.ViewClickListener;
import app.jump.JumpServiceHub;
import personal.layout.PersonalLayoutHelper;
import log.Logger2;
import app.login2.LoginContract;
import playback2.ReadyCheck;
import app.analytics.SearchEventHelper;
import app.core.ServiceLocator;
import net.melsatia.RequestInfoProvider;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.LifecycleTracker;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.basemodule.utils.ImageLoadRequest;
import com.solrino.basemodule.view.uxintablayout.TabScaleTransformer;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.collect.decor.view.PackTagView;
import com.solrino.collect.dynamic.util.ShareMessageUtils;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.person.DataBackgroundPicResp;
import com.solrino.data.person.DataPersonalTabList;
import com.solrino.data.person.DataStaffRecruitmentResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PersonHelper;
import com.solrino.person.page.persenter.PersonSharePresenter;
import com.solrino.person.personal.view.PersonalCoordinatorLayout;
import com.solrino.person.personal.view.PersonalInfoCardView;
import com.solrino.person.personal.view.UserProfileTitleBar;
import com.solrino.person.utils.PersonPermissionHelper;
import com.solrino.sharedbox.dynamic.ShareResultEvent;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */
@Deprecated
public class UserProfileActivity extends BaseMVPActivity<UserProfilePresenter>
        implements UserProfileUI, LoginContract.LoginPresenter, UXinTabLayout.OnTabSelectedListener, ReadyCheck {

    /**
     * Used as the log tag, and also handed to the title bar and the comment-edit jump as the
     * caller name.
     */
    private static final String TAG = "UserProfileActivity";

    /**
     * Placeholder shown by showSkeleton while no login data is present; hideSkeleton hides it and
     * sets it back to null, so a second hide call does nothing.
     */
    private com.ethanhua.skeleton.ViewSkeletonScreen skeletonScreen3;

    private ConstraintLayout containerLayout;
    private PersonalCoordinatorLayout coordinatorLayout;
    private PersonalInfoCardView infoCardView;
    private PackTagView packTagView;
    private UXinTabLayout tabLayout;
    /**
     * tabTitles and fragments are appended together by addTab, and tabList gets an entry only for
     * server tabs that produced a page, so index i in all three lists refers to the same pager
     * page.
     */
    private ArrayList<String> tabTitles;
    private List<DataPersonalTabList> tabList;
    private ArrayList<Fragment> fragments;

    private TabPagerAdapter pagerAdapter;
    private ViewPager2 viewPager;

    private View maskView;
    private UserProfileTitleBar titleBar;
    private ViewStub promptBarStub;
    private View promptBarView;
    private TextView personalTitleView;
    private TextView personalPromptView;
    private ImageView personalIconView;
    private ImageView personalArrowView;
    private ImageView promptBgView;
    private ViewStub guideViewStub;

    /**
     * Intent extra keys. The user-info and card-height pair come from launchWithLogin; user id,
     * tab index and sub-tab id come from the other launch methods.
     */
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_USER_CARD_HEIGHT = "user_card_height";

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_TAB_INDEX = "tab_index";
    public static final String KEY_SUB_TAB_ID = "sub_tab_id";
    /**
     * Sub-tab value that launchWithTab passes when the caller picks no sub tab.
     */
    public static final int NO_SUB_TAB_ID = -1;

    private ImageView backgroundView;
    /**
     * Stays false until the header has been collapsed once; refreshBackgroundImage ignores expand
     * events until then.
     */
    private boolean backgroundLoaded;
    /**
     * Built once in loadBackground and reused by bindBackground. Any cache path or listener set on
     * it stays for later loads until it is changed again.
     */
    private ImageOptions backgroundImageOptions;
    /**
     * Zero until loadBackground first computes it from the screen width. After that it is reused.
     */
    private int backgroundHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * 150dp in pixels; the scroll distance over which the title bar avatar goes from hidden to
     * fully shown.
     */
    private int scrollThreshold;
    /**
     * Set when the works tab removes itself. Until resetTabTextStyle clears it, tab selection
     * sends the pager back to page 0.
     */
    private boolean tabTextPending;
    /**
     * Lets onResume skip the data-tab refresh on the very first resume.
     */
    private boolean firstResume = true;
    /**
     * True when the profile is the signed-in user's own, set in initData. It also picks the
     * file-cached and blurred background path on phones.
     */
    private boolean showInfoCardRedPoint = false;
    /**
     * 为 false 时跳过下一次对应页签的点击上报
     */
    boolean skipWorkTabClick = true;
    /**
     * Same meaning as skipWorkTabClick, but for the tab with id 3.
     */
    boolean skipHisFeedClick = true;

    /**
     * Starts at PAGE_TYPE_TOP and is switched by the coordinator's expand and collapse callbacks.
     * bindBackground uses it to pick the picture, and onResume reports it as "pagetype".
     */
    private int pageType = 1;
    private static final int PAGE_TYPE_TOP = 1;
    private static final int PAGE_TYPE_FOLDED = 2;

    /**
     * Created on the first initTitleBar call that finds login data, then reused for every later
     * title bar update.
     */
    private com.solrino.person.page.persenter.PersonSharePresenter presenter2;

    /**
     * Tapping the header background toggles the coordinator layout between expanded and collapsed.
     */
    private ViewClickListener backgroundClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.user_profile_bg) {
                coordinatorLayout.toggleExpand();
            }
        }
    };

    /**
     * With no login data yet nothing happens. A background-pack response gives a tall header plus
     * the pack tag; without one the header is screen-high and shows either the user's picture or
     * the non-member placeholder.
     */
    private void loadBackground() {
        DataLogin loginData = getPresenter().getLoginData();
        if (loginData == null) {
            return;
        }

        if (backgroundImageOptions == null) {
            // Requests half the screen size, e.g. 540x1170 on a 1080x2340 screen. The memory cache
            // is skipped on tablets.
            backgroundImageOptions = com.solrino.base.imageloader.ImageOptions.create()
                    .size(screenWidth / 2, screenHeight / 2)
                    .placeholder(R.drawable.icon_non_members_bj)
                    .skipMemoryCache(DeviceUtils.isTablet());
        }
        DataBackgroundPicResp backgroundPicResp = loginData.getBackgroundPicResp();
        ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
        if (backgroundPicResp != null) {
            if (backgroundHeight == 0) {
                // The header is about 2.165 screen widths tall, e.g. 1080px wide gives
                // Math.round(2338.2) = 2338px. The value is computed once and kept.
                backgroundHeight = Math.round(screenWidth * 2.165f);
            }
            // Layout params are reset only when the height actually differs, which avoids a
            // needless relayout on repeated loads.
            if (layoutParams.height != backgroundHeight) {
                layoutParams.height = backgroundHeight;
                backgroundView.setLayoutParams(layoutParams);
            }

            bindBackground(backgroundPicResp);
            packTagView.setVisibility(View.VISIBLE);
            // The pack number is parsed only when its text is 1 to 18 digits, so Long.parseLong
            // cannot overflow or throw. For example "42" gives 42, while "-3", "" or a 19-digit
            // string give 0.
            packTagView.setData(backgroundPicResp.getPackId(), backgroundPicResp.getIcon(),
                    backgroundPicResp.getIconBgPic(), backgroundPicResp.getIconWidth(),
                    backgroundPicResp.getIconHeight(), backgroundPicResp.getPackName(),
                    String.valueOf(backgroundPicResp.getNumber()).matches("\\d{1,18}") ? Long.parseLong(backgroundPicResp.getNumber()) : 0, backgroundPicResp.getScheme());
        } else {
            if (layoutParams.height != screenHeight) {
                layoutParams.height = screenHeight;
                backgroundView.setLayoutParams(layoutParams);
                // Clears any listener that bindBackground left on the shared options. This happens
                // only together with the switch to screen height.
                backgroundImageOptions.setListener(null);
            }

            packTagView.setVisibility(View.GONE);
            boolean haveRight = PersonHelper.isMember(loginData);
            String backgroundPicUrl = loginData.getBackgroundPicUrl();
            // A custom picture is shown only when the permission helper reports unlocked or the
            // user is a member. An empty URL falls back to the placeholder in either case.
            if (PersonPermissionHelper.INSTANCE.isUnlocked() || haveRight) {
                if (TextUtils.isEmpty(backgroundPicUrl)) {
                    backgroundView.setImageResource(R.drawable.icon_non_members_bj);
                } else {
                    ImageLoader2.getInstance().displayImage(backgroundView,
                            loginData.getBackgroundPicUrl(), backgroundImageOptions);
                }
            } else {
                backgroundView.setImageResource(R.drawable.icon_non_members_bj);
            }
        }
    }

    /**
     * At the top, the fold picture is shown and the full picture is readied; when folded, the
     * roles swap. On tablets, or on someone else's profile, the current picture goes through the
     * image loader and the other is preloaded. On a phone viewing one's own profile, both pictures
     * are kept as files in the cache dir so refreshBackgroundImage can find them by the same
     * names.
     */
    private void bindBackground(DataBackgroundPicResp backgroundPicResp) {
        String foldBgUrl;
        String fullBgUrl;
        if (pageType == PAGE_TYPE_TOP) {
            foldBgUrl = backgroundPicResp.getBgFoldPic();
            fullBgUrl = backgroundPicResp.getBgPic();
        } else {
            foldBgUrl = backgroundPicResp.getBgPic();
            fullBgUrl = backgroundPicResp.getBgFoldPic();
        }

        if (DeviceUtils.isTablet() || !showInfoCardRedPoint) {
            // preload
            ImageLoader2.getInstance().preload(this, fullBgUrl, backgroundImageOptions);
            ImageLoader2.getInstance().displayImage(backgroundView, foldBgUrl, backgroundImageOptions);
        } else {
            // The file name is the URL text after the last '/', e.g. ".../bg/a1.png" gives
            // cacheDir/a1.png. A URL with no '/' uses the whole string, and two URLs ending in the
            // same name share one file.
            String foldBgName = foldBgUrl.substring(foldBgUrl.lastIndexOf("/") + 1);
            String foldBgPath = StorageUtils.getCacheDir() + File.separator + foldBgName;
            if (FileUtils.exists(foldBgPath)) {
                ImageLoader2.getInstance().displayFile(backgroundView, foldBgPath);
            } else {
                // These changes go onto the shared options, so later loads that use them keep this
                // cache path and file-displaying listener.
                backgroundImageOptions.setCachePath(foldBgPath);
                backgroundImageOptions.setListener(new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable Exception ex) {
                        Logger2.log(TAG, "crBgUrl onLoadFailed Exception：" + (null == ex ? "" : ex.getMessage()));
                        return super.onLoadFailed(ex);
                    }

                    @Override
                    public boolean onResourceReady(Object resource) {
                        if (resource instanceof File) {
                            // The download has written the file to foldBgPath, so it is shown from
                            // disk rather than from the returned object.
                            ImageLoader2.getInstance().displayFile(backgroundView, foldBgPath);
                        } else {
                            Logger2.log(TAG, "crBgUrl onLoadFailed Object is not File");
                        }
                        // Returns true whether or not the resource was a File.
                        return true;
                    }
                });
                ImageLoader2.getInstance().download(this, foldBgUrl, backgroundImageOptions);
            }

            String fullBgName = fullBgUrl.substring(fullBgUrl.lastIndexOf("/") + 1);
            String fullBgPath = StorageUtils.getCacheDir() + File.separator + fullBgName;
            // The other picture is already on disk, so there is nothing to fetch.
            if (FileUtils.exists(fullBgPath)) {
                return;
            }

            // Uses its own options so this download's listener and cache path don't touch the
            // shared options used for the visible picture.
            ImageOptions prOptions = com.solrino.base.imageloader.ImageOptions.create()
                    .targetSize(screenWidth / 2, screenHeight / 2).setCachePath(fullBgPath);
            prOptions.setListener(new ImageLoadListener() {
                @Override
                public boolean onLoadFailed(@Nullable Exception ex) {
                    Logger2.log(TAG, "prBgUrl onLoadFailed Exception：" + (null == ex ? "" : ex.getMessage()));
                    return super.onLoadFailed(ex);
                }
            });
            ImageLoader2.getInstance().download(this, fullBgUrl, prOptions);
        }
    }

    /**
     * Keeps tabTitles and fragments the same length; every page is added through here.
     */
    private void addTab(String tabStr, Fragment fragment) {
        tabTitles.add(tabStr);
        fragments.add(fragment);
    }

    /**
     * Copies the caller's channel and headers as source extras when the caller is a
     * RequestInfoProvider. Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from
     * a non-Activity context such as the application.
     */
    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
            intent.putExtra("key_source_data", ((RequestInfoProvider) context).getHeaders());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Registers this activity for tab select, unselect and reselect events, which drive click
     * reporting and tab layout resets.
     */
    private void initTabLayout() {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setOnTabSelectedListener(this);
    }

    /**
     * Does nothing until login data exists. refreshView calls it again so the title bar gets data
     * once loading finishes.
     */
    private void initTitleBar() {
        DataLogin loginData = getPresenter().getLoginData();
        if (loginData == null) {
            return;
        }
        if (presenter2 == null) {
            presenter2 = new com.solrino.person.page.persenter.PersonSharePresenter(this, this);
        }
        titleBar.setData(getPresenter().getLoginData(), presenter2, TAG);
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        // Screen size is read once here. The background sizes and the cache-download target size
        // all derive from it.
        screenWidth = DensityUtils.getScreenWidth(this);
        screenHeight = DensityUtils.getScreenHeight(this);
        Logger2.log(TAG, "UserProfileActivity screenHeight:" + screenHeight);
        scrollThreshold = DensityUtils.dp2px(this, 150.0f);

        guideViewStub = findViewById(R.id.view_stub_guide);
        containerLayout = findViewById(R.id.user_profile_container);
        maskView = findViewById(R.id.view_bg_mask);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnClickTitleBarListener(new UserProfileTitleBar.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRemarkClick() {
                if (getPresenter().getLoginData() != null) {
                    JumpServiceHub.getInstance().getImJumpService().jumpToCommentEdit(
                            UserProfileActivity.this, TAG, getPresenter().getUid(),
                            getPresenter().getLoginData().getNickname(), getPresenter().getLoginData().getRemarkName());
                }
            }
        });
        coordinatorLayout = findViewById(R.id.person_coordinator_layout);
        // The coordinator inflates the guide stub itself, so it must be set before any scrolling
        // happens.
        coordinatorLayout.setGuideViewStub(guideViewStub);
        coordinatorLayout.setScrollChangeListener(new PersonalCoordinatorLayout.ScrollChangeListener() {

            @Override
            public void onExpanded() {
                pageType = PAGE_TYPE_TOP;
                refreshBackgroundImage(true);
            }

            @Override
            public void onScroll(int offset) {
                // The avatar alpha follows the scroll offset. For example, with a 450px threshold,
                // an offset of 0 or less gives 0, 225 gives 0.5, and 450 or more gives 1.
                if (offset <= 0) {
                    titleBar.setAvatarAlpha(0);
                } else if (offset < scrollThreshold) {
                    float offsetRatio = offset * 1.0f / scrollThreshold;
                    titleBar.setAvatarAlpha(offsetRatio);
                } else {
                    titleBar.setAvatarAlpha(1);
                }
                // Under the is14 check, the mask view's alpha also follows the scroll offset.
                if (ClientStatusChecker.getInstance().is14()) {
                    PersonalLayoutHelper.getInstance().updateAlphaByScroll(maskView, offset, scrollThreshold);
                }
            }

            @Override
            public void onCollapsed() {
                // Collapse is the only place that reports "top_area_down". It also marks the page
                // as folded before swapping the background.
                pageType = PAGE_TYPE_FOLDED;
                reportEvent("default", "top_area_down", "4", null);
                refreshBackgroundImage(false);
            }
        });

        // Reads the card height that parseIntent stored from the launch extras.
        coordinatorLayout.setUserCardHeight(getPresenter().getPageData());

        infoCardView = findViewById(R.id.info_container);
        infoCardView.setFollowToast(true);

        backgroundView = findViewById(R.id.user_profile_bg);
        packTagView = findViewById(R.id.pack_tag);

        viewPager = findViewById(R.id.view_pager);
        // ViewPager2 keeps up to four pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(4);

        initTitleBar();

        promptBarStub = findViewById(R.id.view_stub_prompt_bar);
        initTabLayout();

        // When the launch carried login data, there is content to show at once and the skeleton is
        // skipped.
        if (getPresenter().getLoginData() == null) {
            showSkeleton();
        }

        backgroundView.setOnClickListener(backgroundClickListener);
        // Under the is14 check, the three coordinator containers, the card divider and both masks
        // go to the layout helper for the tab section layout. Arrays.asList accepts the nulls left
        // when the coordinator is missing.
        if (ClientStatusChecker.getInstance().is14()) {
            ViewGroup hoverContainer = null;
            ViewGroup headContainer = null;
            ViewGroup mainContainer = null;
            View viewCardLine = null;
            if (coordinatorLayout != null) {
                hoverContainer = coordinatorLayout.findViewById(R.id.hoverContainer);
                viewCardLine = hoverContainer.findViewById(R.id.view_card_line);
                headContainer = coordinatorLayout.findViewById(R.id.headContainer);
                mainContainer = coordinatorLayout.findViewById(R.id.mainContainer);
            }
            View maskBg = containerLayout.findViewById(R.id.view_mask);
            List<View> coordinateList = Arrays.asList(hoverContainer, headContainer, mainContainer);
            PersonalLayoutHelper.getInstance().layoutTabSection(coordinateList, infoCardView, hoverContainer, tabLayout, maskBg, maskView, viewCardLine);
        }
    }

    /**
     * Clears the flag when the chosen start tab is the works tab, so that tab's next selection is
     * not reported as a click.
     */
    private void updateSkipWorkTab(int currentTabIndex, int worksTabIndex) {
        if (currentTabIndex == worksTabIndex) {
            skipWorkTabClick = false;
        }
    }

    /**
     * Same as updateSkipWorkTab, for the tab with id 3.
     */
    private void updateSkipHisFeed(int currentTabIndex, int dynamicTabIndex) {
        if (currentTabIndex == dynamicTabIndex) {
            skipHisFeedClick = false;
        }
    }

    /**
     * Passes the already-loaded login data and card height so the page can draw at once.
     * overridePendingTransition(0, 0) turns off the open animation.
     */
    public static void launchWithLogin(Activity activity, DataLogin loginData, int userCardHeight) {
        if (activity == null) {
            return;
        }
        Intent intent = createIntent(activity);
        intent.putExtra(KEY_USER_INFO, loginData);
        intent.putExtra(KEY_USER_CARD_HEIGHT, userCardHeight);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * parseIntent must run first because the uid it sets decides showInfoCardRedPoint. The three
     * lists are created here, before onTabListLoaded, applySkin or onResume read them.
     */
    private void initData() {
        getPresenter().parseIntent(getIntent());
        showInfoCardRedPoint = PersonHelper.isSelf(getPresenter().getUid());
        if (showInfoCardRedPoint) {
            // Stores a preference flag whenever the user opens their own profile.
            SpUtils.put(this, "is_show_info_card_redpoint", Boolean.TRUE);
        }
        tabTitles = new ArrayList<>();
        tabList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    /**
     * Opens the page knowing only the user id, so the presenter loads everything else.
     */
    public static void launchWithUserId(Context context, long userId) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context);
        intent.putExtra(KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Delegates with NO_SUB_TAB_ID.
     */
    public static void launchWithTab(Context context, long userId, int tabIndex) {
        launchWithSubTab(context, userId, tabIndex, NO_SUB_TAB_ID);
    }

    public static void launchWithSubTab(Context context, long userId, int tabIndex, int subTabId) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_TAB_INDEX, tabIndex);
        intent.putExtra(KEY_SUB_TAB_ID, subTabId);
        context.startActivity(intent);
    }

    @Override
    public boolean allowEdgeSwipe() {
        return true;
    }

    @Override
    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * The background and info card are refreshed only when login data exists. initTitleBar does
     * its own null check.
     */
    @Override
    public void refreshView() {
        if (getPresenter().getLoginData() != null) {
            loadBackground();
            infoCardView.setData(this, getPresenter().getLoginData(),
                    getPresenter().getSourceInfo(), false, getTrackingPageName());

        }
        initTitleBar();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // initData must run before initView, because initView reads the presenter's page and login
        // data that parseIntent fills. applySkin needs the views found by initView, and
        // loadUserData then fetches fresh data.
        setContentView(R.layout.activity_user_profile_legacy);
        initData();
        initView();
        applySkin();
        refreshView();
        loadBackground();
        getPresenter().loadUserData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用 super，不保存页面状态
    }

    /**
     * Returns an empty map until the presenter exists and holds a positive uid; otherwise it
     * returns the uid under "user".
     */
    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> map = new HashMap<>(2);
        if (getPresenter() == null || getPresenter().getUid() <= 0) {
            return map;
        }
        map.put("user", String.valueOf(getPresenter().getUid()));
        return map;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void hideSkeleton() {
        if (skeletonScreen3 != null) {
            skeletonScreen3.hide();
            skeletonScreen3 = null;
        }
    }

    /**
     * Skipped in dark app mode and in restricted mode. The skeleton covers containerLayout with a
     * non-shimmering layout.
     */
    @Override
    public void showSkeleton() {
        if (DarkModeManager.Companion.getInstance().isDarkAppColorMode()) {
            return;
        }
        if (PersonPermissionHelper.INSTANCE.isRestrictedMode()) {
            return;
        }
        if (containerLayout != null) {
            skeletonScreen3 = com.ethanhua.skeleton.Skeleton
                    .bind(containerLayout)
                    .load(R.layout.mine_info_skeleton_dark_layout)
                    .duration(1000)
                    .shimmer(false)
                    .color(R.color.color_0FFFFFFF)
                    .angle(0)
                    .show();
        }
    }

    /**
     * A null response hides the bar if it was ever inflated. Otherwise the stub is inflated only
     * on the first call, and its child views are cached for later calls.
     */
    @Override
    public void onStaffRecruitmentLoaded(DataStaffRecruitmentResp staffResp) {
        if (staffResp == null) {
            if (null != promptBarView) {
                promptBarView.setVisibility(View.GONE);
            }
            return;
        }

        if (null == promptBarView) {
            promptBarView = promptBarStub.inflate();
            personalIconView = promptBarView.findViewById(R.id.iv_personal_icon);
            personalTitleView = promptBarView.findViewById(R.id.tv_personal_title);
            personalPromptView = promptBarView.findViewById(R.id.tv_personal_prompt);
            personalArrowView = promptBarView.findViewById(R.id.iv_personal_arrow);
            promptBgView = promptBarView.findViewById(R.id.iv_prompt_bg);
        }

        promptBarView.setVisibility(View.VISIBLE);

        // The server text color is parsed with the E1E1E1 resource color as the fallback.
        int textColor = DensityUtils.parseColor(staffResp.getTxtColor(),
                ResourceUtils2.getColor(R.color.color_E1E1E1));
        personalTitleView.setText(staffResp.getLeftTxt());
        personalTitleView.setTextColor(textColor);
        personalPromptView.setText(staffResp.getRightTxt());
        personalPromptView.setTextColor(textColor);

        ImageLoader2.getInstance().displayImage(personalIconView, staffResp.getIconImgUrl(),
                ImageOptions.create().cornerRadius(20).build());
        ImageLoader2.getInstance().displayImage(personalArrowView, staffResp.getArrowImgUrl(),
                ImageOptions.create().cornerRadius(10).build());
        ImageLoader2.getInstance().displayImage(promptBgView, staffResp.getBackgroundImgUrl(),
                ImageOptions.create().overrideWidth(DensityUtils.getScreenWidth(this)));

        // Each call replaces the click listener, so a click always uses the latest response's
        // scheme.
        promptBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpByScheme(UserProfileActivity.this, staffResp.getSchemeUrl());
                Analytics.getInstance().event(UserProfileActivity.this, "consume", "staff_recruiting_center_entrance_click")
                        .value("1")
                        .send();
            }
        });
        // The show event is sent on every successful call, not only on first inflation.
        Analytics.getInstance().event(this, "consume", "staff_recruiting_center_entrance_show").value("3").send();
    }

    /**
     * While tabTextPending is set, selecting a later tab posts a switch back to page 0. Once the
     * first tab is selected, a deferred resetTabTextStyle runs. Otherwise only tabs with ids 2, 3
     * and 4 report clicks; id 2 and id 3 first use up a pending skip flag.
     */
    @Override
    public void onTabSelected(UXinTabLayout.Tab tab) {
        if (null == tabList) {
            return;
        }
        if (tabTextPending) {
            if (null == tab || tab.getPosition() <= 0) {
                postTabSwitch(tab, true);
            } else {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(0);
                    }
                });
            }
        } else {
            int size = tabList.size();
            // tab must be non-null in this branch. Tab positions index pager pages, and tabList
            // holds one entry per page, so the two line up. The size check stops positions
            // beyond the list.
            int position = tab.getPosition();
            if (position >= size) {
                return;
            }
            DataPersonalTabList personalTabList = tabList.get(position);
            // A false flag means this selection came from the page choosing its start tab. It is
            // swallowed once and the flag goes back to true.
            if ((personalTabList.getId() == 2)) {
                if (!skipWorkTabClick) {
                    skipWorkTabClick = true;
                    return;
                }
                reportEvent("consume", "click_work_list", "1", null);
            } else if (personalTabList.getId() == 3) {
                if (!skipHisFeedClick) {
                    skipHisFeedClick = true;
                    return;
                }
                reportEvent("consume", "his_feed_list", "1", null);
            } else if (personalTabList.getId() == 4) {
                reportPlaylistClick();
            }
        }
    }

    @Override
    public void onTabUnselected(UXinTabLayout.Tab tab) {
    }

    /**
     * Reselecting also posts the reset, which does nothing unless tabTextPending is set.
     */
    @Override
    public void onTabReselected(UXinTabLayout.Tab tab) {
        postTabSwitch(tab, false);
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Builds outgoing headers from the base headers plus the search params kept for this page's
     * token; getPageParams removes those same params from the page params.
     */
    @Override
    public HashMap<String, String> getHeaders() {
        return SearchEventHelper.INSTANCE.copySearchParam(getToken(), super.getHeaders(), getPageParams());
    }

    /**
     * Recolors the pager background and asks the works and playlist fragments to redraw their tab
     * states. Before any tabs load, the fragments list is empty and the loop does nothing.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        if (null != viewPager) {
            viewPager.setBackgroundColor(skin.support.SkinResourceHelper.getColor(R.color.color_background));
        }
        if (null == fragments) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof PersonalWorksTabFragment) {
                ((PersonalWorksTabFragment) fragment).refreshTabSelection();
            } else if (fragment instanceof PersonalListenTabFragment) {
                ((PersonalListenTabFragment) fragment).refreshTabStates();
            }
        }
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    /**
     * A result for request 999 with RESULT_OK carries the new remark name under "result_data"; it
     * is written into the login data and the card nickname is redrawn. Every result is then passed
     * to the share service.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            String remarkName = data.getStringExtra("result_data");
            if (null != getPresenter()) {
                if (null != getPresenter().getLoginData()) {
                    getPresenter().getLoginData().setRemarkName(remarkName);
                    infoCardView.updateNickname(getPresenter().getLoginData());
                }
            }
        }
        ServiceLocator.getInstance().getShareService().handleActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * In landscape, ViewPager2's first child is its internal RecyclerView. Scrolling it to the
     * current item keeps the visible page lined up after the configuration change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DeviceUtils.isLandscape(this)) {
            if (viewPager != null) {
                View view = viewPager.getChildAt(0);
                int currentItem = viewPager.getCurrentItem();
                if (view instanceof RecyclerView) {
                    ((RecyclerView) view).scrollToPosition(currentItem);
                }
            }
        }
    }

    /**
     * The member type comes from the signed-in account, not from the profile being viewed. It is
     * left out when there is no account.
     */
    private void reportPlaylistClick() {
        HashMap<String, String> map = new HashMap<>(2);
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        Analytics.getInstance().event(UserProfileActivity.this, "consume", "click_profile_page_playlist").value("1").params(map).send();
    }

    /**
     * Only after a works tab removal: reapplies the custom text layout to every remaining tab,
     * then clears the pending flag.
     */
    private void resetTabTextStyle() {
        if (tabTextPending) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (null != tab) {
                    tab.setCustomLayout(R.layout.tab_user_profile_text);
                }
            }
            tabTextPending = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleTracker.of(this).onPause(this);
    }

    @Override
    protected void onResume() {
        // The presenter refresh is requested before super.onResume runs.
        getPresenter().refreshOnResume();

        // On later resumes of one's own profile, only the first data-tab fragment found is asked
        // to refresh.
        if (showInfoCardRedPoint && !firstResume) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof PersonalDataTabFragment) {
                    ((PersonalDataTabFragment) fragment).requestRefresh();
                    break;
                }
            }
        }
        firstResume = false;
        super.onResume();
        // 上报埋点
        HashMap<String, String> map = new HashMap<>(4);
        DataLogin loginData = getPresenter().getLoginData();
        long backgroundId = 0;
        if (loginData != null) {
            DataBackgroundPicResp backgroundPicResp = loginData.getBackgroundPicResp();
            if (backgroundPicResp != null) {
                backgroundId = backgroundPicResp.getPackId();
            }
        }
        // The good id is the background pack id, or 0 when there is no login data or no pack.
        map.put("goodid", Long.toString(backgroundId));
        map.put("pagetype", String.valueOf(pageType));
        reportEvent("consume", "profile_visit_show", "7", map);

        // Logs the page's visible lifecycle steps: this resume here, each pause in onPause.
        LifecycleTracker.of(this).onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public HashMap<String, String> getPageParams() {
        return SearchEventHelper.INSTANCE.removeSearchParams(getToken(), super.getPageParams());
    }

    @Override
    public String getChannel() {
        return "profile_visit";
    }

    /**
     * Callers pass null params when they have no extra values.
     */
    public void reportEvent(String eventKey, String eventName, String value, HashMap<String, String> params) {
        Analytics.getInstance().event(UserProfileActivity.this, eventKey, eventName)
                .value(value)
                .params(params)
                .send();
    }

    /**
     * Jumps straight to the page without a smooth scroll animation.
     */
    private void setCurrentItem(int tabIndex) {
        viewPager.setCurrentItem(tabIndex, false);
    }

    /**
     * 展开或折叠时切换背景图
     */
    private void refreshBackgroundImage(boolean expand) {
        // Expanding shows the fold picture, and collapsing shows the full picture. The cache path
        // uses the same last-segment naming as bindBackground, so files that bindBackground
        // downloaded are reused. Blur applies only on phones viewing their own profile.
        DataLogin loginData = getPresenter().getLoginData();
        if (loginData == null) {
            return;
        }
        DataBackgroundPicResp backgroundPicResp = loginData.getBackgroundPicResp();
        if (backgroundPicResp == null) {
            return;
        }
        // 尚未折叠过时，展开不做处理
        if (!backgroundLoaded && expand) {
            return;
        }
        // Set on the first collapse that reaches here; after that, expand events also swap the
        // picture.
        backgroundLoaded = true;
        String bgUrl;
        if (expand) {
            bgUrl = backgroundPicResp.getBgFoldPic();
        } else {
            bgUrl = backgroundPicResp.getBgPic();
        }

        String bgName = bgUrl.substring(bgUrl.lastIndexOf("/") + 1);
        String renderBgPath = StorageUtils.getCacheDir() + File.separator + bgName;
        ImageLoadRequest.getInstance().url(bgUrl)
                .target(backgroundView)
                .width(screenWidth / 2)
                .height(screenHeight / 2)
                .duration(500)
                .animate(false).blur(!DeviceUtils.isTablet() && showInfoCardRedPoint)
                .cachePath(renderBgPath)
                .start();
    }

    /**
     * Both arguments are unused; every finished switch just runs the tab text reset.
     */
    private void onTabSwitchDone(UXinTabLayout.Tab tab, boolean isFromUser) {
        resetTabTextStyle();
    }

    /**
     * Defers the reset to the tab layout's message queue, so it runs after the current selection
     * pass. Nothing is posted if the tab layout is not set up.
     */
    private void postTabSwitch(final UXinTabLayout.Tab tab, final boolean isFromUser) {
        if (null != tabLayout) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    onTabSwitchDone(tab, isFromUser);
                }
            });
        }
    }

    /**
     * On the first call this builds the adapter from the fragments, binds the titles, applies the
     * custom tab layout and adds a scale transformer with minimum scale 0.1. Later calls only call
     * notifyDataSetChanged and do not rebind titles.
     */
    private void setupTabs() {
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(UserProfileActivity.this, fragments);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager, tabTitles);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (null != tab) {
                    tab.setCustomLayout(R.layout.tab_user_profile_text);
                }
            }
            tabLayout.refreshTabs();
            TabScaleTransformer transformer = new TabScaleTransformer(tabLayout, viewPager);
            transformer.setMinScale(0.1f);
            viewPager.setPageTransformer(transformer);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onTabListLoaded(List<DataPersonalTabList> tabList, int toTabId, int subTabId) {
        if (tabList == null) {
            return;
        }
        long currentUid = getPresenter().getUid();
        boolean isCurrentUser = PersonHelper.isSelf(currentUid);
        int index = -1;
        int chooseIndex = -1;
        int size = tabList.size();
        int workTabIndex = -1;
        int dynamicTabIndex = -1;
        boolean hasWorksTab = false;
        // addTab appends to tabTitles and fragments without clearing them, so each call adds its
        // tabs after any already present. Ids other than 1–4 get no page and are left out of
        // tabList.
        for (int i = 0; i < size; i++) {
            DataPersonalTabList personalTabList = tabList.get(i);
            String name = personalTabList.getName();
            int page = fragments.size();
            switch (personalTabList.getId()) {
                case 1: {
                    // 个人数据
                    PersonalDataTabFragment fragment = PersonalDataTabFragment.newInstance(isCurrentUser, currentUid, getChannel());
                    addTab(name, fragment);
                    break;
                }
                case 2: {
                    // 发布
                    PersonalWorksTabFragment fragment = PersonalWorksTabFragment.newInstanceWithTab(getPresenter().getUid(), personalTabList.getSubList(), getChannel(), subTabId);
                    addTab(name, fragment);
                    workTabIndex = page;
                    hasWorksTab = true;
                    // The index is captured when the tab is created. Removal drops that index from
                    // the titles, tabList and the adapter, and sets tabTextPending so the next
                    // selection rebuilds the tab text layout.
                    final int position = page;
                    fragment.setAdapterListener(new PersonalWorksAdapter.PersonalWorksAdapterListener() {
                        @Override
                        public void onTabRemoved() {
                            tabTextPending = true;
                            tabTitles.remove(position);
                            UserProfileActivity.this.tabList.remove(position);
                            // Removes the same position from the adapter as from the titles and
                            // tabList, keeping the three in step.
                            pagerAdapter.removeTab(position);
                        }
                    });
                    break;
                }
                case 3: {
                    // 动态
                    PersonalHomePageDynamicFragment fragment = PersonalHomePageDynamicFragment
                            .createFragment(getPresenter().getSourcePage(),
                                    1, currentUid, getChannel());
                    addTab(name, fragment);
                    dynamicTabIndex = page;
                    break;
                }
                case 4: {
                    // 我的听单
                    PersonalListenTabFragment fragment = PersonalListenTabFragment.newInstance(getPresenter().getUid(), personalTabList.getSubList(), subTabId);
                    addTab(name, fragment);
                    break;
                }
                default:
                    break;
            }
            // An unknown id added no page, so it gets no tabList entry and cannot be chosen.
            if (fragments.size() == page) {
                continue;
            }
            this.tabList.add(personalTabList);
            // If several entries share the wanted id or are marked chosen, the last one wins.
            if (toTabId == personalTabList.getId()) {
                index = page;
            }
            if (personalTabList.isChoose()) {
                chooseIndex = page;
            }
        }
        setupTabs();
        if (index != -1) {
            updateSkipWorkTab(index, workTabIndex);
            updateSkipHisFeed(index, dynamicTabIndex);
            setCurrentItem(index);
        } else if (chooseIndex != -1 && !isCurrentUser) {
            updateSkipWorkTab(chooseIndex, workTabIndex);
            updateSkipHisFeed(chooseIndex, dynamicTabIndex);
            setCurrentItem(chooseIndex);
        } else {
            if (hasWorksTab && !isCurrentUser) {
                skipWorkTabClick = false;
                setCurrentItem(workTabIndex);
            }
        }
    }

    /**
     * Runs on the main thread through EventBus. Events whose target hash code is not this
     * activity's are ignored, so only shares started here show toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (isDetached()) {
            return;
        }
        if (event.getTargetHashCode() != hashCode()) {
            return;
        }
        // Per their log labels, 100, 200 and 101 are failure, success and cancel; each shows its
        // toast, and other types are ignored.
        int eventType = event.getEventType();
        switch (eventType) {
            case 100:
                Logger2.log(TAG, "onShaƒreResult#ShareBusEvent.TYPE_FAILURE " + event.getMessage() +
                        " " + event.getErrorCode());
                ToastUtils.show(getString(R.string.share_fail));
                break;
            case 200:
                Logger2.log(TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS " + event.getMessage() +
                        " " + event.getTargetHashCode());
                ToastUtils.show(getString(ShareMessageUtils.getText(event)));
                break;
            case 101:
                Logger2.log(TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL " + event.getMessage() + " ");
                ToastUtils.show(getString(R.string.share_cancel));
                break;
            default:
                break;
        }
    }

}
