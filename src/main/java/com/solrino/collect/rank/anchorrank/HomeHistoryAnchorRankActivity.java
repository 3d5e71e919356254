/*
 * Shows past anchor rank lists inside an AnchorRankContainerFragment that is declared in the
 * layout. onCreate reads an optional tab list and rank id from the intent and turns them into
 * parallel title and id arrays. If no list is passed, it uses a fixed two-tab or three-tab set
 * chosen by a client check. initViews hands these arrays to the fragment and, when the fragment
 * has a tab layout, listens for tab changes. Each tab change updates currentTabPosition, shows the
 * text that onRankRequestFailed stored for that tab's rank id, restyles the tab and reports an
 * analytics event. Fragment callbacks for live, user and guard actions go to jump services.
 */
package com.solrino.collect.rank.anchorrank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.rank.RankRequestCallback;
import com.solrino.collect.rank.anchor.AnchorRankContainerFragment;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.tablayout.KilaTabLayout;

import app.shared.AppContextHolder;
import rank.FollowController;
import app.jump.JumpServiceHub;
import net.melsatia.RequestInfoProvider;
import resource.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 主榜历史榜单页面
 */
public class HomeHistoryAnchorRankActivity extends BaseActivity
        implements KilaTabLayout.OnTabChangeListener,
        RankRequestCallback,
        FollowController {
    /**
     * Intent key under which both start methods put the tab index.
     */
    private static final String TAB_INDEX_KEY = "tabIndex";
    /**
     * Fallback rank id used when the intent has no RANK_TAB_ID_KEY, which is the case for
     * startWithTabIndex.
     */
    private static final int DEFAULT_TAB_ID = 101;
    private static final String RANK_TAB_ID_KEY = "rank_tab_id";
    private static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";

    protected TitleBar titleBar;
    private RelativeLayout contentLayout;
    private AnchorRankContainerFragment anchorRankFragment;
    protected TextView rightTextView;

    /**
     * tabTitles and tabIds are parallel: index i holds the title and the rank id of the same tab.
     */
    private String[] tabTitles;
    private int[] tabIds;
    /**
     * Never reassigned, so it stays 0; it is the starting tab position and the tab type passed to
     * the fragment.
     */
    private int defaultTabPosition = 0;
    /**
     * Maps a rank id to the text given by onRankRequestFailed, and is read whenever the shown tab
     * changes.
     */
    private HashMap<Integer, String> tabTitleMap = new HashMap<>(4);
    /**
     * Index into tabIds and rankTabs; it starts at 0 and is updated only by onTabSelected.
     */
    private int currentTabPosition;
    private int rankTabId = DEFAULT_TAB_ID;
    /**
     * Null when the activity was started through startWithTabIndex; getTabId then returns -1.
     */
    private List<DataRankTabResp> rankTabs;

    @Override
    public String getChannel() {
        return "listcenter_past";
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_anchor_rank);
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the serializable extra; it is null when the extra is absent.
            rankTabs = (List<DataRankTabResp>) intent.getSerializableExtra(SUB_RANK_TAB_DATA_KEY);
            rankTabId = intent.getIntExtra(RANK_TAB_ID_KEY, DEFAULT_TAB_ID);
            currentTabPosition = defaultTabPosition;
        }
        // Example: tabs {name "A", id 5} and {name "B", id 7} give tabTitles ["A","B"] and tabIds
        // [5,7].
        if (rankTabs != null && rankTabs.size() > 0) {
            tabTitles = new String[rankTabs.size()];
            tabIds = new int[rankTabs.size()];
            int lenght = rankTabs.size();
            for (int i = 0; i < lenght; i++) {
                tabTitles[i] = rankTabs.get(i).getName();
                tabIds[i] = rankTabs.get(i).getId();
            }
        } else {
            // Fallback when no tab list was passed: the is666 client gets two resource titles with
            // ids 2 and 3; other clients get three titles with ids 1, 2 and 3.
            if (ClientStatusChecker.getInstance().is666()) {
                tabTitles = new String[] {
                    getResources().getString(R.string.rank_anchor_history_rank_day),
                    getResources().getString(R.string.rank_anchor_history_rank_week)
                };
                tabIds = new int[] {2, 3};
            } else {
                tabTitles = new String[] {
                    getResources().getString(R.string.rank_hour_list),
                    getResources().getString(R.string.rank_anchor_rank_day),
                    getResources().getString(R.string.rank_anchor_rank_week)
                };
                tabIds = new int[] {1, 2, 3};
            }
        }
        // Runs after the arrays are built, because initViews passes both arrays into the fragment
        // config.
        initViews();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar_gr);
        titleBar.setShowRight(View.GONE);
        contentLayout = findViewById(R.id.tab_rl_content);
        // The cast assumes the layout declares an AnchorRankContainerFragment under this id, and
        // it must run after setContentView.
        anchorRankFragment =
                (AnchorRankContainerFragment)
                        getSupportFragmentManager()
                                .findFragmentById(
                                        R.id.home_anchor_rank_activity_rank_fragment);
        anchorRankFragment.setContainerBgColor(R.color.color_background);
        anchorRankFragment.setCheckRulesColor(R.color.color_fragment_anchor_check_rules);
        anchorRankFragment.setTabBgColor(R.color.color_background);
        anchorRankFragment.setTextColorRes(R.color.color_text);
        anchorRankFragment.applyColors();
        int selectedColor = R.color.color_text;
        // For these three client checks the fragment also gets explicit tab text colors;
        // selectedColor is color_text either way.
        if (ClientStatusChecker.getInstance().is14()
                || ClientStatusChecker.getInstance().is802()
                || ClientStatusChecker.getInstance().is666()) {
            anchorRankFragment.setTabTextColors(
                    R.color.color_skin_363636, R.color.base_theme_color);
            selectedColor = R.color.color_text;
        }
        // This activity is passed as both listener and callback, so fragment events come back to
        // the overrides below; setHistory takes isLocked(), which is always true here.
        AnchorRankContainerFragment.ContainerConfig builder = AnchorRankContainerFragment.ContainerConfig.create()
                .setTabType(defaultTabPosition)
                .setTabIndicatorVisible(true)
                .setTabTitles(tabTitles)
                .setRankListener(this)
                .setRankCallback(this)
                .setBgColor(selectedColor)
                .setTabScrollOffset(R.layout.rank_tab_text)
                .setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text_2nd))
                .setTabIndicatorHeight(R.color.color_skin_E9E8E8)
                .setRankCount(R.drawable.live_icon_kila_rank_value_gray)
                .setTabStyle(R.color.color_text)
                .setRankIds(tabIds)
                .setIndicatorColor(1)
                .setShowTabs(false)
                .setRankIdValue(rankTabId)
                .setHistory(isLocked());
        anchorRankFragment.applyConfig(builder);

        // If the fragment has no tab layout, no tab callbacks arrive, so currentTabPosition stays
        // 0 and the right text changes only through onRankRequestFailed.
        KilaTabLayout tabLayout = anchorRankFragment.getTabLayout();
        if (tabLayout != null) {
            tabLayout.addOnTabChangeListener(this);
        }
        initTitleBar();
    }

    /**
     * Shows the left button, sets the title and applies skin colors to the title bar background
     * and title text.
     */
    public void initTitleBar() {
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setTiteTextView(getResources().getString(R.string.tv_home_anchor_rank_history));
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        skin.support.SkinResourceHelper.setTextColor(titleBar.titleTextView, R.color.color_text);
    }

    /**
     * Builds a 13sp grey text view and adds it to contentLayout. It sits right of tb_rg, above
     * tb_viewPager and aligned to the parent's right, with margins of 2dp left, 12dp right, 10dp
     * bottom and 14dp top.
     */
    private void addRightTextView() {
        rightTextView = new TextView(this);
        rightTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 2));
        rightTextView.setTextSize(13);
        rightTextView.setTextColor(getResources().getColor(R.color.color_989A9B));
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rightTextView.setGravity(Gravity.RIGHT);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dpToPx(this, 2);
        params.rightMargin = DensityUtils.dpToPx(this, 12);
        params.bottomMargin = DensityUtils.dpToPx(this, 10);
        params.topMargin = DensityUtils.dpToPx(this, 14);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.tb_rg);
        params.addRule(RelativeLayout.ABOVE, R.id.tb_viewPager);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentLayout.addView(rightTextView, params);
    }

    /**
     * 记录该榜单的文字，并刷新当前标签对应的右侧文字
     */
    @Override
    public void onRankRequestFailed(int rankId, String errorStr) {
        // The text is stored under the failing rankId, but only the current tab's entry is shown.
        // Example: with tabIds [1,2,3] at position 0, a failure for id 2 is stored while
        // map.get(1), possibly null, is shown; the id 2 text appears once that tab is selected.
        if (tabTitleMap != null && tabIds != null) {
            tabTitleMap.put(rankId, errorStr);
            if (currentTabPosition >= 0 && currentTabPosition < tabIds.length) {
                setFragmentRightText(tabTitleMap.get(tabIds[currentTabPosition]));
            }
        }
    }

    /**
     * Adds the caller's channel as the source page when the context provides one; no tab list is
     * passed, so the fallback tabs and DEFAULT_TAB_ID are used.
     */
    public static void startWithTabIndex(Context context, int tabIndex) {
        Intent intent = new Intent(context, HomeHistoryAnchorRankActivity.class);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        context.startActivity(intent);
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List
     * implementation; otherwise the cast throws.
     */
    public static void startWithSubTabs(
            Context context, int tabIndex, int rankId, List<DataRankTabResp> rankTabs) {
        Intent intent = new Intent(context, HomeHistoryAnchorRankActivity.class);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        intent.putExtra(SUB_RANK_TAB_DATA_KEY, (Serializable) rankTabs);
        intent.putExtra(RANK_TAB_ID_KEY, rankId);
        context.startActivity(intent);
    }

    /**
     * The local variable hides the field, so this writes to the fragment's tab right view and
     * leaves the view built by addRightTextView alone; it does nothing when the fragment returns
     * null.
     */
    private void setFragmentRightText(String rightText) {
        TextView rightTextView = anchorRankFragment.getTabRightView();
        if (rightTextView != null) {
            rightTextView.setText(rightText);
        }
    }

    /**
     * Always true; initViews passes the same value to the fragment's setHistory.
     */
    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public void onLiveEvent(long uid) {
        JumpServiceHub.getInstance()
                .getLiveJumpService()
                .jumpToLiveLayout(this, uid, 5, -1);
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        int position = tab.getPosition();
        // Set before reportTabShow so that getTabId reports the newly selected tab.
        currentTabPosition = position;
        // Example: tabIds [1,2,3] and position 2 show tabTitleMap.get(3), which is null until a
        // failure for id 3 is recorded.
        if (tabTitleMap != null && tabIds != null && position >= 0 && position < tabIds.length) {
            setFragmentRightText(tabTitleMap.get(tabIds[position]));
        }
        updateTabSelected(tab, true);
        reportTabShow(getTabId());
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
        updateTabSelected(tab, false);
    }

    /**
     * Expects the tab's custom view to contain an android.R.id.text1 TextView; selected tabs get
     * the theme color and others get color_text.
     */
    private void updateTabSelected(KilaTabLayout.Tab tab, boolean isSelected) {
        if (tab != null && tab.getCustomView() != null) {
            TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            skin.support.SkinResourceHelper.setTextColor(textView, isSelected
                    ? R.color.base_theme_color
                    : R.color.color_text);
            textView.setSelected(isSelected);
        }
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {}

    /**
     * Reads rankTabs rather than tabIds, so fallback tabs report -1. Example: passed tabs with ids
     * [5,7] at position 1 give 7.
     */
    protected int getTabId() {
        if (rankTabs != null && currentTabPosition >= 0 && currentTabPosition < rankTabs.size()) {
            return rankTabs.get(currentTabPosition).getId();
        }
        return -1;
    }

    /**
     * Reports the show event with rankType fixed to "0" and the given tab id as a string.
     */
    public void reportTabShow(int tabId) {
        HashMap<String, String> param = new HashMap<>(2);
        param.put("rankType", "0");
        param.put("tabId", String.valueOf(tabId));
        Analytics.getInstance().createEvent(this,
                        "default",
                        "click_listcenter_past_show")
                .setEventType("7")
                .setParams(param)
                .report();
    }

    @Override
    public void onRankReset() {
    }

    @Override
    public void onOpenUserCard(Context context, DataLogin dataLogin) {
        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginAccount(context, dataLogin);
    }

    @Override
    public void onCopyLiveId(long uid) {
        JumpServiceHub.getInstance()
                .getPersonJumpService()
                .launchUserProfile(this, uid);
    }

    @Override
    public void onCopyShareCode(long roomId) {
        // Uses the application context from AppContextHolder rather than this activity.
        JumpServiceHub.getInstance()
                .getPersonJumpService()
                .jumpToLoginRoom(AppContextHolder.getInstance().getContext(), roomId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports on every resume, so returning to the page counts as a new show of the current
        // tab.
        reportTabShow(getTabId());
    }

    @Override
    public void onShowGuardRank(long[] arrayId, int rankType, boolean isSingle) {
        // Forwards the id array, rank type and single flag with 0 as the second argument.
        GuardRankingActivity.start(this,
                0,
                arrayId,
                rankType,
                isSingle);
    }
}
