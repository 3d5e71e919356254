/*
 * Implements the content routing interface on top of BaseJumpRouter's URI defaults. Every override
 * has an empty body. None reads its context, its TimelineItemResp, DataLocalBlackScene or other
 * model arguments, or its ids and flags, and none starts a screen, so each call returns at once
 * whatever it receives, null included. Several methods take the same TimelineItemResp and
 * DataLocalBlackScene pair (play, comment and share), but because the bodies are empty they behave
 * identically despite their different names.
 */
package app.jump2;

import android.content.Context;

import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.teenager.DataTeenagerMode;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import liveroom.TimelineItemBuilder;

import org.jetbrains.annotations.Nullable;
/**
 * 视频模块路由
 */
public final class VideoJumpRouter extends BaseJumpRouter implements app.jump.ContentJumpRouter {

    @Override
    public void jumpToContentHome(@Nullable Context context) {
    }

    @Override
    public void jumpToContentTab(@Nullable Context context, @Nullable TimelineItemResp isSendBind, int time) {
    }

    /**
     * The start index, both strings and the code are all ignored, so no value, including a null
     * string, changes the outcome.
     */
    @Override
    public void jumpToContentPage(@Nullable Context context, long startIndex, @Nullable String errorMsg, @Nullable String ret, int code) {
    }

    @Override
    public void jumpToContentHistory(@Nullable Context context) {
    }

    @Override
    public void jumpToContentNotice(@Nullable Context context) {
    }

    @Override
    public void jumpToAnimeDetail(@Nullable Context context, @Nullable DataAnimeInfo dataRadioDrama) {
    }

    @Override
    public void jumpToContentSearch(@Nullable Context context, long aid, @Nullable String time, @Nullable String data, int ret) {
    }

    @Override
    public void jumpToTeenagerMode(@Nullable Context context, @Nullable DataTeenagerMode uri) {
    }

    @Override
    public void jumpToContentTopic(@Nullable Context context, long count, @Nullable String page) {
    }

    @Override
    public void jumpToContentCallback(@Nullable Context context, @Nullable TimelineItemBuilder timeLineItemResp) {
    }

    /**
     * This method takes the longest parameter list in the class, an aid and four strings, and
     * ignores all of them.
     */
    @Override
    public void jumpToContentDetail(@Nullable Context context, long aid, @Nullable String uri, @Nullable String jumpType, @Nullable String startIndex, @Nullable String userId) {
    }

    @Override
    public void jumpToContentExtra(@Nullable Context context, @Nullable DynamicModel endTimeStamp) {
    }

    @Override
    public void jumpToContentVideo(@Nullable Context context, @Nullable DataHomeVideoContent dataLogin) {
    }

    @Override
    public void jumpToContentPraise(@Nullable Context context, long aid, @Nullable String time, boolean isHotVideo) {
    }

    /**
     * The first of the methods taking the TimelineItemResp and DataLocalBlackScene pair; neither
     * argument is read.
     */
    @Override
    public void jumpToContentPlay(@Nullable Context context, @Nullable TimelineItemResp isLike, @Nullable DataLocalBlackScene time) {
    }

    @Override
    public void jumpToPartyDetail(@Nullable Context context, @Nullable DataPartyInfo data) {
    }

    /**
     * This adds a boolean to the same model pair as jumpToContentPlay; none of the three values is
     * used.
     */
    @Override
    public void jumpToContentFull(@Nullable Context context, @Nullable TimelineItemResp model, @Nullable DataLocalBlackScene index, boolean pageIndex) {
    }

    @Override
    public void jumpToContentReport(@Nullable Context context, @Nullable TimelineItemResp index) {
    }

    @Override
    public void jumpToContentCover(@Nullable Context context, @Nullable DataLocalBlackScene time) {
    }

    @Override
    public void jumpToContentComment(@Nullable Context context, @Nullable TimelineItemResp timeLineItemResp, @Nullable DataLocalBlackScene timeLineItem) {
    }

    @Override
    public void jumpToContentOrder(@Nullable Context context, @Nullable TimelineItemResp content, int order) {
    }

    /**
     * A single long parameter is accepted and not read.
     */
    @Override
    public void jumpToContentList(@Nullable Context context, long isSendBind) {
    }

    @Override
    public void jumpToContentItem(@Nullable Context context, @Nullable TimelineItemResp imageUrl, int topicId, long nextOrder) {
    }

    /**
     * Has the same signature shape as jumpToContentPlay and is likewise an empty body.
     */
    @Override
    public void jumpToContentShare(@Nullable Context context, @Nullable TimelineItemResp isLike, @Nullable DataLocalBlackScene time) {
    }
}
