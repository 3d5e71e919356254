/*
 * Shows the past PK ranking screen inside an embedded AnchorRankContainerFragment. onCreate turns
 * an optional tab list from the intent into parallel arrays of tab names and tab ids. Without that
 * list it falls back to one season tab with id 4. initFragment styles the fragment and hands it a
 * config built from those arrays. It registers this activity as the tab, rank and request-failure
 * listener. Failure messages are cached per tab id in tabTitleCache, and the entry for the
 * selected tab becomes the text beside the tabs. Each resume and each tab switch reports a show
 * event with the current rank id.
 */
package com.solrino.collect.rank.pk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import rank.FollowController;
import app.config2.DeepLinks;
import log.Logger2;
import res.R;
import app.jump.JumpServiceHub;
import net.melsatia.RequestInfoProvider;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.rank.RankRequestCallback;
import com.solrino.collect.rank.anchor.AnchorRankContainerFragment;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HistoryAnchorPkRankActivity extends BaseActivity implements KilaTabLayout.OnTabChangeListener,
        RankRequestCallback, FollowController {

    public static final String TAG = "HistoryAnchorPkRankActivity";

    /**
     * Intent extra keys, shared by the two start methods and onCreate.
     */
    private static final String TAB_INDEX_KEY = "tabIndex";
    private static final String RANK_TAB_ID_KEY = "rank_tab_id";
    private static final String TAB_DATA_KEY = "sub_rank_tab_data_key";

    /**
     * Rank id used when the intent has no RANK_TAB_ID_KEY extra. It is passed to the fragment
     * config as the preselected rank id.
     */
    private static final int DEFAULT_RANK_TAB_ID = 106;

    protected TitleBar titleBar;
    protected TextView centerTitleView;

    private AnchorRankContainerFragment rankFragment;

    private int defaultTabIndex = 0;
    private String[] tabNames;
    private int[] tabIds;
    private List<DataRankTabResp> tabDataList;
    /**
     * Maps a tab id to the message last reported for it by onRankRequestFailed. It is looked up by
     * the selected tab's id, so a tab with no entry gets a null title.
     */
    private HashMap<Integer, String> tabTitleCache = new HashMap<>(4);
    /**
     * Index into tabIds and tabDataList. It starts at defaultTabIndex and is updated on every tab
     * selection.
     */
    private int currentTabPosition;
    private int rankTabId = DEFAULT_RANK_TAB_ID;

    /**
     * Puts no tab list or rank id in the intent, so onCreate uses the single season tab and
     * DEFAULT_RANK_TAB_ID. A context that implements RequestInfoProvider also passes its channel
     * as the source page.
     */
    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, HistoryAnchorPkRankActivity.class);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page",
                    ((RequestInfoProvider) context).getChannel());
        }
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        context.startActivity(intent);
    }

    /**
     * The list is cast to Serializable, so a concrete list type that is not Serializable throws
     * ClassCastException here.
     */
    public static void startWithTabs(Context context, int tabIndex, int rankTabId, List<DataRankTabResp> dataList) {
        Intent intent = new Intent(context, HistoryAnchorPkRankActivity.class);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page",
                    ((RequestInfoProvider) context).getChannel());
        }
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        intent.putExtra(TAB_DATA_KEY, (Serializable) dataList);
        intent.putExtra(RANK_TAB_ID_KEY, rankTabId);
        context.startActivity(intent);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity_history_pk_rank);
        Intent intent = getIntent();
        if (null != intent) {
            // Unchecked cast. The result is null when the activity was started without the tab
            // list.
            tabDataList = (List<DataRankTabResp>) intent.getSerializableExtra(TAB_DATA_KEY);
            rankTabId = intent.getIntExtra(RANK_TAB_ID_KEY, DEFAULT_RANK_TAB_ID);
            // Matches setTabType(defaultTabIndex) in the config, so the first tab is the one
            // initially treated as current.
            currentTabPosition = defaultTabIndex;
        }
        // An empty list is treated like a missing one, so the screen always has at least one tab.
        if (null == tabDataList || tabDataList.size() <= 0) {
            tabNames = new String[] {getResources().getString(R.string.live_rank_pk_season)};
            tabIds = new int[] {4};
        } else {
            tabNames = new String[tabDataList.size()];
            tabIds = new int[tabDataList.size()];
            // Index i of both arrays describes the same tab. For example, a list of ids 7 and 9
            // gives tabIds [7, 9] and the matching names in the same order.
            for (int i = 0, size = tabDataList.size(); i < size; i++) {
                tabIds[i] = tabDataList.get(i).getId();
                tabNames[i] = tabDataList.get(i).getName();
            }
        }
        // Runs after the arrays are filled, because the fragment config reads tabNames and tabIds.
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().createEvent(this, "consume", "PKlist_past_show").setEventType("7").report();
        // In the fallback case tabDataList is null, so this reports tab id -1.
        reportTabShow(getCurrentRankId());
    }

    /**
     * The fragment comes from the layout. If it is missing, the method logs and returns before
     * initTitleBar, so the title bar keeps its default state.
     */
    private void initFragment() {
        titleBar = findViewById(R.id.title_bar_gr);
        // The same color resource is used for the title bar, the container and the tab
        // backgrounds.
        int BGColor = R.color.color_background;
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, BGColor);
        rankFragment = (AnchorRankContainerFragment) getSupportFragmentManager().findFragmentById(
                R.id.home_anchor_rank_activity_rank_fragment);
        if (rankFragment == null) {
            Logger2.error(TAG, "could not find fragment");
            return;
        }
        rankFragment.setContainerBgColor(BGColor);
        rankFragment.setCheckRulesColor(R.color.color_fragment_anchor_check_rules);
        rankFragment.setTabBgColor(BGColor);
        int textColor = R.color.color_text;
        rankFragment.setTextColorRes(textColor);
        rankFragment.setTabTextColors(R.color.color_27292B, R.color.app_main_color);
        rankFragment.applyColors();

        AnchorRankContainerFragment.ContainerConfig config = AnchorRankContainerFragment.ContainerConfig.create()
                .setTabType(defaultTabIndex)// 默认选中第几个
                .setTabIndicatorVisible(true)
                .setTabTitles(tabNames)// 设置要展示的tab名称
                .setRankListener(this)
                .setRankCallback(this)
                .setTabPadding(4)
                .setBgColor(textColor)
                .setTabScrollOffset(R.layout.rank_tab_text)
                .setTextColor(skin.support.SkinResourceHelper.getColor(textColor))
                .setTabIndicatorHeight(R.color.color_skin_e9e8e8)
                .setRankCount(R.drawable.live_icon_kila_rank_value_gray)
                .setTabStyle(textColor)
                .setRankIds(tabIds)// 设置要展示的tab type
                .setPkMode(true)
                .setIndicatorColor(1)
                .setShowTabs(false)
                .setRankIdValue(rankTabId) // 默认选中rankId标识
                .setHistory(true);

        // The tab listener is added only after the config is applied, so building the tabs does
        // not fire onTabSelected here.
        rankFragment.applyConfig(config);
        rankFragment.getTabLayout().addOnTabSelectedListener(this);
        initTitleBar();
    }

    /**
     * Writes into the fragment's right-hand tab view and does nothing when that view is absent.
     */
    private void setCenterTitle(String title) {
        TextView centerTitleView = rankFragment.getTabRightView();
        if (null != centerTitleView) {
            centerTitleView.setText(title);
        }
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        currentTabPosition = tab.getPosition();
        // Guards the tabIds lookup against positions outside the array.
        if (null != tabTitleCache && null != tabIds && currentTabPosition >= 0
                && currentTabPosition < tabIds.length) {
            setCenterTitle(tabTitleCache.get(tabIds[currentTabPosition]));
        }
        reportTabShow(getCurrentRankId());
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {
    }

    @Override
    public void onRankReset() {
    }

    @Override
    public void onOpenUserCard(Context context, DataLogin dataLogin) {
        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginAccount(this, dataLogin);
    }

    @Override
    public void onCopyLiveId(long uid) {
        JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(this, uid);
    }

    @Override
    public void onShowGuardRank(long[] uids, int limit, boolean isAnchor) {
        GuardRankingActivity.start(HistoryAnchorPkRankActivity.this, 0, uids, limit, isAnchor);
    }

    @Override
    public void onRankRequestFailed(int tabId, String msg) {
        // The message is cached under the failing tab's id, but the title changes only if the
        // current tab has that id. For example, a failure for id 9 while the tab with id 7 is
        // selected is stored and appears once tab 9 is selected.
        if (null != tabTitleCache && null != tabIds) {
            tabTitleCache.put(tabId, msg);
            if (currentTabPosition >= 0 && currentTabPosition < tabIds.length) {
                setCenterTitle(tabTitleCache.get(tabIds[currentTabPosition]));
            }
        }
    }

    /**
     * Shows the left button, sets the history title with the skin text color, hides the right
     * button and bolds the center text.
     */
    public void initTitleBar() {
        titleBar.setShowLeft(0);
        titleBar.setTiteTextView(getResources().getString(R.string.rank_history));
        skin.support.SkinResourceHelper.setTextColor(titleBar.titleTextView, R.color.color_text);
        titleBar.setShowRight(View.GONE);
        titleBar.getCenterTextView().setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public String getChannel() {
        return "listcenter_past";
    }

    @Override
    public void onLiveEvent(long roomId) {
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveLayout(this, roomId, 5, -1);
    }

    @Override
    public void onCopyShareCode(long uid) {
        JumpUtils.jumpToUrl(this, DeepLinks.userLevelCenterUrl(uid));
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    /**
     * rankType is always "4" for this screen. Only tabId changes between reports.
     */
    public void reportTabShow(int tabId) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("rankType", "4");
        params.put("tabId", String.valueOf(tabId));
        Analytics.getInstance().createEvent(this, "default", "click_listcenter_past_show").setEventType("7")
                .setParams(params).report();
    }

    /**
     * Reads from tabDataList, not tabIds, so the fallback season tab reports -1 even though tabIds
     * holds 4.
     */
    protected int getCurrentRankId() {
        if (null != tabDataList && currentTabPosition >= 0 && currentTabPosition < tabDataList.size()) {
            return tabDataList.get(currentTabPosition).getId();
        }

        return -1;
    }
}
