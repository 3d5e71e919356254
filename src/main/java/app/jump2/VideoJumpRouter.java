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

import oj.e_2;

/**
 * 视频模块路由
 */
public final class VideoJumpRouter extends BaseJumpRouter implements app.jump.ContentJumpRouter {

    /**
     * Content routes. Each override returns at once without reading its arguments, so none keeps
     * the passed Context.
     */
    @Override
    public void jumpToContentHome(@e_2 Context context) {
    }

    /**
     * The TimelineItemResp is neither read nor stored, so the caller keeps sole ownership and may
     * change it afterwards.
     */
    @Override
    public void jumpToContentTab(@e_2 Context context, @e_2 TimelineItemResp isSendBind, int time) {
    }

    @Override
    public void jumpToContentPage(@e_2 Context context, long startIndex, @e_2 String errorMsg, @e_2 String ret, int code) {
    }

    @Override
    public void jumpToContentHistory(@e_2 Context context) {
    }

    @Override
    public void jumpToContentNotice(@e_2 Context context) {
    }

    @Override
    public void jumpToAnimeDetail(@e_2 Context context, @e_2 DataAnimeInfo dataRadioDrama) {
    }

    @Override
    public void jumpToContentSearch(@e_2 Context context, long aid, @e_2 String time, @e_2 String data, int ret) {
    }

    @Override
    public void jumpToTeenagerMode(@e_2 Context context, @e_2 DataTeenagerMode uri) {
    }

    @Override
    public void jumpToContentTopic(@e_2 Context context, long count, @e_2 String page) {
    }

    /**
     * This route takes a TimelineItemBuilder, not a TimelineItemResp. The types differ, so callers
     * cannot pass one for the other.
     */
    @Override
    public void jumpToContentCallback(@e_2 Context context, @e_2 TimelineItemBuilder timeLineItemResp) {
    }

    @Override
    public void jumpToContentDetail(@e_2 Context context, long aid, @e_2 String uri, @e_2 String jumpType, @e_2 String startIndex, @e_2 String userId) {
    }

    @Override
    public void jumpToContentExtra(@e_2 Context context, @e_2 DynamicModel endTimeStamp) {
    }

    @Override
    public void jumpToContentVideo(@e_2 Context context, @e_2 DataHomeVideoContent dataLogin) {
    }

    @Override
    public void jumpToContentPraise(@e_2 Context context, long aid, @e_2 String time, boolean isHotVideo) {
    }

    @Override
    public void jumpToContentPlay(@e_2 Context context, @e_2 TimelineItemResp isLike, @e_2 DataLocalBlackScene time) {
    }

    @Override
    public void jumpToPartyDetail(@e_2 Context context, @e_2 DataPartyInfo data) {
    }

    /**
     * The trailing boolean is not read, so either value gives the same result.
     */
    @Override
    public void jumpToContentFull(@e_2 Context context, @e_2 TimelineItemResp model, @e_2 DataLocalBlackScene index, boolean pageIndex) {
    }

    @Override
    public void jumpToContentReport(@e_2 Context context, @e_2 TimelineItemResp index) {
    }

    @Override
    public void jumpToContentCover(@e_2 Context context, @e_2 DataLocalBlackScene time) {
    }

    @Override
    public void jumpToContentComment(@e_2 Context context, @e_2 TimelineItemResp timeLineItemResp, @e_2 DataLocalBlackScene timeLineItem) {
    }

    @Override
    public void jumpToContentOrder(@e_2 Context context, @e_2 TimelineItemResp content, int order) {
    }

    @Override
    public void jumpToContentList(@e_2 Context context, long isSendBind) {
    }

    @Override
    public void jumpToContentItem(@e_2 Context context, @e_2 TimelineItemResp imageUrl, int topicId, long nextOrder) {
    }

    /**
     * Same parameter types as jumpToContentPlay. Both return without acting, so either call has
     * the same effect.
     */
    @Override
    public void jumpToContentShare(@e_2 Context context, @e_2 TimelineItemResp isLike, @e_2 DataLocalBlackScene time) {
    }
}
