/*
 * Hosts a tabbed pager of radio drama rank lists, with one page for each tab descriptor passed in
 * the fragment arguments, and opens on the tab whose id matches a requested default. Views are
 * looked up first, then the history click is bound, then initTabs builds the pager and the tabs.
 * Each tab selection restyles the tab text, records selectedTab, refreshes that tab's tip text and
 * history button, and sends a list-show report. The history button is shown only for the month and
 * claw ranks, and it opens the history page for the selected tab.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import click.ViewClickListener;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.rank.adapter.RankPagerAdapter;
import com.solrino.collect.rank.presenter.RadioFeedRankPresenter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;
import drama.view.DramaBaseView;
import res.R;
import skin.support.SkinResourceHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RadioFeedRankListFragment extends BaseMVPFragment<RadioFeedRankPresenter> implements DramaBaseView {

    protected static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
    protected static final String DEFAULT_SUB_RANK_TAB_KEY = "default_sub_rank_tab_key";
    /**
     * Tab ids for the month and claw ranks; only these two show the history button, and month is
     * the default tab used by newInstance.
     */
    public static final int RANK_TYPE_MONTH = 5;
    public static final int RANK_TYPE_CLAW = 11;


    protected List<DataRankTabResp> rankTabs;
    protected int[] tabIds;
    protected TextView historyView;
    private RankPagerAdapter pagerAdapter;
    private KilaTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Color resource for the root background; 0 means no background is applied.
     */
    private int backgroundColorRes;
    @Nullable
    private TextView tipsView;
    /**
     * Index of the selected tab, used both in the tab layout and in rankTabs; it starts at 0.
     */
    private int selectedTab;

    /**
     * Returns without doing anything when there is no context, no view or no color set.
     */
    private void applyBackground(View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (view == null) {
            return;
        }
        if (backgroundColorRes == 0) {
            return;
        }
        int bgColor = ContextCompat.getColor(context, backgroundColorRes);
        view.setBackgroundColor(bgColor);
    }

    public static RadioFeedRankListFragment newInstance(List<DataRankTabResp> rankTabs) {
        return newInstanceWithTab(rankTabs, RANK_TYPE_MONTH);
    }

    /**
     * Stores the tab list and the id of the tab to open on; the cast throws if the list is not
     * Serializable.
     */
    public static RadioFeedRankListFragment newInstanceWithTab(List<DataRankTabResp> rankTabs, int defaultTabId) {
        Bundle args = new Bundle();
        RadioFeedRankListFragment fragment = new RadioFeedRankListFragment();
        args.putSerializable(SUB_RANK_TAB_DATA_KEY, (Serializable) rankTabs);
        args.putInt(DEFAULT_SUB_RANK_TAB_KEY, defaultTabId);
        fragment.setData(args);
        return fragment;
    }

    private void bindHistoryClick() {
        ViewClickListener viewClickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Passes the selected tab's id as the rank type and 1 as the parent rank type;
                // does nothing if selectedTab is out of range or its entry is null.
                if (v.getId() == R.id.tv_rank_history) {
                    if (null != rankTabs && rankTabs.size() > selectedTab && rankTabs.get(selectedTab) != null) {
                        RadioHistoryRankListActivity.start(getContext(), rankTabs.get(selectedTab).getId(), 1);
                    }
                }
            }
        };
        historyView.setOnClickListener(viewClickListener);
    }

    /**
     * True only when the selected tab exists and its id is 5 (month) or 11 (claw); a tab with id
     * 3, for instance, yields false.
     */
    private boolean shouldShowHistory() {
        return rankTabs != null
            && rankTabs.size() > selectedTab
            && rankTabs.get(selectedTab) != null
            && (rankTabs.get(selectedTab).getId() == RANK_TYPE_MONTH || rankTabs.get(selectedTab).getId() == RANK_TYPE_CLAW);
    }

    /**
     * Precondition: rankTabs is loaded and selectedTab is within it, since the entry is read
     * directly; the list type is always "1" and the second type is the tab id.
     */
    private void reportListShow() {
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("radioplay_list_type", String.valueOf(1));
        eventMap.put("radioplay_list_2nd_type", String.valueOf(rankTabs.get(selectedTab).getId()));
        Analytics.builder()
            .event("consume", "radioplay_list_show")
            .module("7")
            .page(getStatisticsPage())
            .params(eventMap)
            .extraParams(eventMap)
            .token(getToken())
            .track();
    }

    /**
     * Custom tab views hold their label in android.R.id.text1; selecting sets the main color and
     * the selected state, and only selecting moves selectedTab, so unselecting never changes it.
     */
    private void updateTabView(KilaTabLayout.Tab tab, boolean selected) {
        if (getContext() == null) {
            return;
        }
        if (tab != null && tab.getCustomView() != null) {
            TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
            SkinResourceHelper.setTextColor(tv, selected
                ? R.color.app_main_color
                : R.color.color_skin_363636);
            tv.setSelected(selected);
            if (selected) {
                selectedTab = tab.getPosition();
            }
        }
    }

    private void updateTipsAndHistory() {
        boolean show = shouldShowHistory();
        if (show) {
            historyView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space, and clickability follows visibility so
            // the hidden button takes no taps.
            historyView.setVisibility(View.INVISIBLE);
        }
        historyView.setClickable(show);
        // The tips view is optional in the layout and is only updated when the selected tab
        // exists.
        if (tipsView != null && null != rankTabs && rankTabs.size() > selectedTab && rankTabs.get(selectedTab) != null) {
            tipsView.setText(rankTabs.get(selectedTab).getDesc());
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must exist before the history click is bound, and initTabs needs
        // the pager and the tab layout.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);

        bindHistoryClick();

        initTabs();

        return view;
    }

    protected RankPagerAdapter createPagerAdapter() {
        return new RankPagerAdapter(getChildFragmentManager(), rankTabs, tabIds);
    }

    @Override
    protected RadioFeedRankPresenter createPresenter() {
        return new RadioFeedRankPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    public int getLayoutId() {
        return R.layout.rank_fragment_feed_rank;
    }

    protected void initTabs() {
        // Without arguments or without a tab list, the pager gets no adapter and the tabs stay
        // unset.
        if (getData() == null || getData().getSerializable(SUB_RANK_TAB_DATA_KEY) == null) {
            return;
        }
        rankTabs = (List<DataRankTabResp>) getData().getSerializable(SUB_RANK_TAB_DATA_KEY);
        if (rankTabs == null || rankTabs.size() == 0) {
            return;
        }

        // This is a tab id to match, not an index; it is 0 when absent.
        int defaultTab = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, 0);
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        //tabs自定义字体颜色
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(R.layout.rank_tab_text);
            }
            // rankTabs is indexed by tab position, so the tab count must not exceed the list size.
            // Example: ids [5, 11, 3] with default 11 set selectedTab to 1; if no id matches,
            // selectedTab keeps its current value.
            DataRankTabResp dataRankTabResp = rankTabs.get(i);
            if (dataRankTabResp != null && dataRankTabResp.getId() == defaultTab) {
                selectedTab = i;
            }
        }
        tabLayout.notifyDataSetChanged();
        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabReselected(KilaTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(KilaTabLayout.Tab tab) {
                // updateTabView runs first, so selectedTab already points at the new tab when the
                // tips and the report read it.
                updateTabView(tab, true);
                updateTipsAndHistory();
                reportListShow();
            }

            @Override
            public void onTabUnselected(KilaTabLayout.Tab tab) {
                updateTabView(tab, false);
            }
        });

        // Moving the pager to the chosen page selects the matching tab, which triggers the
        // listener above.
        viewPager.setCurrentItem(selectedTab);

        // For the first tab the pager is already on page 0, so the selection work is done directly
        // here instead of waiting for onTabSelected.
        if (selectedTab == 0) {
            updateTabView(tabLayout.getTabAt(selectedTab), true);
            updateTipsAndHistory();
            reportListShow();
        }
    }

    protected void initViews(View view) {
        tabLayout = view.findViewById(R.id.rank_tabLayout);
        historyView = view.findViewById(R.id.tv_rank_history);
        viewPager = view.findViewById(R.id.rank_viewpager);
        tipsView = view.findViewById(R.id.tv_rank_tips);
        // The background is applied only here, so setBackgroundColorRes must be called before the
        // view is created.
        applyBackground(view);
    }

    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    /**
     * Asks each page that is a RadioRankListFragment to refresh its adapter; other page types are
     * skipped, and nothing happens before the tabs are set up.
     */
    public void refreshChildren() {
        if (null == pagerAdapter) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof RadioRankListFragment) {
                RadioRankListFragment item = (RadioRankListFragment) fragment;
                item.refreshAdapter();
            }
        }
    }

    @Override
    public String getStatisticsPage() {
        return "radioplay_list";
    }
}
