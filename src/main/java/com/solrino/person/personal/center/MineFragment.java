/*
 * Renders the personal-center tab: the presenter loads data and calls back the show methods, and
 * each one hands its slice to one child view. The login data cached by showUserInfo drives the
 * background. showLoadingView picks either the pack background with its tag and masks, or the
 * member or default images. Scroll and pull callbacks from the list container turn offsets into
 * alpha for the toolbar, blur and mask layers, and a pull can open the profile page. Reloads are
 * started by visibility, resume and RefreshEvent, and each one is skipped while the presenter is
 * already loading. The banner ad is posted with a delay on a handler and cancelled in onDestroy.
 */
package com.solrino.person.personal.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.decor.view.PackTagView;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.FastClickUtils;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.home.tab.DataTabList;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataBackgroundPicResp;
import com.solrino.data.person.DataOpenMemberText;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.person.DataShortcut;
import com.solrino.data.person.DataUserCenter;
import com.solrino.data.user.DataPassword;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.helper.LoginPromptHelper;
import com.solrino.person.helper.PersonHelper;
import com.solrino.person.personal.homepage.UserProfileActivity;
import com.solrino.person.personal.view.PersonalBottomMenuView;
import com.solrino.person.personal.view.PersonalCenterToolBar;
import com.solrino.person.personal.view.PersonalCenterView;
import com.solrino.person.personal.view.PersonalEarningsView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;
import com.solrino.person.personal.view.PersonalInfoCardView;
import com.solrino.person.personal.view.PersonalListContainer;
import com.solrino.person.personal.view.PersonalMemberView;
import com.solrino.person.personal.view.PersonalQuickLaneView;
import com.solrino.person.utils.PersonalPrefs;
import com.solrino.sharedbox.ad.core.AdCallback;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdParams;
import com.solrino.sharedbox.ad.core.AdPxSize;
import com.solrino.sharedbox.ad.core.AdSlotType;
import com.solrino.sharedbox.ad.core.AdView;
import com.solrino.sharedbox.ad.core.LoadMode;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import skin.support.widget.SkinCompatImageView;

import events.PersonalState;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import personal.layout.PersonalLayoutHelper;
import logging.Logger2;
import refresh.RefreshEvent;
import org.jetbrains.annotations.Nullable;

/**
 * 我的 tab
 */
@Deprecated
public class MineFragment extends LazyLoadFragment<PersonalCenterPresenter> implements PersonalCenterView2 {
    /**
     * Subtracted, as dp, from the list width to get the banner width in loadBannerAd.
     */
    private static final int PADDING_DP = 24;
    /**
     * Lower clamp for the blur alpha, also used to hide the mask layers when the head is hidden.
     */
    public static final float ALPHA_MIN = 0.0f;
    /**
     * Upper clamp for the blur alpha; the mask layers return to it when the head is shown.
     */
    public static final float ALPHA_MAX = 1.0f;
    private static final String TAG = "MineFragment";
    /**
     * 滚动到完全不透明需要的高度
     */
    public static final float SCROLL_RANGE = 500;
    /**
     * Declared but not read here; logging goes through Logger2 with TAG.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MineFragment.class);
    /**
     * 广告延迟加载时间（毫秒）
     */
    private static final int AD_DELAY_MS = 500;
    /**
     * Screen size in pixels, read in initViews before initImageOptions; it is zero until then, so
     * decode sizes built earlier would be zero.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * 跳转个人主页时传入的偏移量
     */
    private int toolBarOffset;

