/*
 * Turns clicks on video cards into navigation. Anime tag clicks open the anime detail page. Item
 * and player clicks go through openVideoDetail, which wraps the video in a TimelineItemResp,
 * builds a DataLocalBlackScene from the page source and asks the jump service to open the full
 * content page. The pageType chosen in the constructor, together with tagMode and tagId, decides
 * the scene number, owner id and activity id that are sent along. When the click comes from a feed
 * player, the player is bound to TransitionManager before the jump, and any other current cover
 * player is reset afterwards.
 */
package com.solrino.collect.dynamic.card.video;

import android.content.Context;
import android.view.View;

import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.BaseVideoAction;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;

import app.analytics.community.FeedAnalyticsReporter;
import app.jump.JumpServiceHub;
import logging.Logger2;
import live.video.LiveConstants;
import liveroom.GroupDetailsConfig;
import page.source.PageSource;
import video.PlayerCallback;

public class VideoCardActions extends BaseVideoAction {

    // 默认为 EXTEND，可在构造函数中指定
    protected PageSource pageType = PageSource.EXTEND;
    /**
     * Sent as the tag id of the scene; it stays 0 unless the four-argument constructor sets it.
     */
    private long tagId;
    /**
     * Returned by getRequestPage and used as the log tag when another player is reset.
     */
    private String requestPage;

    /**
     * Only read for DYNAMIC_TAG pages, where 0 gives scene 6 and any other value gives scene 7;
     * the first two constructors leave it at 0.
     */
    private int tagMode;

    /**
     * pageType stays EXTEND, which getSceneType does not list, so these instances fall back to
     * scene 1.
     */
    public VideoCardActions(String requestPage) {
        this.requestPage = requestPage;
    }

    public VideoCardActions(String requestPage, PageSource pageType) {
        this.requestPage = requestPage;
        this.pageType = pageType;
    }

    /**
     * @param pageType 根据 pageType 决定打开详情页时的场景
     */
    public VideoCardActions(PageSource pageType, int tagMode, long tagId, String requestPage) {
        this.pageType = pageType;
        this.tagMode = tagMode;
        this.tagId = tagId;
        this.requestPage = requestPage;
    }

    @Override
    public void onAnimeTagClick(View v, DataHomeVideoContent videoClickBean) {
        // Does nothing when either the content or its anime info is missing, so no jump is made
        // without anime data.
        if (null != videoClickBean && null != videoClickBean.getAnimeResp()) {
            DataAnimeInfo animeResp = videoClickBean.getAnimeResp();
            JumpServiceHub.getInstance().getVideoJumpService().jumpToAnimeDetail(v.getContext(), animeResp);
        }
    }

    @Override
    public void onItemClick(View view, DataHomeVideoContent videoClickBean) {
        if (view != null && videoClickBean != null) {
            // A null view is passed on, so openVideoDetail clears the transition view and opens
            // the detail without handing over an inline player.
            openVideoDetail(videoClickBean, null, view.getContext(), 0);
        }
    }

    @Override
    public void onItemClickAt(View view, DataHomeVideoContent videoClickBean, int value) {
        if (view != null && videoClickBean != null) {
            // value is forwarded as the type; a positive value becomes the recommend source as
            // text, for example 3 is stored as "3", while 0 or less leaves it unset.
            openVideoDetail(videoClickBean, null, view.getContext(), value);
        }
    }

    /**
     * Builds the detail request and jumps. view is only used when it is a YocaBaseVideoController,
     * and context is what the jump service opens the page from. The scene data comes from
     * getOwnerId, getSceneType and the tag and group fields.
     */
    public void openVideoDetail(DataHomeVideoContent videoResp, View view, Context context, int type) {
        if (null == videoResp) {
            return;
        }
        long uid = getOwnerId(videoResp);
        int sceneType = getSceneType();
        final TimelineItemResp videoData = new TimelineItemResp();
        if (type > 0) {
            videoData.setRecommendSource(String.valueOf(type));
        }
        videoData.setItemType(videoResp.getBizType());
        videoData.setVideoResp(videoResp);
        // Clears transition info left by an earlier open before this one is set up.
        TransitionManager.getInstance().setTransitionInfo(null, 0);

        // The page number is fixed at 1, and the associated id is 0 except on MINE and USER_INFO
        // pages, where it is the author's id.
        DataLocalBlackScene.Builder builder = DataLocalBlackScene.Builder.with()
                .setBlackAssociatedId(uid)
                .setPageNo(1)
                .setScene(sceneType)
                .setSubType(videoResp.getSubType())
                .setTagId(tagId);
        if (isGroupDetailPage()) {
            // Group detail pages also carry the shared GroupDetailsConfig.lastTime as the activity
            // id; other pages leave it unset.
            builder.setActivityId(GroupDetailsConfig.lastTime);
        }
        DataLocalBlackScene dataLocalBlackScene = builder.build();

        // 由播放器发起时，把播放器绑定到转场管理
        boolean isSimpleView = false;
        if (view instanceof YocaBaseVideoController) {
            isSimpleView = true;
            TransitionManager.getInstance().setTransitionView((YocaBaseVideoController) view);
        } else {
            // Cleared explicitly so that a controller bound by a previous open is not reused for
            // this transition.
            TransitionManager.getInstance().setTransitionView(null);
        }
        // The scene is attached to the item before the jump, so the detail page receives both
        // together.
        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(videoData, dataLocalBlackScene);
        JumpServiceHub.getInstance().getVideoJumpService().jumpToContentFull(context, videoData, dataLocalBlackScene, isSimpleView);
    }

