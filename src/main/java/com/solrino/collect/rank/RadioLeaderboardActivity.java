/*
 * Shows the radio ranking page, with a vertical list of rank tabs and a content container that
 * holds one fragment per tab. Callers open it through the static start methods, which put the rank
 * type, sub-rank type and source into the Intent. initContentView reads them back and asks the
 * presenter for tabs, and the presenter answers through showRankTabs. That callback picks the
 * first tab and calls showTab, which builds fragments on demand through RankFragmentFactory, keeps
 * them in an array that parallels the tab list, and hides the old fragment while showing the new
 * one. rankSource also chooses the title, the rule link and which show events are sent.
 */
package com.solrino.collect.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.rank.adapter.RankTabAdapter;
import com.solrino.collect.rank.presenter.RadioLeaderboardPresenter;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.sharedbox.analytics.radio.RadioParams;

import java.util.HashMap;
import java.util.List;

import app.ui.ParamsCallback;
import drama.view.RankTabView;
import decoration.BaseItemDecoration;
import listener.ViewClickListener;
import log.Logger;
import net.melsatia.RequestInfoProvider;
import res.R;
import app.core.ServiceLocator;
import stats.AnalyticsHelper;

/**
 * 电台排行榜
 */
public class RadioLeaderboardActivity extends BaseMVPActivity<RadioLeaderboardPresenter>
        implements RankTabView, RankTabAdapter.OnTabClickListener, ParamsCallback {

    private static final String TAG = RadioLeaderboardActivity.class.getSimpleName();

    /**
     * 排行榜的类型
     */
    private static final String KEY_RANK_TYPE = "rankType";

    /**
     * 默认的子排行榜类型
     */
    private static final String KEY_DEFAULT_SUB_RANK_TYPE = "default_sub_rank_type";
    /**
     * 入口（来源）
     */
    private static final String KEY_DEFAULT_RANK_SOURCE = "default_rank_source";

    /**
     * 默认榜单 id
     */
    private static final long DEFAULT_RANK_TYPE = 0;

    private static final int SPACING_MEDIUM_DP = 5;
    private static final int SPACING_LARGE_DP = 12;
    private static final int SPACING_SMALL_DP = 3;

    /**
     * Id of the selected tab. It comes from the Intent as a long narrowed to int, is replaced by
     * the clicked tab's id on each click, and is compared with DataRankTabResp ids when tabs
     * arrive.
     */
    private int rankType = 0;

    /**
     * 子榜单 id
     */
    private int subRankType;

    /**
     * 榜单入口来源
     */
    private int rankSource = 2;

    private RankTabAdapter adapter;
    private View emptyView;
    /**
     * Rule page link from the last showRankTabs call. When it is empty, the rule button falls back
     * to a default page that depends on rankSource.
     */
    private String ruleUrl;

    /**
     * Tabs from the last valid showRankTabs call. Its indexes match the adapter positions and the
     * tabFragments slots.
     */
    private List<DataRankTabResp> rankTabs;
    /**
     * Analytics parameters gathered through onParamsReady; getHeaders merges them with the page
     * params.
     */
    private HashMap<String, String> analyticsParams;

    /**
     * Holds one slot per tab, sized to the tab count in initTabFragments and filled only when
     * showTab first needs that tab.
     */
    private BaseFragment[] tabFragments;

    /**
     * Fragment on screen now; the next tab switch hides it.
     */
    private BaseFragment currentFragment;

    protected TitleBar titleBar;

    /**
     * Created on first use in createTabFragment.
     */
    RankFragmentFactory tabFragmentFactory;

    /**
     * 进入该页面
     */
    public static void start(Context context) {
        start(context, DEFAULT_RANK_TYPE);
    }

    /**
     * 进入该页面
     *
     * @param rankType 排行榜类型 {@link DataRankTabResp#getId()} 对应的 id
     */
    public static void start(Context context, long rankType) {
        start(context, rankType, 0);
    }

    /**
     * 进入该页面
     *
     * @param rankType    排行榜类型 {@link DataRankTabResp#getId()}对应的 id
     * @param subRankType 子排行榜类型 {@link DataRankTabResp#getSubList()}下 {@link DataRankTabResp
     *                    #getId()} 对应的 id
     */
    public static void start(Context context, long rankType, long subRankType) {
        // Source 2 is the default entry. It selects the default title, the rule page fallback and
        // the full set of show events.
        startWithParams(context, rankType, subRankType, 2);
    }

    /**
     * Rank and sub-rank are stored as long extras and the source as an int extra. initContentView
     * reads them with getLongExtra and getIntExtra, so the extra types must match or the defaults
     * 0, 0 and 2 apply.
     */
    public static void startWithParams(
            Context context, long rankType, long subRankType, int source) {
        Intent intent = new Intent(context, RadioLeaderboardActivity.class);
        intent.putExtra(KEY_RANK_TYPE, rankType);
        intent.putExtra(KEY_DEFAULT_SUB_RANK_TYPE, subRankType);
        intent.putExtra(KEY_DEFAULT_RANK_SOURCE, source);
        // When the caller can supply request info, its channel and headers go along in the Intent
        // as the source page and source data.
        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider provider = (RequestInfoProvider) context;
            intent.putExtra("key_source_page", provider.getChannel());
            intent.putExtra("key_source_data", provider.getHeaders());
        }
        context.startActivity(intent);
    }

    /**
     * 以来源 4 进入电台榜单页
     *
     * @param rankType 排行榜类型
     */
    public static void startWithSource(Context context, long rankType) {
        // Passes DEFAULT_RANK_TYPE (0) as the sub-rank, so no sub-rank is preselected.
        startWithParams(context, rankType, DEFAULT_RANK_TYPE, 4);
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.rank_activity_rank);
        Intent intent = getIntent();
        if (intent != null) {
            // Both ids are narrowed to int to fit the int fields they are stored in.
            rankType = (int) intent.getLongExtra(KEY_RANK_TYPE, 0);
            subRankType = (int) intent.getLongExtra(KEY_DEFAULT_SUB_RANK_TYPE, 0);
            rankSource = intent.getIntExtra(KEY_DEFAULT_RANK_SOURCE, 2);
        }
        // initViews runs after the extras are read, because updateTitleBar picks the title and
        // rule button from rankSource.
        initViews();
        // The presenter replies through showRankTabs, or through onRetry, on this activity.
        getPresenter().requestRankTabs(getRequestPage(), rankSource);
    }

    @Override
    protected RadioLeaderboardPresenter createPresenter() {
        return new RadioLeaderboardPresenter();
    }

    private void initViews() {
        titleBar = findViewById(R.id.titleBar);
        RecyclerView recyclerView = findViewById(R.id.radio_leaderboard_category_list);
        int smallSpacing = DensityUtils.dip2px(this, SPACING_SMALL_DP);
        int mediumSpacing = DensityUtils.dip2px(this, SPACING_MEDIUM_DP);
        int largeSpacing = DensityUtils.dip2px(this, SPACING_LARGE_DP);
        // The spacings are converted from dp to pixels before being passed in. The last argument
        // adds the small and large gaps to a fixed 300.
        recyclerView.addItemDecoration(new BaseItemDecoration(0, 0, 0, mediumSpacing, 0, smallSpacing + largeSpacing + 300));
        adapter = new RankTabAdapter(this);
        // Tab events from the adapter carry this page's statistics name, which depends on
        // rankSource.
        adapter.setAnalyticsSource(getStatisticsPage());
        adapter.setTabClickListener(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        emptyView = findViewById(R.id.empty_view);
        TextView emptyTv = findViewById(R.id.empty_tv);
        emptyTv.setText(getString(R.string.radio_leaderboard_empty_text));

        updateTitleBar();
    }

    @Override
    public void onTabClick(int position, int id) {
        // banner 类型的条目直接打开链接，不切换榜单
        DataRankTabResp item = adapter.getItem(position);
        // uiType 999 marks a banner row. Besides opening the link, it sends a click_banner event
        // with the banner id and row position, and it leaves rankType and the current fragment
        // unchanged.
        if (item.getUiType() == 999) {
            JumpUtils.openUrl(this, item.getBannerLink());
            HashMap<String, String> params = new HashMap<>(2);
            params.put("banner_id", String.valueOf(item.getBannerId()));
            params.put("location", String.valueOf(position));
            Analytics.getInstance()
                    .newEvent(this, "consume", "click_banner")
                    .setEventType("1")
                    .setContentParams(params)
                    .send();
        } else {
            // The sub-rank is reset, so a fragment created now starts at sub-rank 0 unless the
            // live-rank creator forces 1. A fragment that is already cached is reused as it is.
            rankType = id;
            subRankType = 0;
            showTab(position);
            // Relies on showTab having set currentFragment. If showTab returned early, the event
            // is reported under the fragment that was shown before.
            trackShow(currentFragment.getStatisticsPage());
        }
    }

    @SuppressLint("DefaultLocale")
    private void showTab(int position) {
        // The adapter highlight moves even when the fragment steps below return early.
        adapter.setSelectedPosition(position);
        if (tabFragments == null) {
            return;
        }
        // Positions outside the array, such as -1, are only logged, and the shown fragment stays
        // the same.
        if (position < 0 || position >= tabFragments.length) {
            Logger.log(
                    TAG,
                    "showLeaderBoard error position=["
                            + position
                            + "] mFragments.size()="
                            + tabFragments.length);
            return;
        }
        BaseFragment fragment;
        if (tabFragments[position] != null) {
            fragment = tabFragments[position];
        } else {
            // rankTabs and tabFragments are replaced together in showRankTabs and have the same
            // size, so one position indexes both.
            fragment = createTabFragment(rankTabs.get(position));
            // A null fragment, which comes from a null tab, leaves the slot empty and the previous
            // fragment on screen.
            if (fragment == null) {
                return;
            }
            tabFragments[position] = fragment;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment that is already added is only shown again, so each tab keeps its state across
        // switches. A new fragment is added to the content container once.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.radio_leaderboard_content, fragment).show(fragment);
        }
        // commit runs later, but currentFragment is updated at once so that the next switch hides
        // this fragment.
        transaction.commit();
        currentFragment = fragment;
        // The presenter gets the full tab list, the source and the shown position.
        getPresenter().onTabShown(rankTabs, rankSource, position);
    }

    private BaseFragment createTabFragment(DataRankTabResp tab) {
        if (tab == null) {
            return null;
        }
        int uiType = tab.getUiType();
        if (tabFragmentFactory == null) {
            tabFragmentFactory = new RankFragmentFactory();
        }
        RankFragmentFactory.RankFragmentCreator fragmentCreator = tabFragmentFactory.getCreator(uiType);
        // The live-rank creator always gets sub-rank 1. This overwrites subRankType, which later
        // fragments also read until a click or showRankTabs changes it.
        if (fragmentCreator instanceof RankFragmentFactory.RadioLiveRankCreator) {
            subRankType = 1;
        }

        return fragmentCreator.createFragment(tab, subRankType);
    }

    @Override
    public void onRetry() {
        // A retry from the base view only reveals the empty view; no new request is made here.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRankTabs(List<DataRankTabResp> tabs, String ruleUrl) {
        this.ruleUrl = ruleUrl;
        // If the presenter rejects the data, the list, tabs and fragments stay as they were,
        // though ruleUrl has already been updated above.
        boolean status = getPresenter().isDataValid(tabs);
        if (!status || tabs == null) {
            return;
        }

        adapter.setDataList(tabs);
        rankTabs = tabs;
        // The fragment slots are rebuilt for the new tab list before a tab is chosen.
        initTabFragments(tabs);

        int selectPosition = 0;
        boolean contain = false;
        // Selects the first tab whose id equals rankType. While scanning, the last id-0 tab seen
        // before a match becomes the fallback. Example: with ids [3, 0, 7], rankType 7 selects
        // position 2; rankType 9 matches nothing and falls back to position 1; with no id-0 tab
        // the fallback stays 0.
        for (int i = 0; i < tabs.size(); i++) {
            DataRankTabResp tab = tabs.get(i);
            if (tab.getId() == rankType) {
                selectPosition = i;
                contain = true;
                break;
            } else if (tab.getId() == 0) {
                // 没有匹配时默认选中 id 为 0 的榜单
                selectPosition = i;
            }
        }

        int position;
        if (contain) {
            position = selectPosition;
        } else {
            position = -1;
            // Only source 5 searches the sub-lists. A sub-tab whose id equals rankType selects its
            // parent tab and becomes the preselected sub-rank. Example: id 42 found under tab 3
            // gives position 3 and subRankType 42. The break leaves only the inner loop, so if
            // several parents hold the id, the last one wins.
            if (rankSource == 5) {
                // 尝试在子榜单里找到对应的 index
                for (int i = 0; i < tabs.size(); i++) {
                    DataRankTabResp rankTab = tabs.get(i);
                    List<DataRankTabResp> subList = rankTab.getSubList();
                    for (int k = 0; k < subList.size(); k++) {
                        if (subList.get(k).getId() == rankType) {
                            position = i;
                            // 默认选中该子榜单
                            subRankType = rankType;
                            break;
                        }
                    }
                }
            }
            // With no match anywhere, the id-0 fallback or the first tab is used.
            if (position == -1) {
                position = selectPosition;
            }
        }
        showTab(position);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * 初始化 榜单数据的数量
     *
     * @param tabs 榜单数组
     */
    private void initTabFragments(List<DataRankTabResp> tabs) {
        // Null tabs clear the slots, and showTab then returns right after moving the highlight.
        if (tabs == null) {
            tabFragments = null;
        } else {
            tabFragments = new BaseFragment[tabs.size()];
        }
    }

    /**
     * Source 2 gets the radio title and source 1 its own title; every other source, such as 4 or
     * 5, gets the third title.
     */
    public void updateTitleBar() {
        String title;
        if (rankSource == 2) {
            title = getString(R.string.radio_leaderboard_title);
        } else if (rankSource == 1) {
            title = getString(R.string.radio_kila_leaderboard_title);
        } else {
            title = getString(R.string.radio_pika_leaderboard_title);
        }
        titleBar.setTiteTextView(title);
        // Source 5 hides the rule button, and all other sources show it.
        if (rankSource == 5) {
            titleBar.setShowRight(View.GONE);
        } else {
            titleBar.setShowRight(View.VISIBLE);
        }
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setRightTextView(getResources().getString(R.string.radio_leaderboard_rules));
        skin.support.SkinResourceHelper.setTextColor(
                titleBar.titleTextView, R.color.color_text);
        titleBar.titleTextView.setTextColor(
                skin.support.SkinResourceHelper.getColor(R.color.color_text));
        titleBar.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.backTextView.setTextColor(
                ResourceUtils2.getColor(R.color.radio_color_59595E));
        skin.support.SkinResourceHelper.setTextColor(
                titleBar.rightTextView, R.color.color_text);
        titleBar.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The listener reads the ruleUrl field at click time, so a link that arrives later through
        // showRankTabs is still used.
        titleBar.rightTextView.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        openRuleUrl(ruleUrl);
                    }
                });
    }

    @Override
    public String getRequestPage() {
        // Page name sent with the tab request, with the prefix Android_.
        return "Android_" + getTrackingPageName();
    }

    @Override
    public void onParamsReady(HashMap<String, String> params) {
        // Parameters from child views build up in analyticsParams, which getHeaders later merges
        // with the page params.
        analyticsParams = RadioParams.mergeParams(analyticsParams, params);
    }

    private void openRuleUrl(String url) {
        String defaultUrl;
        // An empty rule link falls back to a built-in page. Source 2 chooses a test or production
        // host from the debug flag, and other sources use a fixed live rule page.
        if (TextUtils.isEmpty(url)) {
            if (rankSource == 2) {
                if (ServiceLocator.getInstance()
                        .getCommonService()
                        .isDebug()) {
                    defaultUrl =
                            "http://test.example/viewsh5rule/rankdescription.html";
                } else {
                    defaultUrl =
                            "https://api.example/viewsh5rule/rankdescription.html";
                }
            } else {
                defaultUrl = "https://live.example/rule/listdescription20221014";
            }
        } else {
            defaultUrl = url;
        }
        JumpUtils.openUrl(this, defaultUrl);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // Loading placeholder laid over the cl_container view.
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .load(R.layout.rank_skeleton_layout_leader_board_outer)
                .bind(findViewById(R.id.cl_container))
                .build();
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // Builds a new map on each call, so callers that change it do not change analyticsParams.
        HashMap<String, String> headers = new HashMap<>(RadioParams.mergeParams(analyticsParams, getPageParams()));
        return headers;
    }

    @Override
    public String getStatisticsPage() {
        // Source 2 reports as radioplay_list and every other source as rank_center.
        return rankSource == 2 ? "radioplay_list" : "rank_center";
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        // Only fragments already created are refreshed. Empty slots fail the instanceof checks,
        // because instanceof is false for null.
        if (tabFragments != null) {
            for (int i = 0; i < tabFragments.length; i++) {
                BaseFragment fragment = tabFragments[i];
                if (fragment instanceof RadioRankListFragment) {
                    ((RadioRankListFragment) fragment).refreshAdapter();
                } else if (fragment instanceof RadioFeedRankListFragment) {
                    ((RadioFeedRankListFragment) fragment).refreshChildren();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the page show event on every resume, including after coming back from a rule or
        // banner page.
        trackShow(getStatisticsPage());
    }

    /**
     * Source 2 sends a business show event, skipped when rankType is 1, plus an AnalyticsHelper
     * event with the page and rank type. Source 1 sends rank_center_show, and other sources send
     * nothing.
     */
    private void trackShow(String sourcePage) {
        if (rankSource == 2) {
            // 做业务埋点+友盟埋点
            if (rankType != 1) {
                HashMap<String, String> sourceRequestMap = new HashMap<>(2);
                sourceRequestMap.put("radioplay_list_type", String.valueOf(rankType));
                Analytics.getInstance().newEvent(this, "consume", "radioplay_list_show").setEventType("7").setExtraParams(sourceRequestMap).setSourcePage(sourcePage).setPageParams(sourceRequestMap).send();
            }

            HashMap<String, String> umengMap = new HashMap<>(2);
            umengMap.put("Um_Key_NowPage", getStatisticsPage());
            umengMap.put("Um_Key_radioplay_list_type", String.valueOf(rankType));
            AnalyticsHelper.onEvent(this, "Um_Event_radioplay_list_show", umengMap);
        } else if (rankSource == 1) {
            Analytics.getInstance().newEvent(this, "default", "rank_center_show").setEventType("7").setSourcePage(sourcePage).send();
        }
    }
}
