/*
 * Hosts several rank pages in a ViewPager with a tab strip, a countdown line and a rules link.
 * applyConfig copies a ContainerConfig into fields. setupViewPager then builds one rank fragment
 * per rank id, wires up the adapter, tabs and colours, and the request callback and follow
 * controller are pushed into every page. Pages report back through RankDataChangedListener: a new
 * title updates the countdown when its page is showing, and a rule source stores the rules URL and
 * is forwarded to the ContainerCallback. applyConfig should run after createContentView; before
 * that, viewPager is null and the pages are created but never attached.
 */
package com.solrino.collect.rank.anchor;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import rank.FollowController;
import rank.RankDataChangedListener;
import app.config.AppResources;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.common.utils.SpanUtils;
import com.solrino.collect.rank.BaseRankFragment;
import com.solrino.collect.rank.RankRequestCallback;
import com.solrino.collect.rank.pk.PKRankFragment;
import com.solrino.common.utils.JumpUtils;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import pager.TabFragmentPagerAdapter;
import skin.support.SkinResourceHelper;
import bravetra.TypefaceTabTransformer;

import java.util.ArrayList;

public class AnchorRankContainerFragment extends BaseMVPFragment<BaseMvpLifecycle> implements View.OnClickListener, RankDataChangedListener {
    public static final int TAB_TYPE_ANCHOR = 0;
    public static final int TAB_TYPE_PK = 1;

    /**
     * Set by setCallback and may stay null, so every use checks it first.
     */
    private ContainerCallback callback;
    private TextView tabRightView;
    private RankRequestCallback rankListener;
    private TextView checkRulesView;
    /**
     * When true, every page is a PKRankFragment; otherwise every page is an AnchorRankFragment.
     */
    private boolean isPkMode;
    /**
     * One rank id shared by all pages, passed next to each page's own entry from rankIds.
     */
    private int rankId;
    /**
     * Tab labels, indexed like rankIds; selectPage bounds-checks against this array's length.
     */
    private String[] tabNames;
    /**
     * One page per entry; onTabTitleChanged maps a reported rank type back to a page index by
     * searching this array.
     */
    private int[] rankIds;
    /**
     * Countdown text per page, sized to the page count in setupViewPager and all null until a page
     * reports a title.
     */
    private SpannableString[] tabTitles;
    private String rulesUrl;
    /**
     * The last selected page, updated by onPageSelected and by selectPage before its delayed
     * switch.
     */
    private int currentPage;
    private int selectedTabIndex;

    private ConstraintLayout containerLayout;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout countdownContainer;
    private TextView countdownTime;
    private TabFragmentPagerAdapter pagerAdapter;
    private FollowController followController;
    private RelativeLayout tabContainer;
    private ArrayList<BaseFragment> fragments;

    /**
     * Colour fields use 0 as "not set": initViews, applyColors and the tab colour code skip them
     * while they are zero.
     */
    private int initialTab = 0;
    private int containerBgColor = 0;
    private int checkRulesColor = 0;
    private int tabTextColorNormal = 0;
    private int tabTextColorSelected = 0;
    private int tabBgColor = 0;
    private int tabIndicatorColor;
    private boolean tabsEnabled = true;
    private boolean tabScrollable = true;
    private boolean showTabs = true;
    private boolean hasMore;
    private int indicatorColor;
    private int padding;
    private int tabIndicatorHeight;
    private int rankCount;
    private int tabStyleValue;
    private boolean showRankTitle = true;
    private int textSize = 0;
    private int textColor = 0;
    private int textColorValue = -16777216;
    private int tabStyle;
    private int tabPadding = 0;
    private boolean isHistory = false;
    private ContainerConfig config = null;