    /**
     * The view fields below are found in initViews and stay null until onCreateContentView has
     * run.
     */
    private ConstraintLayout rootContainer;
    private PersonalListContainer listContainer;
    private ConstraintLayout personalListLayout;
    /**
     * Set to null after showSkeleton detaches it, so later calls to showError no longer bind a
     * skeleton.
     */
    private View skeletonContainer;
    /**
     * Non-null only while a skeleton bound by showError is attached.
     */
    private SkeletonScreen skeletonScreen2;
    /**
     * 工具栏
     */
    private PersonalCenterToolBar toolBar;
    /**
     * 背景图
     */
    private ImageView bgImageView;
    /**
     * 模糊背景图
     */
    private ImageView blurImageView;
    /**
     * maskImageView is shown in the no-pack layout and maskDecorImageView in the pack layout;
     * while visible, each fades with the pull through applyBackgroundAlpha.
     */
    private ImageView maskImageView;
    private ImageView maskDecorImageView;
    /**
     * Visible only while a pack background is shown.
     */
    private View blackMaskView;
    /**
     * Its alpha follows scrolling only when is14() holds.
     */
    private View maskMwView;
    /**
     * 缓存个人基础数据
     */
    private DataLogin loginData;
    /**
     * 用于背景图随滚动慢慢出现
     */
    private float scrollAlpha;
    /**
     * 背景图ImageOptions
     */
    private ImageOptions bgOptions;
    /**
     * 模糊背景图ImageOptions
     */
    private ImageOptions blurOptions;
    /**
     * 包标
     */
    private PackTagView packTagView;
    /**
     * 各个组件
     */
    private PersonalCenterView centerView;
    private PersonalPrinoLiaView prinoLiaView;
    private PersonalInfoCardView infoCardView;
    private PersonalMemberView memberView;
    private PersonalQuickLaneView quickLaneView;
    private PersonalEarningsView earningsView;
    private PersonalBottomMenuView bottomMenuView;
    /**
     * Holds the banner; its minimum height is reserved to the banner height and reset to 0 on an
     * ad error.
     */
    private FrameLayout adContainer;
    /**
     * 延迟加载Runnable，用于统一管理防止内存泄漏
     */
    private Runnable bannerRunnable;
    /**
     * 用于post延时任务，防止内存泄漏
     */
    private final LeakSafeHandler delayHandler = new LeakSafeHandler();
    /**
     * 背景图高度
     */
    private int bgHeight;

