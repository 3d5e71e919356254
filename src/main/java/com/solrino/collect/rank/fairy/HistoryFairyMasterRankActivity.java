/*
 * Hosts the history view of the list, with one FairyMasterFragment per sub-tab, each built with
 * the history flag set and no data listener. The activity registers itself as every fragment's
 * date listener, so the date from a history load is written into the shared time view. Tabs come
 * from the inherited tabData field or, when that is null, a single weekly tab.
 */
package com.solrino.collect.rank.fairy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.rank.AbstractHistoryRankActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.melsatia.RequestInfoProvider;

import resources.R;

/**
 * 历史仙尊榜
 */
public class HistoryFairyMasterRankActivity
        extends AbstractHistoryRankActivity
        implements FairyMasterFragment.OnRankDateListener {

    /**
     * Puts the sub-tab position, tab id and tab list in the intent as extras. The list is cast to
     * Serializable, so it must be serializable at runtime. The source page is added only when the
     * context is a RequestInfoProvider.
     */
    public static void start(Context context, int selectedPosition, int tabId, List<DataRankTabResp> data) {
        Intent intent = new Intent(context, HistoryFairyMasterRankActivity.class);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        intent.putExtra("key_selected_rank_sub_tab_position", selectedPosition);
        intent.putExtra("key_rank_tab_id", tabId);
        intent.putExtra("key_rank_tab_data", (Serializable) data);
        context.startActivity(intent);
    }

    @Override
    protected List<DataRankTabResp> getTabs() {
        // Once set, the list is returned on every later call. The fallback holds one tab with id 3
        // and the weekly title.
        if (tabData != null) {
            return tabData;
        }
        tabData = new ArrayList<>();
        DataRankTabResp resp = new DataRankTabResp();
        resp.setName(getString(R.string.rank_anchor_rank_week));
        resp.setId(3);
        tabData.add(resp);
        return tabData;
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<DataRankTabResp> tabData = getTabs();
        if (tabData == null) {
            return fragments;
        }
        // Null entries are skipped, so there can be fewer fragments than tabs, and later fragments
        // shift to lower positions.
        for (int i = 0, size = tabData.size(); i < size; i++) {
            DataRankTabResp resp = tabData.get(i);
            if (resp != null) {
                FairyMasterFragment master = FairyMasterFragment.newInstance(tabId,
                        resp.getId(),
                        true,
                        null);
                master.setRankDateListener(this);
                fragments.add(master);
            }
        }
        return fragments;
    }

    @Override
    public void onRankDateChanged(int requestSubTabId, String date) {
        if (!TextUtils.isEmpty(date)) {
            timeView.setText(date);
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    protected int getDefaultTabId() {
        return 105;
    }

    @Override
    protected void onTabIdChanged(int returnTabId) {
        HashMap<String, String> params = new HashMap<>(2);
        // Rank type "3" is sent with every tab change, along with the new tab id.
        params.put("rankType", "3");
        params.put("tabId", String.valueOf(returnTabId));
        Analytics.getInstance().createEvent(HistoryFairyMasterRankActivity.this, "default",
                "click_listcenter_past_show")
                .setEventType("7")
                .setParams(params)
                .commit();
    }

    @Override
    public String getChannel() {
        return "listcenter_past";
    }

    @Override
    public void updateRankDesc(String content) {
    }
}