    /**
     * Reads currentPage when it runs, not when it is posted, so a later selectPage call made
     * before the delay ends wins.
     */
    private Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(currentPage, true);
        }
    };

    /**
     * Builds one page per rank id, choosing the class by isPkMode. Every page gets the same
     * settings copied from this container's fields and gets this fragment as its stats listener,
     * so only the rank id differs between pages. rankIds must be set before this runs.
     */
    private ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> frags = new ArrayList<>();
        for (int i = 0; i < rankIds.length; i++) {
            BaseRankFragment fragment;
            if (isPkMode) {
                fragment = PKRankFragment.newInstance(rankId, rankIds[i], isHistory);
            } else {
                fragment = AnchorRankFragment.newInstanceWithId(rankIds[i], isHistory, rankId);
            }
            fragment.setRefreshEnabled(tabsEnabled);
            fragment.setPageSource(tabStyleValue);
            fragment.setHasMore(hasMore);
            fragment.setLoadMoreEnabled(showRankTitle);
            fragment.setSelectedPosition(indicatorColor);
            fragment.setLoadStatus(padding);
            fragment.setListOffset(tabIndicatorHeight);
            fragment.setScrollPosition(rankCount);
            fragment.setRequestPage(tabStyleValue);
            fragment.setStatsListener(this);
            // A zero textColor falls back to the default text colour resource, and the fallback is
            // written back to the field, so later pages reuse it.
            if (textColor == 0) {
                textColor = AppResources.Color2.color_text;
            }
            fragment.setTabType(textColor);
            frags.add(fragment);
        }
        return frags;
    }

    /**
     * Finds the views in the inflated layout and applies any colours that were stored before the
     * view existed; setters called afterwards apply their colours directly.
     */
    private void initViews(View root) {
        containerLayout = root.findViewById(AppResources.IdRes.fragment_anchor_rank_container);
        if (containerBgColor != 0) {
            SkinResourceHelper.setBackgroundColor(containerLayout, containerBgColor);
        }

        tabContainer = root.findViewById(AppResources.IdRes.fragment_anchor_rank_tab_container);
        if (tabBgColor != 0) {
            SkinResourceHelper.setBackgroundColor(tabContainer, tabBgColor);
        }

        tabLayout = root.findViewById(AppResources.IdRes.fragment_anchor_rank_tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        if (!showTabs) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);

        // Both colours must be set; one alone is ignored.
        if (tabTextColorNormal != 0 && tabTextColorSelected != 0) {
            tabLayout.setTabTextColors(tabTextColorNormal, tabTextColorSelected);
        }

        countdownContainer = root.findViewById(AppResources.IdRes.fragment_anchor_rank_countdown_container);
        countdownTime = root.findViewById(AppResources.IdRes.fragment_anchor_rank_countdown_time);
        // The countdown text scrolls as a marquee when it is too long.
        setupCountdownTime();

        checkRulesView = root.findViewById(AppResources.IdRes.live_anchor_rank_check_rules);
        if (checkRulesColor != 0) {
            SkinResourceHelper.setTextColor(checkRulesView, checkRulesColor);
        }
        // Clicks go to onClick, which opens rulesUrl.
        checkRulesView.setOnClickListener(this);

        viewPager = root.findViewById(AppResources.IdRes.fragment_anchor_rank_viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // currentPage is updated even before any titles exist, so refreshCurrentRank and
                // selectPage see the real page.
                currentPage = i;
                // tabTitles is null until setupViewPager has run.
                if (tabTitles == null) {
                    return;
                }
                if (i >= 0 && i <= tabTitles.length) {
                    // Shows the stored title for the new page. A null entry, meaning the page has
                    // not reported yet, hides the countdown text through showCountdownText.
                    showCountdownText(tabTitles[i]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // If a config is present, the pager is built during view creation; otherwise applyConfig
        // builds it when it is called.
        if (config != null) {
            ArrayList<BaseFragment> frags = setupViewPager(getChildFragmentManager());
            // A null result means tab setup stopped at a missing tab, and the pages are then left
            // without a request callback and follow controller.
            if (frags != null) {
                bindRankListener(frags, ContainerConfig.getRankListener(config));
                bindRankCallback(frags, ContainerConfig.getRankCallback(config));
            }
        }
    }

    /**
     * Receives the rules URL and rule name from onRankSourceChanged, and the page index from
     * onTabSelected.
     */
    public interface ContainerCallback {
        void onRulesLoaded(String url, String ruleName);

        void onPageChanged(int pos);
    }

    /**
     * Creates the pages, stores them in fragments, sizes tabTitles to match, then attaches them to
     * the pager and the tabs. Returns the page list, or null if a tab is missing.
     */
    private ArrayList<BaseFragment> setupViewPager(FragmentManager fm) {
        ArrayList<BaseFragment> frags = createFragments();
        fragments = frags;
        tabTitles = new SpannableString[frags.size()];

        pagerAdapter = new TabFragmentPagerAdapter(fm, frags);

        if (viewPager != null) {
            // Swiping is only ever switched off here, never back on, and only when the pager is a
            // BottomSheetViewPager.
            if (!tabScrollable && viewPager instanceof BottomSheetViewPager) {
                ((BottomSheetViewPager) viewPager).setmIsScrollable(tabScrollable);
            }
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side alive, so with three tabs every page stays
            // created whichever one is shown.
            viewPager.setOffscreenPageLimit(2);

            if (showTabs) {
                // Tabs are generated from the adapter. Each one is then given its indicator
                // colour, its custom layout and its label from tabNames by position.
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab == null) {
                        return null;
                    }
                    tab.setIndicatorColor(tabIndicatorColor);
                    // A tab style other than 0 is the tab's own layout, whose text1 updateTabTextColor colours.
                    if (tabStyle != 0) {
                        tab.setCustomView(tabStyle);
                    }
                    // tabNames must have at least as many entries as there are pages.
                    tab.setText(tabNames[i]);
                }
                tabLayout.refreshTabViews();
                // Selection changes recolour the custom tab text; this listener only sees changes
                // that happen after it is added.
                tabLayout.addOnTabSelectedListener(new KilaTabLayout.OnTabChangeListener() {
                    @Override
                    public void onTabReselected(KilaTabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabSelected(KilaTabLayout.Tab tab) {
                        updateTabTextColor(tab, true);
                    }

                    @Override
                    public void onTabUnselected(KilaTabLayout.Tab tab) {
                        updateTabTextColor(tab, false);
                    }
                });
            }

            // Tab style 0 uses the typeface transformer tied to the tab layout. A custom tab style
            // instead hides the indicator by setting its height to 0.
            if (tabStyle == 0) {
                viewPager.setPageTransformer(false, new TypefaceTabTransformer(tabLayout, viewPager), 0);
            } else {
                tabLayout.setSelectedTabIndicatorHeight(0);
            }

            viewPager.setCurrentItem(initialTab);
            // ViewPager reports a selection only when the item changes, so when the start page is
            // 0 the first tab's selected colour is applied here directly.
            if (initialTab == 0) {
                KilaTabLayout.Tab firstTab = tabLayout.getTabAt(0);
                updateTabTextColor(firstTab, true);
            }
        }
        return frags;
    }

    /**
     * Stores the follow controller and hands it to each page as its exposure config. The loop
     * stops at the first page that is not a BaseRankFragment, but createFragments only creates
     * such pages.
     */
    private void bindRankCallback(ArrayList<BaseFragment> frags, FollowController callback) {
        this.followController = callback;
        if (frags == null) {
            return;
        }

        for (BaseFragment frag : frags) {
            if (!(frag instanceof BaseRankFragment)) {
                break;
            }
            BaseRankFragment rankFrag = (BaseRankFragment) frag;
            rankFrag.setExposureConfig(followController);
        }
    }

    /**
     * Walks the pages the same way as bindRankCallback, giving each page the request callback as
     * its data provider; AnchorRankFragment forwards failed requests with codes 1 to 5 to it.
     */
    private void bindRankListener(ArrayList<BaseFragment> frags, RankRequestCallback listener) {
        this.rankListener = listener;

        if (frags == null) {
            return;
        }

        for (BaseFragment frag : frags) {
            if (!(frag instanceof BaseRankFragment)) {
                break;
            }
            BaseRankFragment rankFrag = (BaseRankFragment) frag;
            rankFrag.setDataProvider(rankListener);
        }
    }

    /**
     * Marquee scrolling only runs while the view is single-line, focusable and selected, so all of
     * these settings are needed together.
     */
    private void setupCountdownTime() {
        countdownTime.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownTime.setFocusable(true);
        countdownTime.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        countdownTime.setSingleLine();
        countdownTime.setFocusableInTouchMode(true);
        countdownTime.setHorizontallyScrolling(true);
        countdownTime.setSelected(true);
    }

    /**
     * Built lazily by getTabRightView and added at the right edge of tabContainer, so the tab
     * container must already exist. Its clicks reach onClick, which only acts on the rules view's
     * id.
     */
    private void createTabRightView() {
        tabRightView = new TextView(getActivity());
        tabRightView.setId(AppResources.IdRes.tv_tab_right);
        tabRightView.setTextSize(13f);
        tabRightView.setTextColor(ResourceUtils2.getColor(AppResources.Color2.color_text_2nd));
        tabRightView.setOnClickListener(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.rightMargin = DensityUtils.dpToPx(13);
        // Tab style 0 leaves 11dp below the view; custom tab styles leave none.
        params.bottomMargin = DensityUtils.dpToPx(tabStyle == 0 ? 11 : 0);
        params.topMargin = DensityUtils.dpToPx(14);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tabContainer.addView(tabRightView, params);
    }

    /**
     * Colours the android.R.id.text1 view inside a tab's custom view. It does nothing when there
     * is no context, no tab, no custom view, or when either colour is unset.
     */
    private void updateTabTextColor(KilaTabLayout.Tab tab, boolean selected) {
        if (getContext() == null) {
            return;
        }
        if (tab == null) {
            return;
        }
        if (tabTextColorNormal == 0 || tabTextColorSelected == 0) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView textView = tabView.findViewById(android.R.id.text1);
        SkinResourceHelper.setTextColor(textView, selected ? tabTextColorSelected : tabTextColorNormal);
        // Also marks the text view as selected, so its state matches the tab.
        textView.setSelected(selected);
    }

    /**
     * Fluent builder: each setter stores one value and returns the same instance, and the static
     * accessors read the values back for applyConfig. The defaults of -1 for tabType, initialTab
     * and indicatorColor pass straight through to the fields.
     */
    public static class ContainerConfig {
        private boolean history = false;
        private int tabType = -1;
        private int bgColor;
        private int textColor = -16777216;
        private boolean tabScrollable = true;
        private boolean tabsEnabled = true;
        private boolean tabIndicatorVisible = true;
        private int initialTab = -1;
        private boolean showTabs = true;
        private boolean tabRightVisible = true;
        private int indicatorColor = -1;
        private int padding = 0;
        private int tabIndicatorHeight = 0;
        private int rankCount;
        private int tabStyle;
        private int textSize;
        private int tabPadding = 0;
        private String[] tabTitles;
        private boolean pkMode = false;
        private int[] rankIds;
        private RankRequestCallback rankListener;
        private int rankIdValue = 101;
        private FollowController rankCallback;
        private int tabScrollOffset = 0;

        /**
         * Starts a config with all defaults; chain the setters, then pass the result to
         * applyConfig.
         */
        public static ContainerConfig create() {
            return new ContainerConfig();
        }

        public ContainerConfig setHistory(boolean isHistory) {
            this.history = isHistory;
            return this;
        }

        public ContainerConfig setTabType(int type) {
            this.tabType = type;
            return this;
        }

        public ContainerConfig setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public ContainerConfig setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public ContainerConfig setTabScrollable(boolean scrollable) {
            this.tabScrollable = scrollable;
            return this;
        }

        public ContainerConfig setTabsEnabled(boolean enabled) {
            this.tabsEnabled = enabled;
            return this;
        }

        public ContainerConfig setTabIndicatorVisible(boolean visible) {
            this.tabIndicatorVisible = visible;
            return this;
        }

        public ContainerConfig setInitialTab(int tabIndex) {
            this.initialTab = tabIndex;
            return this;
        }

        public ContainerConfig setShowTabs(boolean show) {
            this.showTabs = show;
            return this;
        }

        public ContainerConfig setTabRightVisible(boolean visible) {
            this.tabRightVisible = visible;
            return this;
        }

        public ContainerConfig setIndicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        public ContainerConfig setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public ContainerConfig setTabIndicatorHeight(int height) {
            this.tabIndicatorHeight = height;
            return this;
        }

        public ContainerConfig setRankCount(int count) {
            this.rankCount = count;
            return this;
        }

        public ContainerConfig setTabStyle(int style) {
            this.tabStyle = style;
            return this;
        }

        public ContainerConfig setTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public ContainerConfig setTabPadding(int padding) {
            this.tabPadding = padding;
            return this;
        }

        public ContainerConfig setTabTitles(String[] titles) {
            this.tabTitles = titles;
            return this;
        }

        public ContainerConfig setPkMode(boolean isPk) {
            this.pkMode = isPk;
            return this;
        }

        public ContainerConfig setRankIds(int[] ids) {
            this.rankIds = ids;
            return this;
        }

        public ContainerConfig setRankListener(RankRequestCallback listener) {
            this.rankListener = listener;
            return this;
        }

        public ContainerConfig setRankIdValue(int id) {
            this.rankIdValue = id;
            return this;
        }

        public ContainerConfig setRankCallback(FollowController callback) {
            this.rankCallback = callback;
            return this;
        }

        public ContainerConfig setTabScrollOffset(int offset) {
            this.tabScrollOffset = offset;
            return this;
        }

        /**
         * Package-level static reads, so only classes in this package can pull values out of a
         * config.
         */
        static boolean isHistory(ContainerConfig config) {
            return config.history;
        }

        static int getTabType(ContainerConfig config) {
            return config.tabType;
        }

        static int getBgColor(ContainerConfig config) {
            return config.bgColor;
        }

        static int getTextColor(ContainerConfig config) {
            return config.textColor;
        }

        static boolean isTabScrollable(ContainerConfig config) {
            return config.tabScrollable;
        }

        static boolean isTabsEnabled(ContainerConfig config) {
            return config.tabsEnabled;
        }

        static boolean isTabIndicatorVisible(ContainerConfig config) {
            return config.tabIndicatorVisible;
        }

        static int getInitialTab(ContainerConfig config) {
            return config.initialTab;
        }

        static boolean isShowTabs(ContainerConfig config) {
            return config.showTabs;
        }

        static boolean isTabRightVisible(ContainerConfig config) {
            return config.tabRightVisible;
        }

        static int getIndicatorColor(ContainerConfig config) {
            return config.indicatorColor;
        }

        static int getPadding(ContainerConfig config) {
            return config.padding;
        }

        static int getTabIndicatorHeight(ContainerConfig config) {
            return config.tabIndicatorHeight;
        }

        static int getRankCount(ContainerConfig config) {
            return config.rankCount;
        }

        static int getTabStyle(ContainerConfig config) {
            return config.tabStyle;
        }

        static int getTextSize(ContainerConfig config) {
            return config.textSize;
        }

        static int getTabPadding(ContainerConfig config) {
            return config.tabPadding;
        }

        static String[] getTabTitles(ContainerConfig config) {
            return config.tabTitles;
        }

        static boolean isPkMode(ContainerConfig config) {
            return config.pkMode;
        }

        static int[] getRankIds(ContainerConfig config) {
            return config.rankIds;
        }

        static RankRequestCallback getRankListener(ContainerConfig config) {
            return config.rankListener;
        }

        static int getRankIdValue(ContainerConfig config) {
            return config.rankIdValue;
        }

        static FollowController getRankCallback(ContainerConfig config) {
            return config.rankCallback;
        }

        static int getTabScrollOffset(ContainerConfig config) {
            return config.tabScrollOffset;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the parent; initViews must run before any setter that
        // touches views.
        View root = inflater.inflate(AppResources.LayoutRes.rank_fragment_live_anchor_rank, container, false);
        initViews(root);
        return root;
    }

    /**
     * Maps the reported rank type to a page by searching rankIds, stores the title as a styled
     * span, and shows it at once only if that page is current. Example: with rankIds {3, 7},
     * rankType 7 gives index 1; a type that is not in the array leaves index at -1 and returns.
     */
    @Override
    public void onTabTitleChanged(int rankType, String title) {
        if (tabTitles == null) {
            return;
        }

        int index = -1;
        for (int i = 0, count = rankIds.length; i < count; i++) {
            if (rankIds[i] == rankType) {
                index = i;
                break;
            }
        }

        if (index < 0 || index >= tabTitles.length) {
            return;
        }

        // The title goes to SpanUtils.highlight with "^^" as both markers and the colour resource
        // used for the rules link.
        SpannableString spannable = SpanUtils.highlight(title, "^^", "^^", ContextCompat.getColor(getContext(), AppResources.Color2.color_fragment_anchor_check_rules));
        tabTitles[index] = spannable;

        if (index == viewPager.getCurrentItem()) {
            showCountdownText(tabTitles[index]);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected BaseMvpLifecycle createPresenter() {
        // An empty lifecycle presenter; this container has no presenter logic of its own.
        return new BaseMvpLifecycle() {
        };
    }

    public KilaTabLayout getTabLayout() {
        return tabLayout;
    }

    public TextView getTabRightView() {
        // Creates the view on the first call and returns the same view on later calls.
        if (tabRightView == null) {
            createTabRightView();
        }
        return tabRightView;
    }

    public void hideCountdown() {
        // Only hides the container; showCountdownText with non-empty text shows it again.
        if (countdownContainer != null) {
            countdownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the current page from the top. fragments is set by setupViewPager, so this needs the
     * pager to be built first.
     */
    public void refreshCurrentRank() {
        if (currentPage >= 0 && currentPage < fragments.size()) {
            BaseRankFragment currentFragment = (BaseRankFragment) fragments.get(currentPage);
            if (currentFragment != null) {
                currentFragment.refreshFromTop();
            }
        }
    }

    /**
     * Stores the colour for initViews and applies it now if the view already exists.
     */
    public void setContainerBgColor(int color) {
        containerBgColor = color;
        if (containerLayout != null) {
            SkinResourceHelper.setBackgroundColor(containerLayout, color);
        }
    }

    public void setCheckRulesColor(int color) {
        checkRulesColor = color;
        if (checkRulesView != null) {
            SkinResourceHelper.setTextColor(checkRulesView, color);
        }
    }

    public void setSelectedTabIndex(int index) {
        selectedTabIndex = index;
    }

    /**
     * Ignores indices outside tabNames. A valid index is stored, and the switch is posted 100 ms
     * later with smooth scrolling.
     */
    public void selectPage(int index) {
        if (tabNames == null) {
            return;
        }

        if (index < 0 || index >= tabNames.length) {
            return;
        }

        currentPage = index;
        if (viewPager != null) {
            // Each call posts another runnable, and every one of them reads the latest
            // currentPage.
            viewPager.postDelayed(selectRunnable, 100);
        }
    }

    public void setTabPaddingLeft(int paddingLeft) {
        tabContainer.setPadding(paddingLeft, 0, 0, 0);
    }

    /**
     * Applies the colour if the tab container exists and stores it for initViews and applyColors.
     */
    public void setTabBgColor(int color) {
        if (tabContainer != null) {
            SkinResourceHelper.setBackgroundColor(tabContainer, color);
        }
        tabBgColor = color;
    }

    /**
     * A zero for either colour leaves everything unchanged. Otherwise the tab layout gets both
     * colours, and the tab at initialTab gets its selected colour.
     */
    public void setTabTextColors(int normalColor, int selectedColor) {
        if (normalColor == 0 || selectedColor == 0) {
            return;
        }
        tabTextColorNormal = normalColor;
        tabTextColorSelected = selectedColor;
        tabLayout.setTabTextColors(tabTextColorNormal, tabTextColorSelected);

        KilaTabLayout.Tab initialTabView = tabLayout.getTabAt(initialTab);
        updateTabTextColor(initialTabView, true);
    }

    /**
     * The name text colour of the pages; applyConfig takes it from the config's bgColor again.
     */
    public void setTextColorRes(int color) {
        textColor = color;
    }

    /**
     * Applies the stored container, tab and rule colours to the views that exist.
     */
    public void applyColors() {
        if (containerBgColor != 0) {
            setContainerBgColor(containerBgColor);
        }
        if (checkRulesColor != 0) {
            setCheckRulesColor(checkRulesColor);
        }
        if (tabBgColor != 0) {
            setTabBgColor(tabBgColor);
        }
    }

    public void setCallback(ContainerCallback callback) {
        this.callback = callback;
    }

    /**
     * Read by createFragments as each page's load-more flag, so it only affects pages built after
     * this call; applyConfig overwrites it with the config's tabRightVisible.
     */
    public void setShowRankTitle(boolean show) {
        showRankTitle = show;
    }

    /**
     * Copies the config into fields, then builds the pager and binds the request callback and
     * follow controller. Several fields take a differently named option: initialTab from tabType,
     * textColor from bgColor, showTabs from tabScrollable, tabScrollable from tabIndicatorVisible,
     * tabIndicatorColor from initialTab, hasMore from showTabs and tabStyle from tabScrollOffset.
     * Example: setTabType(1) makes the pager start on page 1.
     */
    public void applyConfig(ContainerConfig cfg) {
        this.isHistory = ContainerConfig.isHistory(cfg);
        this.tabNames = ContainerConfig.getTabTitles(cfg);
        this.initialTab = ContainerConfig.getTabType(cfg);
        this.textColor = ContainerConfig.getBgColor(cfg);
        this.tabPadding = ContainerConfig.getTabPadding(cfg);
        this.showTabs = ContainerConfig.isTabScrollable(cfg);
        this.tabsEnabled = ContainerConfig.isTabsEnabled(cfg);
        this.tabScrollable = ContainerConfig.isTabIndicatorVisible(cfg);
        this.tabIndicatorColor = ContainerConfig.getInitialTab(cfg);
        this.hasMore = ContainerConfig.isShowTabs(cfg);
        this.showRankTitle = ContainerConfig.isTabRightVisible(cfg);
        this.indicatorColor = ContainerConfig.getIndicatorColor(cfg);
        this.padding = ContainerConfig.getPadding(cfg);
        this.tabIndicatorHeight = ContainerConfig.getTabIndicatorHeight(cfg);
        this.rankCount = ContainerConfig.getRankCount(cfg);
        this.tabStyleValue = ContainerConfig.getTabStyle(cfg);
        this.textSize = ContainerConfig.getTextSize(cfg);
        this.textColorValue = ContainerConfig.getTextColor(cfg);
        this.rankIds = ContainerConfig.getRankIds(cfg);
        this.isPkMode = ContainerConfig.isPkMode(cfg);
        this.tabStyle = ContainerConfig.getTabScrollOffset(cfg);
        this.rankId = ContainerConfig.getRankIdValue(cfg);

        // Each call builds a fresh set of pages and a new adapter.
        ArrayList<BaseFragment> frags = setupViewPager(getChildFragmentManager());
        if (frags != null) {
            bindRankListener(frags, ContainerConfig.getRankListener(cfg));
            bindRankCallback(frags, ContainerConfig.getRankCallback(cfg));
        }
    }

    /**
     * Empty or null text hides only the time view and leaves the container as it was; any other
     * text shows both the container and the time view.
     */
    public void showCountdownText(SpannableString text) {
        if (TextUtils.isEmpty(text)) {
            countdownTime.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownTime.setVisibility(View.VISIBLE);
            countdownTime.setText(text);
        }
    }

    @Override
    public void onTabSelected(int pageIndex) {
        if (callback != null) {
            callback.onPageChanged(pageIndex);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the rules view acts here; rulesUrl stays null until a page reports its rule source.
        if (v.getId() == AppResources.IdRes.live_anchor_rank_check_rules) {
            JumpUtils.openUrl(getContext(), rulesUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRankSourceChanged(String url, String rule) {
        rulesUrl = url;
        if (callback != null) {
            callback.onRulesLoaded(url, rule);
        }
    }
}