    /**
     * Sets no arguments, so getArguments() is null and onResume treats the fragment as
     * lazy-loaded.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Called with false by showSkeleton and with true by showError; it does nothing before the
     * views exist.
     */
    private void setClosePullEnabled(boolean isEnabled) {
        if (listContainer != null) {
            listContainer.setClosePullEvent(isEnabled);
        }
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Depends on screenWidth and screenHeight. Example: on a 1080x2340 screen the background
     * decodes at 540x1170 and the blur at 270x585. bgOptions is a shared instance that
     * loadBackgroundImages and showLoadingView later mutate.
     */
    private void initImageOptions() {
        bgOptions = ImageOptions.create()
                .size(screenWidth / 2, screenHeight / 2)
                .setDarkMode(DeviceUtils.isDarkMode())
                .error(R2.DrawableRes.icon_non_members_bj);

        blurOptions = ImageOptions.create()
                .size(screenWidth / 4, screenHeight / 4)
                .placeholder(R2.DrawableRes.icon_non_members_blur)
                .blur()
                .build();
    }

    private void initViews(View view) {
        screenWidth = DensityUtils.getScreenWidth(getContext());
        screenHeight = DensityUtils.getScreenHeight(getContext());
        Logger2.log(TAG, "MineFragment screenHeight:" + screenHeight);

        // Offset handed to the profile page when a pull opens it. Example: a 2000 px screen at
        // density 3 gives -(1400 - 450) = -950.
        toolBarOffset = -(int) (DensityUtils.getScreenHeight() * 0.7f - DensityUtils.dpToPx(150));
        rootContainer = view.findViewById(R2.Id.cl_parent_container);
        listContainer = view.findViewById(R2.Id.list_container);
        personalListLayout = view.findViewById(R2.Id.personal_list);
        skeletonContainer = view.findViewById(R2.Id.skeleton_container);
        toolBar = view.findViewById(R2.Id.personal_tool_bar);
        bgImageView = view.findViewById(R2.Id.iv_personal_bg);
        // 背景图不参与换肤
        if (bgImageView instanceof SkinCompatImageView) {
            ((SkinCompatImageView) bgImageView).setApplySkinEnable(false);
        }
        blurImageView = view.findViewById(R2.Id.iv_personal_bg_blur);
        maskImageView = view.findViewById(R2.Id.iv_personal_bg_mask);
        maskDecorImageView = view.findViewById(R2.Id.iv_personal_bg_mask_decor);
        blackMaskView = view.findViewById(R2.Id.person_decor_black_mask);
        maskMwView = view.findViewById(R2.Id.iv_personal_bg_mask_mw);
        centerView = view.findViewById(R2.Id.personal_center_view);
        prinoLiaView = view.findViewById(R2.Id.personal_gift_wall_view);
        infoCardView = view.findViewById(R2.Id.personalInfoCardView);
        // A card tap opens the profile with offset 0, unlike the pull path, which passes
        // toolBarOffset; loginData may still be null here.
        infoCardView.setClickInfoCardListener(new PersonalInfoCardView.OnInfoCardClickListener() {
            @Override
            public void onCardClick() {
                if (null != listContainer) {
                    UserProfileActivity.launchWithLogin(MineFragment.this.getActivity(), loginData, 0);
                    reportEvent("top_area_click", "1");
                }
            }
        });

        memberView = view.findViewById(R2.Id.personalMemberView);
        quickLaneView = view.findViewById(R2.Id.personalQuickLaneView);
        earningsView = view.findViewById(R2.Id.personalEarningsView);
        bottomMenuView = view.findViewById(R2.Id.personalBottomMenuView);
        packTagView = view.findViewById(R2.Id.pack_tag);
        adContainer = view.findViewById(R2.Id.fl_ad);
        // The center view gets the tracking page name so its own reports carry it.
        centerView.setExtraData(getTrackingPageName());

        // Under is14() the seven section views share margins, and the background layers are laid
        // out by the helper.
        if (ClientStatusChecker.getInstance().is14()) {
            //大屏构建
            List<ViewGroup> groups = Arrays.asList(bottomMenuView, centerView, prinoLiaView, earningsView, quickLaneView, infoCardView, memberView);
            PersonalLayoutHelper.getInstance().applyGroupMargins(groups, memberView, view.findViewById(R2.Id.view_mine_bg), blurImageView, maskImageView, maskDecorImageView, quickLaneView, infoCardView, maskMwView);
        }
        // Must follow the screen-size reads above, because both option sets are sized from them.
        initImageOptions();
    }

    /**
     * 加载广告
     */
    private void loadBannerAd(final DataAdBean dataAdBean) {
        // The early return also skips the cancel below, so a runnable posted by an earlier call
        // still fires.
        if (dataAdBean == null) {
            return;
        }
        // The ad view is created at call time and captured by the runnable; when it is null, the
        // runnable builds params but loads nothing.
        AdView adView = AdManager.INSTANCE.createAd(this, getContext(), AdSlotType.BANNER_TEMPLATE);
        // The runnable is rebuilt on every call, so it uses the latest ad bean and ad view. A
        // pending earlier runnable is dropped first.
        delayHandler.removeCallbacks(bannerRunnable);
        bannerRunnable = null;
        if (bannerRunnable == null) {
            bannerRunnable = new Runnable() {
                @Override
                public void run() {
                    // The carousel interval is given in seconds and converted to milliseconds: 5
                    // becomes 5000, and null becomes 0.
                    int interval = dataAdBean.getCarouselInterval() != null ?
                            dataAdBean.getCarouselInterval() * 1000 : 0;

                    // Sizes are measured when the runnable fires, 500 ms after posting. Example: a
                    // 1000 px list at density 3 gives 1000 - 72 = 928 px wide, and a ratio of 0.25
                    // gives 232 px high.
                    float bannerWidth = personalListLayout.getWidth() - DensityUtils.dpToPx(PADDING_DP);
                    float bannerHeight = dataAdBean.getBannerRatio() * bannerWidth;
                    AdParams adParams = new AdParams.AdParamsBuilder()
                            .setAdCount(1)
                            .setAdCodeId(dataAdBean.getCode() != null ? dataAdBean.getCode() : "")
                            .setAdType(AdSlotType.BANNER_TEMPLATE)
                            .setPxSize(new AdPxSize(bannerWidth, bannerHeight))
                            .setLoadType(LoadMode.LOAD)
                            .setSlideIntervalTime(interval)
                            .build();
                    if (adView != null) {
                        // The analysis id is the cached uid, or null while no login data has
                        // arrived.
                        Long id = null;
                        if (loginData != null) {
                            id = loginData.getUid();
                        }
                        AdAnalysisInfo adAnalysisInfo = new AdAnalysisInfo.Builder().withAdId(id).build();
                        adView.load(adParams, new AdCallback(MineFragment.this.getContext(), dataAdBean, adAnalysisInfo) {
                            @Override
                            public void onAdError(@Nullable AdResult adResult, @Nullable String msg) {
                                super.onAdError(adResult, msg);
                                // On error, the ad's view is removed and the reserved height is
                                // released, so no empty gap stays.
                                if (adResult != null && adResult.getView() != null && adContainer != null) {
                                    //如果有广告展示，就移除
                                    adContainer.removeView(adResult.getView());
                                    adContainer.setMinimumHeight(0);
                                }
                            }
                        });
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                        // Space is reserved at the computed banner height, truncated to int,
                        // before the ad view is attached.
                        adContainer.setMinimumHeight((int) bannerHeight);
                        adView.attachToContainer(adContainer, layoutParams);

                    }
                }
            };
        }

        // The current runnable is cancelled and reposted so that only one banner load is pending
        // at a time.
        delayHandler.removeCallbacks(bannerRunnable);
        delayHandler.postDelayed(bannerRunnable, AD_DELAY_MS);
    }

    /**
     * 返回当前页面的统计名称。
     *
     * @return 统计名称。
     */
    @Override
    public String getStatisticsPage() {
        // Page name used by reportEvent and reportProfileHubShow.
        return "profile_hub";
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R2.Layout2.person_fragment_mine_center, container, false);
        initViews(view);
        // When logged in, the scroll and pull callbacks are bound now. Otherwise default images
        // are set, and binding waits for a RefreshEvent.
        boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        if (isLogin) {
            bindScrollCallback();
        } else {
            bgImageView.setImageResource(R2.DrawableRes.icon_non_members_bj);
            blurImageView.setImageResource(R2.DrawableRes.icon_non_members_blur);
        }
        return view;
    }

