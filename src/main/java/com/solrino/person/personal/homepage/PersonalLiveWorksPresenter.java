package com.solrino.person.personal.homepage;

import android.os.Bundle;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.dynamic.ui.DynamicTimelinePresenter;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.person.network.response.ResponseWork;

import app.person.api.ApiServiceHolder;

/**
 * The presenter of the works tab's live page: it pages through the user's works of the live sub
 * tab (the sub tab's id is the works' bizType) and keeps the footer text and the playback
 * visibility that each page carries.
 */
public class PersonalLiveWorksPresenter extends DynamicTimelinePresenter {

    private final long uid;
    private final DataPersonalSubTabList tabResp;
    private String footerText;
    private DataLiveRange liveRangeData;
    private boolean allLoaded;

    /**
     * Reads the page's arguments (PersonalLiveWorksListFragment.newInstance's bundle).
     */
    public PersonalLiveWorksPresenter(Bundle bundle) {
        uid = bundle == null ? 0 : bundle.getLong("key_uid");
        tabResp = bundle == null ? null : (DataPersonalSubTabList) bundle.getSerializable("key_data_tab_resp");
    }

    public long getUid() {
        return uid;
    }

    public String getFooterText() {
        return footerText;
    }

    public DataLiveRange getLiveRangeData() {
        return liveRangeData;
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public DataPersonalSubTabList getSubTabTotal() {
        return tabResp;
    }

    /**
     * The sub tab's count: the loaded works once the last page is in, else the tab's own count
     * (at least what is loaded).
     */
    public long getSubTabLive() {
        if (allLoaded || tabResp == null) {
            return timelineItems.size();
        }
        return Math.max(tabResp.getQuantity(), timelineItems.size());
    }

    @Override
    public void refresh() {
        if (getViewModel() == null) {
            return;
        }
        int bizType = tabResp == null ? 0 : tabResp.getSubId();
        ApiServiceHolder.getService().getHomepageWorkTimeline(getPageName(), uid, bizType, null, page, pageSize, 0,
                new BaseResponseObserver<ResponseWork>() {
                    @Override
                    public void onSuccess(ResponseWork response) {
                        DataDynamicFeedFlow data = response == null ? null : response.getData();
                        if (!isViewAttached() || data == null) {
                            onLoadFailed();
                            return;
                        }
                        footerText = data.getDynamicText();
                        liveRangeData = data.getPlaybackVisibility();
                        allLoaded = !data.hasNextPage();
                        onLoadSuccess(data.getDynamic());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        onLoadFailed();
                    }
                });
    }
}
