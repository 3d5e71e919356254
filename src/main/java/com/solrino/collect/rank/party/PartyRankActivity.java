/*
 * Hosts the current party rankings: two fixed tabs, hourly (id 1) and daily (id 2), each backed by
 * a non-history PartyRankFragment. Its history action opens HistoryPartyRankActivity, and each
 * resume logs a list-shown analytics event. The activity's presenter is an empty lifecycle object;
 * list loading runs in each fragment's own PartyRankPresenter.
 */
package com.solrino.collect.rank.party;

import android.content.Context;
import android.content.Intent;

import res.R;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.collect.rank.AbstractRankActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;

import net.melsatia.RequestInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class PartyRankActivity extends AbstractRankActivity<Presenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, PartyRankActivity.class);
        if (context instanceof RequestInfoProvider) {
            String channel = ((RequestInfoProvider) context).getChannel();
            intent.putExtra("key_source_page", channel);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onHistoryClicked() {
        HistoryPartyRankActivity.start(this);
    }

    @Override
    protected Presenter createPresenter() {
        // An anonymous subclass with no overrides, adding no behaviour beyond BaseMvpLifecycle.
        return new BaseMvpLifecycle() {};
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<DataRankTabResp> tabData = getTabs();
        int size = tabData.size();
        for (int i = 0; i < size; i++) {
            DataRankTabResp dataRankTabResp = tabData.get(i);
            if (dataRankTabResp != null) {
                // newInstance leaves the rank tab id out of the bundle, so each fragment's
                // presenter keeps its default of 104 and loads the current, non-history list for
                // this tab id.
                fragments.add(PartyRankFragment.newInstance(false, dataRankTabResp.getId()));
            }
        }
        return fragments;
    }

    @Override
    protected int getTitleResId() {
        return R.string.rank_party_rank;
    }

    @Override
    protected String getRankUrl() {
        return "https://live.rankhost.example/forapp/entertainmentrule";
    }

    @Override
    protected List<DataRankTabResp> getTabs() {
        // A fresh list is built on every call, unlike the history activity, which caches it.
        List<DataRankTabResp> tabs = new ArrayList<>();
        DataRankTabResp rankTabRemark = new DataRankTabResp();
        rankTabRemark.setName(getString(R.string.rank_hour_list));
        rankTabRemark.setId(1);
        tabs.add(rankTabRemark);

        rankTabRemark = new DataRankTabResp();
        rankTabRemark.setName(getString(R.string.rank_base_day_rank));
        rankTabRemark.setId(2);
        tabs.add(rankTabRemark);

        return tabs;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every resume, so coming back from the history screen counts as another show.
        trackListShow();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public String getChannel() {
        return "listcenter_partylist";
    }

    private void trackListShow() {
        Analytics.getInstance().newEvent(this, "consume", "listcenter_partylist_show")
                .setEventType("7")
                .commit();
    }
}