    /**
     * 上报事件
     *
     * @param eventKey   事件标记
     * @param eventValue 事件类型
     */
    private void reportEvent(String eventKey, String eventValue) {
        // Builds one analytics event in the "default" category, with this page's name and the
        // given type, and sends it.
        Analytics.getInstance().createEvent(MineFragment.this.getContext(), "default", eventKey)
                .setPageName(getStatisticsPage()).setType(eventValue).report();
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        // Only a uid above 0 adds "user"; a logged-out state returns an empty map.
        HashMap<String, String> extraParams = new HashMap<>(2);
        // 有用户 id 就算登录了。上报登录状态
        long uid = ServiceLocator.getInstance().getAccountService().getUid();
        if (uid > 0) {
            extraParams.put("user", String.valueOf(uid));
        }
        return extraParams;
    }

    /**
     * Hides and detaches the skeleton for good and turns off the close-pull event; once the
     * container is null, later calls only change the pull flag.
     */
    @Override
    public void showSkeleton() {
        if (skeletonScreen2 != null) {
            skeletonScreen2.hide();
        }

        if (skeletonContainer != null) {
            rootContainer.removeView(skeletonContainer);
            skeletonContainer = null;
            skeletonScreen2 = null;
        }
        setClosePullEnabled(false);
    }

    /**
     * 外部刷新个人中心数据
     */
    public void refreshPersonalData() {
        if (listContainer != null) {
            listContainer.autoRefresh();
        }

        if (getPresenter4() != null && !getPresenter4().isLoading()) {
            getPresenter4().loadPersonalCenter(ServiceLocator.getInstance().getAccountService().getUid());
        }
    }

