/*
 * Hosts a paged gift wall for one user: the intent supplies a user id, a host flag, an optional
 * starting tab id and an optional entry video resource, and initContentView reads them, builds the
 * views and asks the presenter for tabs. Results come back through showTabs, then setTabRules and
 * setPageUrl per tab id, and those values are kept in sparse arrays keyed by tab id. The stored
 * values are applied whenever that tab is or becomes the selected one. A TabLayoutMediator ties
 * the tab strip to a ViewPager2, and onTabSelected swaps the rules list and the background and
 * notifies tab listeners. Other code can register touch listeners, toggle paging and hide the top
 * bar through the PrinoLiaView methods.
 */
package com.solrino.person.prinolia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ethanhua.skeleton.SkeletonConfig;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.ConfigUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.ad.view.VapVideoView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.wall.DataPrinoLiaTabRule;
import com.solrino.db.data.DataLottie;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPrinoLiaTab;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.LottieDataLogic;
import app.cyvaza.ScaleType;
import app.callback.PlayerListener;
import listener.TabListener;
import listener.TouchListener;
import log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 【个人中心】礼物墙页面
 */
public class PrinoLiaActivity extends BaseMVPActivity<PrinoLiaTabPresenter> implements PrinoLiaDataView,
        PrinoLiaView, View.OnClickListener, TabLayout.OnTabSelectedListener, TabLayoutMediator.TabConfigurationStrategy {

    private static final String EXTRA_TAB_ID = "tabId";
    /**
     * Name of the video file looked up inside the downloaded resource's folder.
     */
    public static final String VIDEO_FILE_NAME = "video.mp4";
    private static final String TAG = "PrinoLiaActivity";

    private static final String EXTRA_MP4_RESOURCE_ID = "mp4ResourceId";

    /**
     * Marks that no starting tab was requested; together with id 0 it is also the only case in
     * which the entry video may play.
     */
    private static final int DEFAULT_TAB_ID = -1;

    // 背景图
    private ImageView backgroundImage;
    // 顶部View
    private View flowNav;
    // 提示
    private ImageView tipIcon;
    // 高度
    private int navHeight;

    // 是否主播
    private boolean isHost;
    // 个人中心Uid
    private long userId;
    // 初始Tab的id
    private int initialTabId = DEFAULT_TAB_ID;
    // mp4资源
    private long mp4ResourceId;

    // 礼物墙标签
    private TabLayout tabLayout;
    // 礼物墙内容viewpager
    private ViewPager2 viewPager;
    /**
     * Holds the tab list; a position here is the same position in the tab strip and in the pager.
     */
    private PrinoLiaTabPageAdapter pagerAdapter;
    // tabs 和 viewpage联动
    private TabLayoutMediator tabLayoutMediator;
    // tab对应的规则
    private SparseArray<List<? extends DataPrinoLiaTabRule>> tabRules;
    // tab对应的url
    private SparseArray<String> tabPageUrls;

    // tips的popup view
    private PopupWindow rulesPopup;
    // 显示动画
    private Animation popupAnimation;
    // 规则适配器
    private PrinoLiaTipAdapter rulesAdapter;
    // window焦点
    private boolean hasWindowFocus;
    // 页面宽、高
    private int screenWidth;
    /**
     * Read once with screenWidth in readIntentExtras and used as the target decode size for every
     * background image.
     */
    private int screenHeight;

    // 回调列表
    private final List<TouchListener> touchListeners = new ArrayList<>();
    /**
     * Like touchListeners, holds no nulls or duplicates; callers add and remove their own
     * listeners.
     */
    private final List<TabListener> tabListeners = new ArrayList<>();
    // MP4 播放view
    private VapVideoView vapVideoView;
    /**
     * Root layout; the entry video view is added to it last so it draws over the whole page.
     */
    private ConstraintLayout rootView;
    /**
     * Created with the popup; the fade-in animation runs on it each time the popup opens.
     */
    private RecyclerView rulesRecyclerView;

    /**
     * 启动
     *
     * @param context 上下文
     * @param isHost  是否主播
     * @param uid     用户id
     */
    public static void start(final Context context, boolean isHost, long uid, long mp4ResourceId) {
        // Passes DEFAULT_TAB_ID, so the first page opens and the entry video is allowed to play.
        start(context, isHost, uid, DEFAULT_TAB_ID, mp4ResourceId);
    }

    /**
     * 启动
     *
     * @param context 上下文
     * @param isHost  是否主播
     * @param uid     用户id
     * @param tabId   默认选中的page
     */
    public static void start(final Context context, boolean isHost, long uid, int tabId, long mp4ResourceId) {
        Intent intent = new Intent(context, PrinoLiaActivity.class);
        BaseActivity.putSourcePage(context, intent);
        // These keys must match the ones read in readIntentExtras.
        intent.putExtra("BUNDLE_IS_HOST", isHost);
        intent.putExtra("BUNDLE_ARGS_UID", uid);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        intent.putExtra(EXTRA_MP4_RESOURCE_ID, mp4ResourceId);
        // overridePendingTransition has to follow startActivity on the calling activity to take
        // effect; it is skipped when the video is not on disk, because checkShowMp4Anim2 then
        // plays nothing and the normal transition stays.
        context.startActivity(intent);
        // 如果有动画的话,直接关闭页面切换的动画
        if (context instanceof Activity && mp4ResourceId > 0
                && LottieDownloadManager.getInstance().isDownloaded(mp4ResourceId)) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.person_activity_gift_wall);

        setEdgeRightEnabled(true);

        // Extras are read first because initView hands userId and isHost to the page adapter;
        // loadTabs follows initView so showTabs finds the adapter, and the video step needs
        // rootView from initView.
        readIntentExtras();
        initView();
        loadTabs();
        checkShowMp4Anim2();
    }

    /**
     * 检查显示进入礼物墙的MP4动画
     */
    private void checkShowMp4Anim2() {
        // Example: a requested tabId of 3 returns here and no video is shown; -1 or 0 go on.
        if (DEFAULT_TAB_ID != initialTabId && 0 != initialTabId) {
            // 默认Tab的非第一个，不展示动画
            return;
        }
        if (mp4ResourceId == 0) {
            Logger2.info(TAG, "mp4ResourceId is 0 , return");
            return;
        }
        boolean isResDownLoad = LottieDownloadManager.getInstance().isDownloaded(mp4ResourceId);
        File file = null;
        // When the file is not yet on disk the download is started without a callback and nothing
        // plays now; a later visit can find it.
        if (!isResDownLoad) {
            LottieDownloadManager.getInstance().download(mp4ResourceId, null);
            Logger2.warn(TAG, "checkShowMp4Anim() res not exist, return, download mp4ResourceId = " + mp4ResourceId);
            return;
        }
        vapVideoView = new VapVideoView(this);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Constraints to id 0, the parent id in ConstraintLayout, pin all four edges so the video
        // covers the page.
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        vapVideoView.setLayoutParams(layoutParams);
        rootView.addView(vapVideoView);
        vapVideoView.setVideoCallback(new PlayerListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onComplete() {
                // After one playthrough the view is removed, released and the field cleared, so
                // onDestroy does not release it again.
                if (vapVideoView != null) {
                    rootView.removeView(vapVideoView);
                    vapVideoView.release();
                    vapVideoView = null;
                }
            }
        });
        // Plays once, muted, cropped to fill the screen.
        vapVideoView.setIsLoopPlayer(false);
        vapVideoView.setMuteSwitch(true);
        vapVideoView.setScaleType(ScaleType.CENTER_CROP);
        // The video path is the resource's stored folder plus VIDEO_FILE_NAME; without a record or
        // file only a log line is written.
        DataLottie dataLottie = LottieDataLogic.queryById(mp4ResourceId);
        if (dataLottie != null) {
            file = new File(dataLottie.getJsonPath(), VIDEO_FILE_NAME);
        }
        if (file != null && file.exists()) {
            vapVideoView.setVideoFile(file);
        } else {
            Logger2.info(TAG, "mp4ResourceId file not exist, return");
        }
    }

    private void initView() {
        // 返回按钮
        ImageView backButton = findViewById(R.id.iv_back);
        // 顶部View
        flowNav = findViewById(R.id.flow_nav);
        tipIcon = findViewById(R.id.iv_tip);
        backgroundImage = findViewById(R.id.iv_background);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_page);
        // Needed by checkShowMp4Anim2 to attach the video view.
        rootView = findViewById(R.id.layout_rootView);
        // 设置状态栏高度
        EdgeUtilsKt.applyStatusBarMargin(flowNav);
        // 适配沉浸式导航栏
        EdgeUtilsKt.applyNavigationBarPadding(rootView);

        backButton.setOnClickListener(this);
        tipIcon.setOnClickListener(this);

        // 创建并绑定ViewPager2适配器
        pagerAdapter = new PrinoLiaTabPageAdapter(this, userId, isHost);
        viewPager.setAdapter(pagerAdapter);
        // 创建并绑定TabLayout与ViewPager2的关联
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, this);
        // 调用此方法，TabLayout的标题才会显示
        tabLayoutMediator.attach();

        // 监听Tab切换
        tabLayout.addOnTabSelectedListener(this);
        // 处理TabLayout中的分割线
        setupDividers(tabLayout.getChildAt(0));
        // 测量getHeight信息
        measureNavHeight();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras give a non-host, uid 0, the default tab and video id 0, which
            // disables the video.
            isHost = intent.getBooleanExtra("BUNDLE_IS_HOST", false);
            userId = intent.getLongExtra("BUNDLE_ARGS_UID", 0);
            initialTabId = intent.getIntExtra(EXTRA_TAB_ID, DEFAULT_TAB_ID);
            mp4ResourceId = intent.getLongExtra(EXTRA_MP4_RESOURCE_ID, 0);
        }
        screenWidth = DensityUtils.getScreenWidth(this);
        screenHeight = DensityUtils.getScreenHeight(this);
    }

    /**
     * 获取礼物墙Tab
     */
    private void loadTabs() {
        // The result arrives through showTabs and the later setTabRules and setPageUrl calls.
        getPresenter().loadPrinoLiaTabs();
    }

    @Override
    protected PrinoLiaTabPresenter createPresenter() {
        return new PrinoLiaTabPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        return null;
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (pagerAdapter == null) {
            return;
        }
        // 获取对应的DataPrinoLiaTab
        DataPrinoLiaTab tabData = pagerAdapter.getTab(position);
        // A position the adapter can't resolve keeps a plain tab with no tag, which getTabId maps
        // to DEFAULT_TAB_ID.
        if (tabData == null) {
            return;
        }
        // 设置每个TabItem的标题
        tab.setTag(tabData);
        // The tab object is stored as the tag so getTabId can read its id later without asking the
        // adapter.
        tab.setCustomView(R.layout.person_gifi_wall_tab_text);
        tab.setText(tabData.getName());
        // 切换到默认Tab
        if (DEFAULT_TAB_ID == initialTabId) {
            return;
        }
        // Example: initialTabId 7 found on the tab at position 2 calls setCurrentItem(2); since
        // this runs on every reconfigure, a repopulate moves the pager back to that tab.
        Integer tabId = tabData.getId();
        if (viewPager != null && tabId != null && tabId == initialTabId) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns DEFAULT_TAB_ID for a null tab, a tag that is not a DataPrinoLiaTab, or a null id.
     * SparseArray lookups with that key find nothing.
     */
    private int getTabId(TabLayout.Tab tab) {
        if (tab == null) {
            return DEFAULT_TAB_ID;
        }
        Object tag = tab.getTag();
        int pageTabId = DEFAULT_TAB_ID;
        if (tag instanceof DataPrinoLiaTab) {
            DataPrinoLiaTab tabItem = (DataPrinoLiaTab) tag;
            Integer tabItemId = tabItem.getId();
            if (tabItemId == null) {
                return DEFAULT_TAB_ID;
            }
            pageTabId = tabItemId;
        }
        return pageTabId;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // The position drives listeners, while the id read from the tag keys the rules and URL
        // arrays.
        int position = tab.getPosition();
        int pageTabId = getTabId(tab);
        Logger2.info(TAG, "position: " + position + " ,pageTabId: " + pageTabId);
        // 分发规则
        if (tabRules != null && tabRules.size() > 0 && rulesAdapter != null) {
            // A tab with no stored rules gets null from the SparseArray.
            List<? extends DataPrinoLiaTabRule> rules = tabRules.get(pageTabId);
            // Skipped until the popup has been built, because rulesAdapter exists only after
            // createRulesPopup, which then reads the selected tab's rules itself.
            rulesAdapter.setRules(rules);
        }
        // 获取背景
        String url = getPageUrl(pageTabId);
        // 加载背景
        loadBackground(url);
        // 分发页面切换
        notifyTabSelected(position);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        // The back icon closes the page; the tip icon opens or closes the rules popup.
        int resId = v.getId();
        if (resId == R.id.iv_back) {
            finish();
        } else if (resId == R.id.iv_tip) {
            toggleRulesPopup();
        }
    }

    /**
     * 获取对应tabId的背景地址
     *
     * @param tabId 礼物墙Tab的ID
     * @return 背景地址
     */
    private String getPageUrl(int tabId) {
        // Null before showTabs or putPageUrl has created the array, and for ids with no URL yet.
        return tabPageUrls == null ? null : tabPageUrls.get(tabId);
    }

    /**
     * 加载背景
     *
     * @param url 地址
     */
    private void loadBackground(@Nullable String url) {
        // An empty or missing URL keeps whatever background is already shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader2.getInstance().loadImageWithSize(backgroundImage, url, screenWidth, screenHeight);
    }

    @Override
    public void showTabs(@Nullable List<DataPrinoLiaTab> tabs) {
        // Without an adapter the tab list is dropped.
        if (pagerAdapter == null) {
            return;
        }
        pagerAdapter.setTabs(tabs);

        int count = pagerAdapter.getItemCount();
        // Fresh arrays sized to the new page count replace any rules or URLs stored earlier, so
        // entries only survive if they arrive after this call.
        tabRules = new SparseArray<>(count);
        tabPageUrls = new SparseArray<>(count);
        if (tabLayout != null) {
            // With a single tab the strip is GONE and takes no space.
            final boolean singleTab = pagerAdapter.isSingleTab();
            tabLayout.setVisibility(singleTab ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setTabRules(int tabId, @Nullable List<? extends DataPrinoLiaTabRule> rules) {
        // Building the popup here creates rulesAdapter, so rules can reach it before the first
        // tap; after dismissRulesPopup clears the popup, this builds a new one.
        if (rulesPopup == null) {
            createRulesPopup();
        }
        // Tab对应的规则
        putTabRules(tabId, rules);
        // 刷新规则
        if (rulesAdapter != null && getCurrentTabId() == tabId) {
            // Only the selected tab's rules reach the adapter; others wait in tabRules until
            // onTabSelected.
            rulesAdapter.setRules(rules);
        }
    }

    @Override
    public void setPageUrl(int tabId, @Nullable String url) {
        // Empty URLs are ignored and never overwrite a stored one.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Read before storing the new URL: it tells whether this tab already had a background.
        String oldUrl = getPageUrl(tabId);
        // tabId 对应背景
        putPageUrl(tabId, url);
        // 判断tabId是否当前显示的，否则不予更改
        int tabItemId = getCurrentTabId();
        // URLs for other tabs are only stored; onTabSelected loads them when the tab is picked.
        if (tabItemId != tabId) {
            Logger2.info(TAG, "pageTabId:" + tabId + ",tabItem.id:" + tabItemId);
            return;
        }
        // Example: the first URL for the showing tab finds oldUrl null and fades in over a
        // placeholder; a second URL for that tab swaps in directly.
        if (TextUtils.isEmpty(oldUrl)) {
            // 旧背景为空，使用加载渐变背景
            loadDefaultBackground(url);
        } else {
            // 直接切换
            loadBackground(url);
        }
    }

    /**
     * loadDefaultBackground 进入背景第一次加载图片，使用渐变背景
     */
    private void loadDefaultBackground(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageOptions options = ImageOptions.create();
        // Fades from the placeholder drawable over 1000 ms, decoded at screen size in the device's
        // chosen format.
        options.fadeDuration(1_000)
                .placeholder(R.drawable.bg_bro)
                .resize(screenWidth, screenHeight)
                .decodeFormat(DeviceUtils.getImageDecodeFormat());
        ImageLoader2.getInstance().display(backgroundImage, url, options);
    }

    @Override
    public void setScrollable(boolean scrollable, boolean tabScrollable) {
        if (viewPager != null) {
            boolean currentEnable = viewPager.isUserInputEnabled();
            // Pager input changes only when the value differs, while the tab views are enabled or
            // disabled on every call.
            if (currentEnable != scrollable) {
                // 禁止或启用ViewPager的滑动
                viewPager.setUserInputEnabled(scrollable);
            }
        }
        setTabsEnabled(tabScrollable);
    }

    @Override
    public void setNavHidden(boolean hide) {
        if (flowNav != null) {
            // Moving up by navHeight slides the bar fully off its top edge in 100 ms; navHeight is
            // 0 until measureNavHeight's posted task has run, so an earlier hide has no visible
            // effect.
            flowNav.animate()
                    .translationY(hide ? -navHeight : 0)
                    .setDuration(100)
                    .start();
        }
    }

    @Override
    public int getNavHeight() {
        // Returns 0 before the bar's first layout pass has been measured.
        return navHeight;
    }

    @Override
    public void addTouchListener(@Nullable TouchListener listener) {
        // Nulls and duplicates are ignored, so each listener is called at most once per event.
        if (listener != null && !touchListeners.contains(listener)) {
            touchListeners.add(listener);
        }
    }

    @Override
    public void removeTouchListener(@Nullable TouchListener listener) {
        // Removing null or a listener that is not in the list changes nothing.
        touchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            // Listeners see every event before normal dispatch and can't consume it; the return
            // value comes only from the superclass.
            dispatchTouchToListeners(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 将触摸事件分发给所有注册的 TouchListener
     *
     * @param event 触摸事件
     */
    private void dispatchTouchToListeners(MotionEvent event) {
        if (event == null || touchListeners == null) {
            return;
        }
        // The size is read once before the loop.
        for (int i = 0, size = touchListeners.size(); i < size; i++) {
            TouchListener listener = touchListeners.get(i);
            if (listener != null) {
                listener.onDispatchTouchEvent(event);
            }
        }
    }

    @Override
    public void addTabListener(@Nullable TabListener listener) {
        // Same no-null, no-duplicate rule as addTouchListener.
        if (listener != null && !tabListeners.contains(listener)) {
            tabListeners.add(listener);
        }
    }

    @Override
    public void removeTabListener(@Nullable TabListener listener) {
        tabListeners.remove(listener);
    }

    private void notifyTabSelected(int position) {
        if (tabListeners == null) {
            return;
        }
        PrinoLiaTabPageAdapter adapter = this.pagerAdapter;
        // The tab is looked up once and the same object, null without an adapter, goes to every
        // listener.
        DataPrinoLiaTab currentTab = adapter != null ? adapter.getTab(position) : null;
        for (int i = 0, size = tabListeners.size(); i < size; i++) {
            TabListener listener = tabListeners.get(i);
            if (listener != null) {
                listener.onTabChanged(position, currentTab);
            }
        }
    }

    @Nullable
    @Override
    public DataPrinoLiaTab getCurrentTab() {
        if (pagerAdapter == null) {
            return null;
        }
        // Position is -1 when there is no tab strip or nothing is selected; the adapter decides
        // what that returns.
        int currentPosition = this.tabLayout != null ? this.tabLayout.getSelectedTabPosition() : -1;
        return pagerAdapter.getTab(currentPosition);
    }

    @Override
    public void dismissRulesPopup() {
        if (rulesPopup != null && rulesPopup.isShowing()) {
            rulesPopup.dismiss();
        }
        // Cleared even when the popup was not showing, so the next toggle or setTabRules builds a
        // fresh one.
        rulesPopup = null;
    }

    private void putPageUrl(int tabId, String url) {
        // Created lazily when values arrive before showTabs, which would then replace the array.
        if (tabPageUrls == null) {
            tabPageUrls = new SparseArray<>();
        }
        tabPageUrls.put(tabId, url);
    }

    private void putTabRules(int tabId, List<? extends DataPrinoLiaTabRule> rules) {
        if (tabRules == null) {
            tabRules = new SparseArray<>();
        }
        tabRules.put(tabId, rules);
    }

    private int getCurrentTabId() {
        DataPrinoLiaTab tabItem = getCurrentTab();
        // Falls back to DEFAULT_TAB_ID when there is no current tab or its id is null; callers
        // compare the result with real ids.
        if (tabItem != null && tabItem.getId() != null) {
            return tabItem.getId();
        }
        return DEFAULT_TAB_ID;
    }

    /**
     * 设置底部标签是否可用
     */
    private void setTabsEnabled(boolean enabled) {
        final TabLayout tabs = this.tabLayout;
        if (tabs == null) {
            return;
        }
        final int tabCount = tabs.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabView = tabs.getTabAt(i);
            if (tabView != null) {
                // A disabled tab view does not react to taps, so tabs can't be switched by tapping
                // while the TabLayout itself stays enabled.
                tabView.view.setEnabled(enabled);
            }
        }
    }

    private void createRulesPopup() {
        // The list fades from 10% to full opacity over 256 ms each time the popup opens.
        final float fromAlpha = 0.1f;
        final float toAlpha = 1.0f;
        final long duration = 256;
        // 开场动画
        popupAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        popupAnimation.setDuration(duration);
        // 创建 PopupWindow 内容视图
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_gift_wall_rules, null);
        if (popupView != null) {
            rulesRecyclerView =
                    popupView.findViewById(R.id.rv_tips);
        }
        if (rulesRecyclerView != null) {
            rulesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            rulesAdapter = new PrinoLiaTipAdapter();
            rulesRecyclerView.setAdapter(rulesAdapter);
            // Seeds the new adapter with the selected tab's rules, since earlier setTabRules calls
            // had no adapter to reach.
            if (tabRules != null) {
                rulesAdapter.setRules(tabRules.get(getCurrentTabId()));
            }
        }
        // 创建 PopupWindow
        rulesPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外部消失
        rulesPopup.setFocusable(true);
        // 设置空背景以确保点击外部可关闭
        rulesPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read by toggleRulesPopup, which shows the popup only while the window has focus.
        hasWindowFocus = hasFocus;
    }

    private void measureNavHeight() {
        if (flowNav == null) {
            return;
        }
        // Posted so the height is read after the bar is laid out; before that getHeight returns 0.
        flowNav.post(new Runnable() {
            @Override
            public void run() {
                navHeight = flowNav.getHeight();
            }
        });
    }

    private void toggleRulesPopup() {
        // The first tap only builds the popup and returns; a later tap shows it.
        if (rulesPopup == null) {
            createRulesPopup();
            return;
        }
        if (rulesPopup.isShowing()) {
            rulesPopup.dismiss();
        } else {
            // 页面未结束且已获取焦点时才显示弹窗
            if (!isFinishing() && hasWindowFocus) {
                // Anchored below the tip icon, after which the list's fade-in starts.
                rulesPopup.showAsDropDown(tipIcon);
                rulesRecyclerView.startAnimation(popupAnimation);
            }
        }
    }

    /**
     * 处理TabLayout中的分割线
     *
     * @param view tabLayout的子view
     */
    private void setupDividers(View view) {
        // Only a LinearLayout child gets dividers; anything else is left as is.
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout layout = (LinearLayout) view;
        // 分割线宽高，单位：px
        int dividerHeight = DensityUtils.dp2px(this, 15);
        int dividerWidth = DensityUtils.dp2px(this, 1);
        // Posted because the strip's height is needed and is only known after layout.
        layout.post(new Runnable() {
            @Override
            public void run() {
                // 自动居中
                int layoutHeight = layout.getHeight();
                // 分割线
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ResourceUtils2.getColor(R.color.color_66FFFFFF));
                // 设置宽度、高度
                drawable.setSize(dividerWidth, dividerHeight);
                // With the padding set next, a 100 px strip gets (int)(0.72 × 100 / 2) = 36 px
                // above and below each divider.
                layout.setDividerDrawable(drawable);
                // 分割线居中，72% / 2，是个大概比例
                layout.setDividerPadding((int) (0.72f * layoutHeight / 2));
                // 显示分割线
                layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            }
        });

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 切换到当前Tab
        if (DeviceUtils.isFoldScreen(this)) {
            // On a fold screen the pager's first child is its internal RecyclerView; scrolling it
            // to the current item keeps that page aligned after the width changes.
            if (viewPager != null) {
                View child = viewPager.getChildAt(0);
                int currentItem = viewPager.getCurrentItem();
                if (child instanceof RecyclerView) {
                    RecyclerView view = (RecyclerView) child;
                    view.scrollToPosition(currentItem);
                }
            }
        }
        // A screen size change dismisses the popup but keeps the object, so the next tap shows it
        // again at the new size.
        if (ConfigUtils.isScreenSizeChanged(this, newConfig)) {
            if (rulesPopup != null) {
                rulesPopup.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupAnimation != null) {
            popupAnimation.cancel();
            popupAnimation = null;
        }
        // Detaching stops the mediator from updating the tab strip from the adapter.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        // Still set only when the video had not finished, since onComplete clears it otherwise.
        if (vapVideoView != null) {
            vapVideoView.release();
        }
    }
}
