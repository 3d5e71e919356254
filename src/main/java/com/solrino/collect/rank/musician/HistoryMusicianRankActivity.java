/*
 * Screen for past musician ranks, with one MusicianRankFragment per rank tab. The tabs either come
 * from the inherited tabData or default to a single cached "month rank" tab with id 4. Each
 * fragment is built in history-day mode, so its presenter uses the history endpoint. Tab switches
 * are reported to analytics.
 */
package com.solrino.collect.rank.musician;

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

public class HistoryMusicianRankActivity extends AbstractHistoryRankActivity {

    /**
     * Records the caller's channel as the source page only when the context is a
     * RequestInfoProvider; otherwise no source extra is added.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryMusicianRankActivity.class);
		if (context instanceof RequestInfoProvider) {
			RequestInfoProvider provider = (RequestInfoProvider) context;
			intent.putExtra("key_source_page", provider.getChannel());
		}
        context.startActivity(intent);
    }

    /**
     * The tab list is cast to Serializable, so the list passed in must be a Serializable List such
     * as an ArrayList, or the cast throws.
     */
    public static void launchWithTab(Context context, int currentSubTabIndex, int tabId, List<DataRankTabResp> tabData) {
		Intent intent = new Intent(context, HistoryMusicianRankActivity.class);
		if (context instanceof RequestInfoProvider) {
			RequestInfoProvider provider = (RequestInfoProvider) context;
			intent.putExtra("key_source_page", provider.getChannel());
		}
		intent.putExtra("key_selected_rank_sub_tab_position", currentSubTabIndex);
		intent.putExtra("key_rank_tab_id", tabId);
		intent.putExtra("key_rank_tab_data", (Serializable) tabData);
		context.startActivity(intent);
    }

    /**
     * Null tab entries are skipped, so there can be fewer fragments than tabs. Each fragment gets
     * the inherited tabId and the tab's own id as sub tab. With the default tabs this gives one
     * fragment with sub tab 4. The first flag is false and hasHistoryDay is true, which selects
     * the light skeleton and the history endpoint.
     */
    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        final List<DataRankTabResp> tabData = getTabs();
        if (tabData != null) {
            int size = tabData.size();
            for (int i = 0; i < size; i++) {
                DataRankTabResp resp = tabData.get(i);
                if (resp != null) {
                    MusicianRankFragment fragment = MusicianRankFragment.createInstanceWithTab(false, true, tabId, resp.getId(), this, null);
                    fragments.add(fragment);
                }
            }
        }
        return fragments;
    }

    /**
     * Builds the default list only on the first call and stores it in the field, so later calls,
     * including the one from getFragments, return the same instance.
     */
    @Override
    protected List<DataRankTabResp> getTabs() {
        if (tabData != null) {
            return tabData;
        }
        tabData = new ArrayList<>();
        DataRankTabResp resp = new DataRankTabResp();
        resp.setName(getString(R.string.rank_month_rank));
        resp.setId(4);

        tabData.add(resp);

        return tabData;
    }

    /**
     * 103 matches the default rank tab id the fragment presenter falls back to.
     */
    @Override
    protected int getDefaultTabId() {
        return 103;
    }

    @Override
    public void updateRankDesc(String desc) {
        //not implement for history rank
    }

    /**
     * Every tab change reports the past-list event with rankType "1" and the new tab id as a
     * string.
     */
    @Override
    public void onTabIdChanged(int tabId) {
        HashMap<String, String> reportParams = new HashMap<>(2);
        reportParams.put("rankType", "1");
        reportParams.put("tabId", String.valueOf(tabId));
        Analytics.getInstance().event(this, "default", "click_listcenter_past_show")
                .setType("7")
                .setParams(reportParams)
                .report();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public String getChannel() {
        return "listcenter_past";
    }
}