    @Override
    public void showError() {
        // Does nothing in dark app color mode, and again when FastClickUtils reports a call too
        // soon after the last.
        if (DarkModeManager.getInstance().isDarkAppColorMode()) {
            return;
        }

        if (FastClickUtils.isFastClick()) return;

        // Turns on the close-pull event, then binds the skeleton only if its container is still
        // attached and none is bound yet.
        setClosePullEnabled(true);
        if (skeletonContainer != null && skeletonScreen2 == null) {
            skeletonScreen2 = Skeleton.bind(skeletonContainer)
                    .load(R2.Layout2.mine_skeleton_dark_layout)//骨架屏 Layout
                    .duration(1000)//时间毫秒
                    .shimmer(false)//如果想要闪动的骨架,请设置true
                    .color(R2.ColorRes.color_0FFFFFFF)//闪动的骨架颜色
                    .angle(0)//闪动的角度
                    .show();
        }
    }

    @Override
    public void showOpenMemberText(DataOpenMemberText data) {
        memberView.setData(data);
    }

    @Override
    public void showUserCenter(DataUserCenter userCenter) {
        centerView.setData(userCenter);
    }

    @Override
    public void showUserInfo(DataLogin data, DataPersonalCommunicateResp personalityData) {
        // Caches the login data that the background, blur clamp, pull handling, ad id and show
        // report read, then redraws the background.
        this.loginData = data;
        infoCardView.setData(getActivity(), data, personalityData, true, getTrackingPageName());
        toolBar.setData(loginData);
        showLoadingView();
    }

    @Override
    public void showLiveCard(DataLiveRoomInfo liveRoomInfo) {
        //Do nothing
    }

    @Override
    public void showGiftCard(DataGiftCardResp data) {
        // The gift wall is keyed by the current account uid, not by the uid in loginData.
        prinoLiaView.setData(ServiceLocator.getInstance().getAccountService().getUid(), data);
    }

    @Override
    public void showAd(final DataAdBean dataAdBean) {
        loadBannerAd(dataAdBean);
    }

    @Override
    public void showEmptyState() {
        if (listContainer != null) {
            // Only ends the pull-refresh animation; the sections keep their data.
            listContainer.finishRefresh();
        }
    }

    @Override
    public void showShortcuts(List<DataShortcut> shortcutList) {
        quickLaneView.setData(shortcutList);
    }

    @Override
    public void showStatisticInfo(DataStaticUserInfo data) {
        earningsView.setData(data);
    }

    public void closeHeadView(boolean animation) {
        //关闭头部视图
        if (listContainer != null) {
            Logger2.log(TAG, "close head view and animation is delay:" + animation);
            listContainer.closeHeadView(animation);
        }
    }

    @Override
    protected PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    public void showTabs(List<DataTabList> tabLists) {
        bottomMenuView.setData(createViewCallback(), tabLists, getTrackingPageName());
    }

    @Override
    public void showNoUserInfo() {
        infoCardView.setVisitorData(getActivity());
    }

    @Override
    public void showPasswordTip(DataPassword data) {
        // Both cellphone and source must be non-empty; source goes through Integer.parseInt, which
        // throws NumberFormatException on non-numeric text, unlike parseNumber.
        if (data != null) {
            String assertFormat = data.getCellphone();
            String source = data.getSource();
            if (!TextUtils.isEmpty(assertFormat) && !TextUtils.isEmpty(source)) {
                JumpServiceHub.getInstance().getAppJumpService().jumpToNotice(getActivity(),
                        getString(R2.StringRes.setting_password_title), assertFormat,
                        Integer.parseInt(source), false);
            }
        }
    }

    @Override
    protected void loadData() {
        // Gives the bottom menu the activity's fragment manager; it does nothing while detached.
        if (getActivity() != null) {
            if (bottomMenuView != null) {
                bottomMenuView.setFragmentManager(getActivity().getSupportFragmentManager());
            }
        }
    }

    @Override
    protected void markInvisible() {
        // Going invisible clears the background drawable; becoming visible redraws the background
        // from loginData.
        super.markInvisible();
        hideLoadingView();
    }

    @Override
    protected void markVisible() {
        super.markVisible();
        showLoadingView();
    }

