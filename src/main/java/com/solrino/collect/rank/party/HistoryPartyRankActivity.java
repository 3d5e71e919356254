/*
 * Shows past party rankings as one history-mode fragment per tab. The two start methods launch it,
 * optionally carrying the caller's channel and a preselected sub tab position, rank tab id and tab
 * list. getTabs supplies the tab list, falling back to built-in hourly and daily tabs, and
 * getFragments turns each non-null tab into a fragment that reports back to this activity. Tab
 * changes are logged as analytics events.
 */
package com.solrino.collect.rank.party;

import android.content.Context;
import android.content.Intent;

import res.R;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.rank.AbstractHistoryRankActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;

import net.melsatia.RequestInfoProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 派对榜历史榜单
 */
public class HistoryPartyRankActivity extends AbstractHistoryRankActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryPartyRankActivity.class);
        // Only callers that expose a channel record where the user came from; for others the extra
        // is absent.
        if (context instanceof RequestInfoProvider) {
            String channel = ((RequestInfoProvider) context).getChannel();
            intent.putExtra("key_source_page", channel);
        }
        context.startActivity(intent);
    }

    public static void startWithTab(Context context, int subTabPos, int rankTabId, List<DataRankTabResp> tabData) {
        Intent intent = new Intent(context, HistoryPartyRankActivity.class);
        if (context instanceof RequestInfoProvider) {
            String channel = ((RequestInfoProvider) context).getChannel();
            intent.putExtra("key_source_page", channel);
        }
        intent.putExtra("key_selected_rank_sub_tab_position", subTabPos);
        intent.putExtra("key_rank_tab_id", rankTabId);
        // The cast throws ClassCastException if the passed List implementation is not
        // Serializable.
        intent.putExtra("key_rank_tab_data", (Serializable) tabData);
        context.startActivity(intent);
    }

    @Override
    protected int getDefaultTabId() {
        return 104;
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<DataRankTabResp> tabs = getTabs();
        if (tabs != null) {
            int size = tabs.size();
            for (int i = 0; i < size; i++) {
                DataRankTabResp dataRankTabResp = tabs.get(i);
                if (dataRankTabResp != null) {
                    // isLivingRoom false and isHistory true send the fragment's presenter to the
                    // history endpoint, loaded with this activity's tabId and the tab's own id as
                    // sub tab; the activity also acts as header listener.
                    fragments.add(PartyRankFragment.newHistoryInstance(false, true, tabId, dataRankTabResp.getId(), this, null));
                }
            }
        }
        return fragments;
    }

    @Override
    protected List<DataRankTabResp> getTabs() {
        // The first call stores the built list in tabData, so later calls return that same
        // instance instead of rebuilding it.
        if (tabData != null) {
            return tabData;
        }

        tabData = new ArrayList<>();
        DataRankTabResp rankTabRemark = new DataRankTabResp();
        rankTabRemark.setName(getString(R.string.rank_hour_list));
        rankTabRemark.setId(1);
        tabData.add(rankTabRemark);

        rankTabRemark = new DataRankTabResp();
        rankTabRemark.setName(getString(R.string.rank_base_day_rank));
        rankTabRemark.setId(2);
        tabData.add(rankTabRemark);
        return tabData;
    }

    @Override
    public void updateRankDesc(String descUrl) {
        // do nothing
    }

    @Override
    public void onTabIdChanged(int tabId) {

        HashMap<String, String> param = new HashMap<>(2);
        param.put("rankType", "2");
        param.put("tabId", String.valueOf(tabId));
        Analytics.getInstance().newEvent(this, "default", "click_listcenter_past_show").setEventType("7").setParams(param).commit();
    }

    @Override
    public String getChannel() {
        return "listcenter_past";
    }
}
