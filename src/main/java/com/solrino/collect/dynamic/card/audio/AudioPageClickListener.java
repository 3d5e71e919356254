/*
 * Opens the audio scene for a clicked timeline item by building a DataLocalAudioBlackScene and
 * handing it, with the clicked view's context, to the audio module service. The overridden
 * reportClick hook starts the work, and only when both the view and the item are non-null. The
 * fields set by the constructors decide the record's contents: source picks the scene number and
 * whether a child user id or group activity id is added, subType refines one source, and tagId is
 * passed as the tag.
 */
package com.solrino.collect.dynamic.card.audio;

import android.view.View;

import app.core.ServiceLocator;
import com.solrino.data.audio.DataLocalAudioBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;
import live.video.LiveConstants;
import liveroom.GroupDetailsConfig;
import page.source.PageSource;

public class AudioPageClickListener extends AudioClickListener {

    /**
     * Returned unchanged by getRequestPage(); every constructor sets it.
     */
    private String getRequestPage;

    /**
     * Read only for DYNAMIC_TAG scenes; stays 0 when either of the first two constructors is used,
     * which gives scene 6 there.
     */
    private int subType;

    /**
     * EXTEND matches no branch in getSceneId, so a listener built with the one-argument
     * constructor reports scene 1.
     */
    protected PageSource source = PageSource.EXTEND;

    /**
     * Sent as the record's tag; 0 unless the four-argument constructor is used.
     */
    private long tagId;

    public AudioPageClickListener(String getRequestPage) {
        this.getRequestPage = getRequestPage;
    }

    public AudioPageClickListener(String getRequestPage, PageSource source) {
        this.getRequestPage = getRequestPage;
        this.source = source;
    }

    public AudioPageClickListener(PageSource source, int subType, long tagId, String getRequestPage) {
        this.source = source;
        this.subType = subType;
        this.tagId = tagId;
        this.getRequestPage = getRequestPage;
    }

    /**
     * Yields the child user's id only for MINE, USER_INFO and DYNAMIC sources and only when the
     * item has a child user; every other case yields 0.
     */
    private long getChildUserId(TimelineItemResp timelineItem) {
        if (source == PageSource.MINE
                || source == PageSource.USER_INFO
                || source == PageSource.DYNAMIC) {
            DataLogin child = timelineItem.getUserRespFromChild();
            if (child != null) {
                return child.getId();
            }
        }
        return 0;
    }

    // 是否是当前在圈子详情的动态列表
    private boolean isGroupDetailsDynamic() {
        return source == PageSource.GROUP_DETAILS_DYNAMIC_HOT
                || source == PageSource.GROUP_DETAILS_DYNAMIC_NEW;
    }

    /**
     * The activity id is set only for the two group-details list sources, taken from
     * GroupDetailsConfig.lastTime at click time.
     */
    private void reportAudioBlackScene(View view, TimelineItemResp timelineItem) {
        DataLocalAudioBlackScene.Builder builder = DataLocalAudioBlackScene.Builder.with()
                .setAudioId(timelineItem.getRealId())
                .setBlackAssociatedId(getChildUserId(timelineItem))
                .setScenario(getSceneId())
                .setTag(tagId);
        if (isGroupDetailsDynamic()) {
            builder.setActivityId(GroupDetailsConfig.lastTime);
        }
        DataLocalAudioBlackScene value = builder.build();
        ServiceLocator.getInstance().getAudioModuleService().openBlackScene(view.getContext(), value);
    }

    @Override
    void reportClick(View view, TimelineItemResp timelineItem) {
        // A null view or item silently skips the scene, since both are dereferenced below.
        if (view != null && timelineItem != null) {
            reportAudioBlackScene(view, timelineItem);
        }
    }

    /**
     * Falls back to 1 for any source not listed. For example, DYNAMIC_TAG with subType 0 gives 6,
     * and with subType 3 gives 7.
     */
    protected int getSceneId() {
        int sceneId = 1;
        if (source == PageSource.DYNAMIC) {
            sceneId = 5;
        } else if (source == PageSource.DISCOVERY) {
            sceneId = 28;
        } else if (source == PageSource.MINE || source == PageSource.USER_INFO) {
            sceneId = 8;
        } else if (source == PageSource.DYNAMIC_TAG) {
            sceneId = subType == 0 ? 6 : 7;
        } else if (source == PageSource.SUBJECT) {
            sceneId = 29;
        } else if (source == PageSource.GROUP_DETAILS_DYNAMIC_HOT
                || source == PageSource.GROUP_DETAILS_DYNAMIC_NEW) {
            // Both group-details sources use the same test, comparing the current sort type with
            // GROUP_DETAILS_DYNAMIC_NEW. If they are equal the scene is 39, otherwise 38,
            // whichever of the two sources this listener holds.
            sceneId = LiveConstants.getCurrentSortType() != PageSource.GROUP_DETAILS_DYNAMIC_NEW ? 38 : 39;
        } else if (source == PageSource.ONLINE_LIKE) {
            sceneId = 33;
        } else if (source == PageSource.ONLINE_BROWSER) {
            sceneId = 32;
        } else if (source == PageSource.ONLINE_COMMENT) {
            sceneId = 34;
        } else if (source == PageSource.GROUP_CENTER_PAGE) {
            sceneId = 35;
        } else if (source == PageSource.GROUP_DETAIL_SELECTED) {
            sceneId = 39;
        } else if (source == PageSource.GROUP_DETAIL_DYNAMIC) {
            sceneId = 30;
        }
        return sceneId;
    }

    @Override
    public String getRequestPage() {
        return getRequestPage;
    }
}