    @Override
    public void showLoadingView() {
        // Needs cached login data and both image views; before showUserInfo, this returns at once.
        if (loginData == null || bgImageView == null || blurImageView == null) {
            return;
        }

        DataBackgroundPicResp backgroundPicResp = loginData.getBackgroundPicResp();
        ViewGroup.LayoutParams layoutParams = bgImageView.getLayoutParams();
        if (backgroundPicResp != null) {
            // Computed once and cached: round(screenWidth * 2.165), so 1080 gives 2338.
            if (bgHeight == 0) {
                float ratio = 2.165f;
                bgHeight = Math.round(screenWidth * ratio);
            }

            //设置背景图比例
            if (layoutParams.height != bgHeight) {
                layoutParams.height = bgHeight;
                bgImageView.setLayoutParams(layoutParams);
                blurImageView.setAlpha(scrollAlpha);
                packTagView.setVisibility(View.VISIBLE);
                maskImageView.setVisibility(View.GONE);
                maskDecorImageView.setVisibility(View.VISIBLE);
                blackMaskView.setVisibility(View.VISIBLE);
            }

            //加载背景图
            loadBackgroundImages(backgroundPicResp);

            //加载模糊背景图
            ImageLoader2.getInstance().display(this.blurImageView, backgroundPicResp.getBgFoldPic(), blurOptions);

            //包标
            packTagView.setData(backgroundPicResp.getPackId(), backgroundPicResp.getIcon(), backgroundPicResp.getIconBgPic(), backgroundPicResp.getIconWidth(),
                    backgroundPicResp.getIconHeight(), backgroundPicResp.getPackName(),
                    parseNumber(backgroundPicResp.getNumber()), backgroundPicResp.getScheme());
        } else {
            //没有背景图数据时 设置回原来的比例
            if (layoutParams.height != screenHeight) {
                layoutParams.height = screenHeight;
                bgImageView.setLayoutParams(layoutParams);
                blurImageView.setAlpha(ALPHA_MAX);
                packTagView.setVisibility(View.GONE);
                maskImageView.setVisibility(View.VISIBLE);
                maskDecorImageView.setVisibility(View.GONE);
                blackMaskView.setVisibility(View.GONE);
                bgOptions.setListener(null);
            }

            // Members with a background URL show it on both layers; everyone else gets the default
            // drawables.
            boolean isCurrentMe = PersonHelper.isMember(loginData);
            String backgroundPicUrl = loginData.getBackgroundPicUrl();
            if (isCurrentMe && !TextUtils.isEmpty(backgroundPicUrl)) {
                ImageLoader2.getInstance().display(bgImageView, backgroundPicUrl, bgOptions);
                ImageLoader2.getInstance().display(blurImageView, backgroundPicUrl, blurOptions);
            } else {
                bgImageView.setImageResource(R2.DrawableRes.icon_non_members_bj);
                blurImageView.setImageResource(R2.DrawableRes.icon_non_members_blur);
            }
        }
    }

