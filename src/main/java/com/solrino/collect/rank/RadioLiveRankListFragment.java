/*
 * Container fragment for a live rank with sub-tabs, backed by RadioLiveRankPresenter. Without
 * passed tabs it builds day and week tabs, and adds an hour tab first unless
 * ClientStatusChecker.is666() is true. The pager adapter gets this fragment as its callback, and
 * tab title changes from it are forwarded to setTabTitle. onRankInfoUpdated stores the rank
 * description, which getRulesUrl later returns. getSkinColor returns whatever index
 * setSelectedTabIndex last set.
 */
package com.solrino.collect.rank;

import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.jump.JumpServiceHub;
import rank.RankDataChangedListener;
import app.config.AppResources;
import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.rank.adapter.RankTabCallbackPagerAdapter;
import com.solrino.collect.rank.presenter.RadioLiveRankPresenter;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import drama.view.DramaCommonView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RadioLiveRankListFragment extends BaseRankContainFragment<RadioLiveRankPresenter>
        implements DramaCommonView, RankDataChangedListener {

    private String rankDesc;

    private int selectedTabIndex;

    /**
     * Sets an empty Bundle through setArguments, while newInstanceWithTabs passes its bundle
     * through setData instead.
     */
    public static RadioLiveRankListFragment newInstance() {
        Bundle bundle = new Bundle();
        RadioLiveRankListFragment fragment = new RadioLiveRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RadioLiveRankListFragment newInstanceWithTabs(
            int tabId,
            List<DataRankTabResp> rankTabList,
            int defaultIndex) {
        Bundle bundle = new Bundle();
        RadioLiveRankListFragment fragment = new RadioLiveRankListFragment();
        // Uses the same three keys as the other rank containers in this package; the list is cast
        // to Serializable, so the caller's List implementation must be serializable.
        bundle.putSerializable("sub_rank_tab_data_key", (Serializable) rankTabList);
        bundle.putInt("default_sub_rank_tab_key", defaultIndex);
        bundle.putInt("rank_tab_id", tabId);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected String getRulesTitle() {
        return getString(AppResources.string.base_check_reward);
    }

    /**
     * 历史
     */
    @Override
    protected void onHistoryClick() {
        JumpServiceHub.getInstance().getAppJumpService()
                .jumpToRankList(getContext(), currentTabIndex, currentTabId, tabList);
    }

    @Override
    protected void onSwitcherClick() {
    }

    @Override
    protected List<DataRankTabResp> getDefaultTabList() {
        // The list holds 3 entries with ids 1, 2, 3, or only ids 2 and 3 when the hour tab is
        // skipped. In that case the day tab is at index 0.
        List<DataRankTabResp> dataTabResp = new ArrayList<>(3);

        if (!ClientStatusChecker.getInstance().is666()) {
            DataRankTabResp hourList = new DataRankTabResp();
            hourList.setId(1);
            hourList.setName(getResources().getString(AppResources.string.radio_hour_list));
            dataTabResp.add(hourList);
        }
        DataRankTabResp dayList = new DataRankTabResp();
        dayList.setId(2);
        dayList.setName(getResources().getString(AppResources.string.radio_rank_day));

        dataTabResp.add(dayList);
        DataRankTabResp weekList = new DataRankTabResp();
        weekList.setId(3);
        weekList.setName(getResources().getString(AppResources.string.radio_rank_week));
        dataTabResp.add(weekList);
        return dataTabResp;
    }

    @Override
    protected RadioLiveRankPresenter createPresenter() {
        return new RadioLiveRankPresenter();
    }

    @Override
    protected int getDefaultTabId() {
        return 101;
    }

    @Override
    protected int getDefaultSubTabIndex() {
        return 2;
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        // Passing the presenter and this lets the pager adapter reach the data source and report
        // tab changes back through onTabTitleChanged.
        return new RankTabCallbackPagerAdapter(getChildFragmentManager(), tabList,
                currentTabId, getPresenter(), this);
    }

    public void setSelectedTabIndex(int selectedTabIndex) {
        this.selectedTabIndex = selectedTabIndex;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected int getSkinColor() {
        // The selected tab index is returned directly as the skin value; it stays 0 until
        // setSelectedTabIndex is called.
        return selectedTabIndex;
    }

    @Override
    protected String getRulesUrl() {
        // Null until the presenter calls onRankInfoUpdated.
        return rankDesc;
    }

    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public void onTabTitleChanged(int position, String title) {
        setTabTitle(position, title);
    }

    @Override
    protected void loadRankData(int tabPosition) {
        // Skips loading when no presenter exists yet rather than queuing the request.
        if (getPresenter() == null) {
            return;
        }

        getPresenter().requestRankData(tabPosition);
    }

    @Override
    public void onRankInfoUpdated(String rankDesc1, String currentContribution) {
        this.rankDesc = rankDesc1;
    }

    @Override
    public String getStatisticsPage() {
        return "listcenter_kelalist";
    }
}
