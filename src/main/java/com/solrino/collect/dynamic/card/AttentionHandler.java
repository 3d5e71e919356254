package com.solrino.collect.dynamic.card;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

/**
 * What a feed card does when its user, live state or follow button is tapped.
 */
public interface AttentionHandler {
    void openUserHome(View view, TimelineItemResp resp);

    void updateFollowState(boolean isFollowed, boolean toggleBySelf, TimelineItemResp resp);

    void openUserHomeById(View view, long uid);

    void openLiveOrProfile(View view, TimelineItemResp resp, long fansGroup, long senderId);
}