    /** A click on the feed player hands its playback over to the detail page. */
    @Override
    public void onContentClick(View view, TimelineItemResp resp) {
        if (resp == null) {
            return;
        }
        if (view instanceof YocaBaseVideoController) {
            playVideoInController((YocaBaseVideoController) view, resp.getVideoResp());
        } else {
            super.onContentClick(view, resp);
        }
    }

    /**
     * While the shared manager is playing, it marks the analytics bean as an auto-play action and
     * notifies the player callback with the video URL and title. It then opens the detail with
     * this controller as the transition view. Exceptions from the analytics step are caught, so
     * the detail still opens.
     */
    public void playVideoInController(YocaBaseVideoController controller, DataHomeVideoContent videoResp) {
        if (controller == null || videoResp == null) {
            return;
        }

        try {
            if (controller.getYocaVideoManager().isPlaying()) {
                FeedAnalyticsReporter.getInstance().getBean().setActionType("1");
                FeedAnalyticsReporter.getInstance().getBean().setAutoPlay(true);
                if (null != controller.getVideoPlayerCallBack()) {
                    controller.getVideoPlayerCallBack().onInfo(videoResp.getUrl(), videoResp.getDynamicTitle(), controller);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        openVideoDetail(videoResp, controller, controller.getContext(), 0);
        // Runs after openVideoDetail has bound the clicked controller, and only resets a different
        // current player.
        resetOtherVideoPlayers(controller);
    }

    private void resetOtherVideoPlayers(YocaBaseVideoController controller) {
        // The manager's current player can belong to another card; the clicked controller itself
        // is left untouched so it can carry the transition.
        PlayerCallback videoPlayer = controller.getYocaVideoManager().getCurrentPlayer();
        if (videoPlayer instanceof SimpleCoverVideoView) {
            if (videoPlayer != controller) {
                Logger2.debug(requestPage, "resetVideoPlayerUIToOrigin click dynamic item, reset it");
                videoPlayer.onReset();
            }
        }
    }

    private boolean isGroupDetailPage() {
        boolean result = pageType == PageSource.GROUP_DETAILS_DYNAMIC_HOT ||
                pageType == PageSource.GROUP_DETAILS_DYNAMIC_NEW;
        return result;
    }

    private long getOwnerId(DataHomeVideoContent videoResp) {
        long uid = 0;
        // Only the user's own page and user info pages send the author id; the author may be
        // absent, which keeps 0.
        if (PageSource.MINE == pageType || PageSource.USER_INFO == pageType) {
            DataLogin userInfoBean = videoResp.getUserResp();
            if (userInfoBean != null) {
                uid = userInfoBean.getId();
            }
        }
        return uid;
    }

    /**
     * @return 场景
     */
    protected int getSceneType() {
        int sceneType;
        // Maps pageType to a scene number through an if-chain, and any page not listed falls to 1.
        // Both group details sources defer to getGroupSceneType, and DYNAMIC_TAG splits on
        // tagMode.
        if (pageType == PageSource.DYNAMIC) {
            //动态的
            sceneType = 5;
        } else if (pageType == PageSource.DISCOVERY) {
            //发现的
            sceneType = 4;
        } else if (pageType == PageSource.MINE || pageType == PageSource.USER_INFO) {
            sceneType = 8;
        } else if (pageType == PageSource.DYNAMIC_TAG) {
            if (tagMode == 0) {
                sceneType = 6;
            } else {
                sceneType = 7;
            }
        } else if (pageType == PageSource.SUBJECT) {
            sceneType = 29;
        } else if (pageType == PageSource.GROUP_DETAILS_DYNAMIC_HOT
                || pageType == PageSource.GROUP_DETAILS_DYNAMIC_NEW) {
            sceneType = getGroupSceneType();
        } else if (pageType == PageSource.ONLINE_LIKE) {
            sceneType = 33;
        } else if (pageType == PageSource.ONLINE_BROWSER) {
            sceneType = 32;
        } else if (pageType == PageSource.ONLINE_COMMENT) {
            sceneType = 34;
        } else if (pageType == PageSource.GROUP_CENTER_PAGE) {
            sceneType = 35;
        } else if (pageType == PageSource.COMMUNITY_SQUARE) {
            sceneType = 48;
        } else if (pageType == PageSource.GROUP_DETAIL_DYNAMIC || pageType == PageSource.GROUP_DETAIL_SELECTED) {
            sceneType = 30;
        } else if (pageType == PageSource.POI_LIST_DYNAMIC) {
            sceneType = 55;
        } else if (pageType == PageSource.POI_DETAIL_DYNAMIC) {
            sceneType = 56;
        } else if (pageType == PageSource.POI_DETAIL_MORE_DYNAMIC) {
            sceneType = 57;
        } else {
            //未知
            sceneType = 1;
        }
        return sceneType;
    }

    private int getGroupSceneType() {
        int groupScene;
        // Decided by the globally stored sort type, not by pageType, so a HOT page still gets 39
        // whenever the current sort is NEW, and gets 38 otherwise.
        if (LiveConstants.getCurrentSortType() == PageSource.GROUP_DETAILS_DYNAMIC_NEW) {
            groupScene = 39;
        } else {
            groupScene = 38;
        }
        return groupScene;
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }
}
