/*
 * Screen for the current musician rank. It holds one MusicianRankFragment that is not in
 * history-day mode, so that fragment loads from the regular rank endpoint. It gives the base rank
 * activity its title, rank page address and a single "month rank" tab, and its history button
 * opens HistoryMusicianRankActivity.
 */
package com.solrino.collect.rank.musician;

import android.content.Context;
import android.content.Intent;

import res.R;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.rank.AbstractRankActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;
import net.melsatia.RequestInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class MusicianRankActivity extends AbstractRankActivity<MusicianRankActivityPresenter> {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MusicianRankActivity.class);
		if (context instanceof RequestInfoProvider) {
			RequestInfoProvider provider = (RequestInfoProvider) context;
			intent.putExtra("key_source_page", provider.getChannel());
		}
        context.startActivity(intent);
    }

    @Override
    protected MusicianRankActivityPresenter createPresenter() {
        return new MusicianRankActivityPresenter();
    }

    /**
     * Both flags are false: light skeleton, regular endpoint, header hidden. No header listener is
     * passed, and no tab ids, so the presenter uses its defaults 103 and 4.
     */
    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        MusicianRankFragment fragment = MusicianRankFragment.createInstance(false, false, null);
        fragments.add(fragment);
        return fragments;
    }

    @Override
    protected int getTitleResId() {
        return R.string.live_musician_rank;
    }

    @Override
    protected String getRankUrl() {
        return "https://live.example/configModule/actIndex?actId=45";
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * Unlike the history screen, this builds a new list on every call and sets no tab id.
     */
    @Override
    protected List<DataRankTabResp> getTabs() {
        List<DataRankTabResp> list = new ArrayList<>();
        DataRankTabResp resp = new DataRankTabResp();
        resp.setName(getString(R.string.rank_month_rank));
        list.add(resp);

        return list;
    }

    /**
     * Opens the history screen without tab extras, so it falls back to its default month tab, and
     * then reports the click.
     */
    @Override
    protected void onHistoryClicked() {
        HistoryMusicianRankActivity.launch(this);
        Analytics.getInstance().event(this, "default", "click_listcenter_past")
                .setType("1")
                .report();
    }

    @Override
    public String getChannel() {
        return "listcenter_musicianlist";
    }
}