    @Override
    public void hideLoadingView() {
        // Clears only the view's background drawable; the displayed image stays.
        if (bgImageView != null) {
            bgImageView.setBackground(null);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a banner runnable that is still pending, so it does not run after destruction.
        delayHandler.removeCallbacks(bannerRunnable);
    }

    /**
     * In dark mode the folded picture loads straight through bgOptions. Otherwise the file name is
     * the URL's last path segment, for example ".../a/x.png" gives "x.png". A cached file is shown
     * directly; if there is none, it is downloaded to that path, and the listener shows it once
     * ready. The full-size picture is only prefetched into the cache and not displayed.
     */
    private void loadBackgroundImages(DataBackgroundPicResp backgroundPicResp) {
        String bgFoldPicUrl = backgroundPicResp.getBgFoldPic();
        if (DeviceUtils.isDarkMode()) {
            ImageLoader2.getInstance().display(bgImageView, bgFoldPicUrl, bgOptions);
        } else {
            //3折背景图
            String bgFoldName = bgFoldPicUrl.substring(bgFoldPicUrl.lastIndexOf("/") + 1);
            final String szBgFoldFile = StorageUtils.getImageCacheDir() + File.separator + bgFoldName;
            if (FileUtils.exists(szBgFoldFile)) {
                ImageLoader2.getInstance().displayFile(bgImageView, szBgFoldFile);
            } else {
                bgOptions.setLocalPath(szBgFoldFile);
                bgOptions.setListener(new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable Exception e) {
                        Logger2.log(TAG, "bgFoldPic onLoadFailed Exception：" + (e == null ? "" : e.getMessage()));
                        return super.onLoadFailed(e);
                    }

                    @Override
                    public boolean onResourceReady(Object resource) {
                        if (resource instanceof File) {
                            ImageLoader2.getInstance().displayFile(bgImageView, szBgFoldFile);
                        } else {
                            Logger2.log(TAG, "bgFoldPic onLoadFailed Object is not File");
                        }
                        // Returns true whether or not the resource was a File.
                        return true;
                    }
                });
                ImageLoader2.getInstance().load(getActivity(), bgFoldPicUrl, bgOptions);
            }
            //原尺寸背景图
            String bgPicUrl = backgroundPicResp.getBgPic();
            String bgPicName = bgPicUrl.substring(bgPicUrl.lastIndexOf("/") + 1);
            String szBgPicFile = StorageUtils.getImageCacheDir() + File.separator + bgPicName;
            if (!FileUtils.exists(szBgPicFile)) {
                ImageOptions options = ImageOptions.create()
                        .size(screenWidth / 2, screenHeight / 2)
                        .setLocalPath(szBgPicFile)//设置本地路径
                        .setListener(new ImageLoadListener() {
                            @Override
                            public boolean onLoadFailed(@androidx.annotation.Nullable Exception e) {
                                Logger2.log(TAG, "bgPic onLoadFailed Exception：" + (e == null ? "" : e.getMessage()));
                                return super.onLoadFailed(e);
                            }
                        });
                ImageLoader2.getInstance().load(getActivity(), bgPicUrl, options);
            }
        }
    }

    /**
     * 设置二维码扫描按钮是否显示
     *
     * @param isVisible 是否显示
     */
    private void setToolBarScanVisible(boolean isVisible) {
        if (toolBar != null) {
            toolBar.setToolBarScanShow(isVisible);
        }
    }

    /**
     * Only layers that are currently visible change, so hidden masks keep their alpha for when the
     * layout mode switches.
     */
    private void applyBackgroundAlpha(float alpha) {
        // The blur is changed only while it is visible.
        if (blurImageView.getVisibility() == View.VISIBLE) {
            blurImageView.setAlpha(alpha);
        }
        if (maskImageView.getVisibility() == View.VISIBLE) {
            maskImageView.setAlpha(alpha);
        }
        if (maskDecorImageView.getVisibility() == View.VISIBLE) {
            maskDecorImageView.setAlpha(alpha);
        }
    }

    /**
     * 设置模糊背景图的透明度
     */
    private void applyBlurAlpha(float alpha) {
        // Applies only with a pack background, and clamps to [0, 1]: scrollY 750 gives 1.5, which
        // is clamped to 1.0.
        if (loginData == null) {
            return;
        }

        if (loginData.getBackgroundPicResp() == null) {
            return;
        }

        if (alpha > ALPHA_MAX) {
            alpha = ALPHA_MAX;
        } else if (alpha < ALPHA_MIN) {
            alpha = ALPHA_MIN;
        }
        blurImageView.setAlpha(alpha);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Rebinds the scroll callback, which covers a login after creation, then reloads unless a
        // load is running.
        bindScrollCallback();

        if (getPresenter4() != null && !getPresenter4().isLoading()) {
            getPresenter4().loadPersonalCenter(ServiceLocator.getInstance().getAccountService().getUid());
        }
    }

    public void bindScrollCallback() {
        if (listContainer == null) {
            return;
        }
        listContainer.setPullOrScrollCallbackListener(new PersonalListContainer.ScrollCallbackListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Fraction of SCROLL_RANGE: scrollY 250 gives 0.5. The toolbar and maskMwView get
                // this value unclamped; only the blur is clamped.
                scrollAlpha = scrollY * 1f / SCROLL_RANGE;
                toolBar.setToolBarAlpha(scrollAlpha);
                if (ClientStatusChecker.getInstance().is14()) {
                    PersonalLayoutHelper.getInstance().setViewAlpha(maskMwView, scrollAlpha);
                }
                applyBlurAlpha(scrollAlpha);
            }


            @Override
            public boolean onPullToOpen(boolean closeHead) {
                if (loginData != null) {
                    UserProfileActivity.launchWithLogin(MineFragment.this.getActivity(), loginData, toolBarOffset);
                } else {
                    closeHeadView(true);
                }
                reportEvent(closeHead ? "top_area_click" : "top_area_down",
                        closeHead ? "1" : "4");
                return loginData != null;
            }

            @Override
            public void onPullProgress(float progress) {
                // Layers fade as the pull grows: progress 0.3 gives alpha 0.7.
                float alpha = ALPHA_MAX - progress;
                applyBackgroundAlpha(alpha);
            }

            @Override
            public void onPullReleased() {

            }

            @Override
            public void onHeadHidden() {
                // Hides the visible background layers completely.
                applyBackgroundAlpha(ALPHA_MIN);
            }

            @Override
            public void onHeadShown() {
                // Restores the visible background layers to full opacity.
                applyBackgroundAlpha(ALPHA_MAX);
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PersonalState event) {
        // Sticky, so the last PersonalState posted is delivered at registration and sets the scan
        // button.
        if (event == null) {
            return;
        }
        setToolBarScanVisible(event.isScanVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible it reports the show, reloads unless loading, and may show the login
        // prompt; the member guide follows visibility both ways.
        if (isVisibleToUser) {
            reportProfileHubShow();
            if (getPresenter4() != null && !getPresenter4().isLoading()) {
                getPresenter4().loadPersonalCenter(ServiceLocator.getInstance().getAccountService().getUid());
            }
            checkLoginPrompt();
        }
        if (memberView != null) {
            memberView.setShowGuide(isVisibleToUser);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            reportProfileHubShow();
        }
        // The scan switch preference defaults to true.
        setToolBarScanVisible((Boolean) PersonalPrefs.get(getContext(), "qrcode_scan_switch", Boolean.TRUE));
        // Lazy loading applies when there are no arguments or when the flag is absent or true;
        // then a tab without focus skips the reload.
        boolean fragmentLazyLoad = getArguments() == null || getArguments().getBoolean("fragment_no_lazy_load", true);
        if (fragmentLazyLoad && !isVisibleToUser()) {
            //启用了懒加载 但当前tab并没有获得焦点
            return;
        }
        if (getPresenter4() != null && !getPresenter4().isLoading()) {
            getPresenter4().loadPersonalCenter(ServiceLocator.getInstance().getAccountService().getUid());
        }
        if (infoCardView != null) {
            infoCardView.onResume();
        }
    }

    /**
     * 个人中心页数据上报
     */
    private void reportProfileHubShow() {
        // goodid is 0 when there is no login data or no pack background.
        HashMap<String, String> map = new HashMap<>(2);
        DataBackgroundPicResp backgroundPicResp = null;
        long packId = 0L;
        if (loginData != null) {
            backgroundPicResp = loginData.getBackgroundPicResp();
        }
        if (backgroundPicResp != null) {
            packId = backgroundPicResp.getPackId();
        }
        map.put("goodid", Long.toString(packId));
        Analytics.getInstance().createEvent(MineFragment.this.getContext(), "default", "profile_hub_show")
                .setPageName(getStatisticsPage()).setType("7").setExtraData(map).report();
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text, so both yield 0.
     */
    private static long parseNumber(String number) {
        try {
            return Long.parseLong(number);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Both outcomes dismiss the password tip; confirming also asks the presenter to load it again.
     */
    protected void checkLoginPrompt() {
        LoginPromptHelper.show(getActivity(), new LoginPromptHelper.Callback() {
            @Override
            public void onDismiss() {
                if (getPresenter4() != null) {
                    getPresenter4().dismissPasswordTip();
                }
            }

            @Override
            public void onConfirm() {
                if (getPresenter4() != null) {
                    getPresenter4().dismissPasswordTip();
                    getPresenter4().loadPasswordTip();
                }
            }
        });
    }
}
