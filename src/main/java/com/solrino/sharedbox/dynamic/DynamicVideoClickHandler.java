/*
 * Opens the full-screen content page for a clicked video, or the anime detail page for its anime
 * tag. openDetail wraps the video in a new TimelineItemResp and builds a DataLocalBlackScene from
 * the page source, subtype and tag id. On the MINE and USER_INFO pages it also adds the uploader's
 * id. It registers the scene through PlayLetBlackSceneHelper and then jumps. The page source fixed
 * at construction decides the scene number, and the group-details sources also read the shared
 * static GroupDetailsConfig values.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.view.View;

import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;

import app.jump.JumpServiceHub;
import liveroom.GroupDetailsConfig;
import page.source.PageSource;

public class DynamicVideoClickHandler extends BaseVideoAction {

    protected String requestPage;
    /**
     * Defaults to EXTEND, which getSceneType maps to scene 1; subType and tagId stay 0 unless the
     * four-argument constructor is used.
     */
    protected PageSource pageType = PageSource.EXTEND;
    protected int subType;
    protected long tagId;

    public DynamicVideoClickHandler(String requestPage) {
        this.requestPage = requestPage;
    }

    public DynamicVideoClickHandler(String requestPage, PageSource pageType) {
        this.requestPage = requestPage;
        this.pageType = pageType;
    }

    public DynamicVideoClickHandler(PageSource pageType, int subType, long tagId, String requestPage) {
        this.pageType = pageType;
        this.subType = subType;
        this.tagId = tagId;
        this.requestPage = requestPage;
    }

    @Override
    public void onAnimeTagClick(View v, DataHomeVideoContent videoResp) {
        // Does nothing when the video or its anime response is null.
        if (videoResp != null && videoResp.getAnimeResp() != null) {
            DataAnimeInfo animeInfo = videoResp.getAnimeResp();
            JumpServiceHub.getInstance().getVideoJumpService().jumpToAnimeDetail(v.getContext(), animeInfo);
        }
    }

    @Override
    public void onItemClick(View itemView, DataHomeVideoContent videoResp) {
        if (itemView == null || videoResp == null) {
            return;
        }
        // Passing from = 0 means no recommend source is set.
        openDetail(videoResp, null, itemView.getContext(), 0);
    }

    @Override
    public void onItemClickAt(View view, DataHomeVideoContent videoResp, int from) {
        if (view == null || videoResp == null) {
            return;
        }
        openDetail(videoResp, null, view.getContext(), from);
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }

    /**
     * 统一处理视频点击跳转，由各处的重复代码跳转转移到此处作统一处理
     */
    public void openDetail(DataHomeVideoContent itemData, View v, Context context, int from) {
        if (itemData == null) {
            return;
        }
        long associatedId = resolveUserId(itemData);
        // 按页面来源确定场景值
        int scene = getSceneType();

        TimelineItemResp resp = new TimelineItemResp();
        // Only a positive from is recorded, as its decimal string; from = 3 gives "3", while 0 or
        // a negative value leaves the recommend source unset.
        if (from > 0) {
            resp.setRecommendSource(String.valueOf(from));
        }
        resp.setItemType(itemData.getBizType());
        resp.setVideoResp(itemData);
        // The page number is always 1; the associated id is the uploader id or 0, and tagId is 0
        // unless it was given.
        DataLocalBlackScene.Builder builder = DataLocalBlackScene.Builder.with().setBlackAssociatedId(associatedId).setPageNo(1).setScene(scene).setTagId(tagId);
        // Both group-details sources also carry GroupDetailsConfig.lastTime as the activity id,
        // read at click time.
        if (isGroupDetailsDynamic()) {
            builder.setActivityId(GroupDetailsConfig.lastTime);
        }
        DataLocalBlackScene dataLocalBlackScene = builder.build();
        // The scene is registered before the jump, and the same object is then passed to
        // jumpToContentFull.
        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(resp, dataLocalBlackScene);
        JumpServiceHub.getInstance().getVideoJumpService().jumpToContentFull(context, resp, dataLocalBlackScene, false);
    }

    private long resolveUserId(DataHomeVideoContent itemData) {
        // Only the MINE and USER_INFO sources use the uploader's id; a missing user response or
        // any other source gives 0.
        if (this.pageType == PageSource.MINE || this.pageType == PageSource.USER_INFO) {
            DataLogin userResp = itemData.getUserResp();
            return userResp != null ? userResp.getId() : 0L;
        }
        return 0L;
    }

    protected int getSceneType() {
        // Any source not listed below, EXTEND included, keeps scene 1.
        int scene = 1;
        if (pageType == PageSource.DYNAMIC) {
            scene = 5;
        } else if (pageType == PageSource.DISCOVERY) {
            scene = 4;
        } else if (pageType == PageSource.MINE || pageType == PageSource.USER_INFO) {
            scene = 8;
        } else if (pageType == PageSource.DYNAMIC_TAG) {
            // For DYNAMIC_TAG the subtype picks the scene: subType 0 gives 6, and any other value
            // gives 7.
            if (this.subType == 0) {
                scene = 6;
            } else {
                scene = 7;
            }
        } else if (pageType == PageSource.SUBJECT) {
            scene = 29;
        } else if (pageType == PageSource.GROUP_DETAILS_DYNAMIC_HOT) {
            // Both group-details sources share one rule, so the scene follows the shared default
            // tab rather than this handler's own source.
            scene = getGroupDynamicType();
        } else if (pageType == PageSource.GROUP_DETAILS_DYNAMIC_NEW) {
            scene = getGroupDynamicType();
        } else if (pageType == PageSource.ONLINE_LIKE) {
            scene = 33;
        } else if (pageType == PageSource.ONLINE_BROWSER) {
            scene = 32;
        } else if (pageType == PageSource.ONLINE_COMMENT) {
            scene = 34;
        } else if (pageType == PageSource.GROUP_CENTER_PAGE) {
            scene = 35;
        } else if (pageType == PageSource.COMMUNITY_SQUARE) {
            scene = 48;
        }
        return scene;
    }

    private int getGroupDynamicType() {
        // When GroupDetailsConfig.defaultTab is GROUP_DETAILS_DYNAMIC_NEW the scene is 39; for any
        // other tab value it is 38.
        return (GroupDetailsConfig.defaultTab == PageSource.GROUP_DETAILS_DYNAMIC_NEW) ? 39 : 38;
    }

    private boolean isGroupDetailsDynamic() {
        return pageType == PageSource.GROUP_DETAILS_DYNAMIC_HOT || pageType == PageSource.GROUP_DETAILS_DYNAMIC_NEW;
    }
}
