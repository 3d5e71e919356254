/*
 * Loads one user's dynamic timeline for a personal-page tab and caches it only for the signed-in
 * user. The constructor reads the uid and business type from the fragment's argument bundle and
 * picks a per-tab cache key from the business type. It also keeps the bundle so that refresh can
 * read the biz type string later. refresh requests the feed and stores the footer text and
 * playback visibility, which the fragment reads through the getters. getCachedItems and
 * onExtraLoaded touch the cache only when the page belongs to the account in use.
 */
package com.solrino.person.page;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.ServiceLocator;
import app.person.api.ApiServiceHolder;
import com.google.gson.reflect.TypeToken;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.dynamic.ui.DynamicTimelinePresenter;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.person.helper.PersonalCacheHelper;
import com.solrino.person.helper.PersonalCacheKey;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.unitydata.TimelineItemResp;

import logging.Logger;

import java.util.List;

public class PersonalDynamicPresenter extends DynamicTimelinePresenter {

    private static final String LOG_TAG = "PersonalDynamicPre";
    protected int businessType;
    protected long userId;
    protected String pageTabType;
    protected String dynamicText;
    protected DataLiveRange playbackVisibility;
    protected Bundle args;

    public PersonalDynamicPresenter(Bundle bundle) {
        userId = bundle.getLong(PersonalTabFragment.UID_KEY);
        businessType = bundle.getInt(PersonalTabFragment.BUSINESS_TYPE_KEY);
        // Case 3 picks the live tab key, case 4 the novel tab key, and any other value picks the
        // me tab key, including 0 when the key is missing from the bundle. Each tab therefore
        // keeps its own cache entry.
        switch (businessType) {
            case 3:
                pageTabType = PersonalCacheKey.HOST_PAGE_TAB_LIVE;
                break;
            case 4:
                pageTabType = PersonalCacheKey.HOST_PAGE_TAB_NOVEL;
                break;
            default:
                pageTabType = PersonalCacheKey.HOST_PAGE_TAB_ME;
                break;
        }
        args = bundle;
    }

    private boolean isCurrentUser() {
        // The account uid is read at call time, so signing in or out changes whether the cache is
        // read or written.
        return ServiceLocator.getInstance().getAccountService().getUid() == userId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public DataLiveRange getPlaybackVisibility() {
        return playbackVisibility;
    }

    @Override
    protected void onExtraLoaded(List<TimelineItemResp> allData) {
        // Only the signed-in user's own page is written, so another user's timeline never lands in
        // this tab's cache slot.
        if (isCurrentUser()) {
            PersonalCacheHelper.saveCache(pageTabType, allData);
        }
    }

    @Override
    public void refresh() {
        BaseBundle args = this.args;
        // Without the bundle there is no biz type to send, so the request is skipped and neither
        // onLoadSuccess nor onLoadFailed is called.
        if (args == null) {
            Logger.log(LOG_TAG, "args is null");
            return;
        }
        String bizType = args.getString(PersonalTabFragment.BIZ_TYPE_KEY);
        ApiServiceHolder.getInstance().requestDynamicFeedFlow(bizType, userId, page, pageSize, getViewModel().getRequestPage(),
                new BaseResponseObserver<ResponseDynamicFeedFlow>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        onLoadFailed();
                    }

                    @Override
                    public void onSuccess(ResponseDynamicFeedFlow responseFlow) {
                        // A detached view or a response without data is treated the same as a
                        // network error.
                        if (isViewAttached() && (responseFlow != null && responseFlow.getData() != null)) {
                            DataDynamicFeedFlow flow = responseFlow.getData();
                            String tempText = flow.getDynamicText();
                            // An empty text keeps the value from an earlier load, so a later page
                            // without text does not clear the footer.
                            if (!TextUtils.isEmpty(tempText)) {
                                dynamicText = tempText;
                            }
                            // 动态播放可见性
                            playbackVisibility = flow.getPlaybackVisibility();
                            onLoadSuccess(flow.getDynamic());
                        } else {
                            onLoadFailed();
                        }
                    }
                });
    }

    @Override
    protected List<TimelineItemResp> getCachedItems() {
        if (isCurrentUser()) {
            // The anonymous TypeToken subclass keeps the full generic list type at runtime, so
            // readCache gets List<TimelineItemResp> and not a raw List.
            TypeToken<List<TimelineItemResp>> type = new TypeToken<List<TimelineItemResp>>() {
            };
            return PersonalCacheHelper.readCache(pageTabType, type);
        }
        // Another user's page gets null, since nothing is ever saved for it.
        return null;
    }
}
