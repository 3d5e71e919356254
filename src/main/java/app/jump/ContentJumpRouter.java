/*
 * Router contract for content screens. Most entries receive the content as a TimelineItemResp,
 * often together with a DataLocalBlackScene. Others take only ids, a keyword, or a dedicated data
 * object such as DataPartyInfo, DataTeenagerMode, DataAnimeInfo or DynamicModel. No parameter is
 * annotated, so each implementation decides how to treat null. Both default methods have empty
 * bodies, so jumpToLottery and openPiaShow do nothing unless overridden.
 */
package app.jump;

import android.content.Context;

import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.teenager.DataTeenagerMode;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import liveroom.TimelineItemBuilder;
import share.UriHandler;

public interface ContentJumpRouter extends UriHandler {
    /**
     * Takes one long and then four Strings. Because the four Strings share a type, swapping any
     * two of them still compiles, so callers must keep the declared order.
     */
    public void jumpToContentDetail(Context mContext, long alwaysFinish, String strResultOrder, String strResultTitle, String isanchControl, String totalCount);
    public void jumpToContentList(Context context,long uxArtId);

    public void jumpToContentTab(Context mContext, TimelineItemResp data, int isBottomTabEnable);
    public void jumpToContentFull(Context mContext, TimelineItemResp data, DataLocalBlackScene curData, boolean isMarkRead);
    public void jumpToContentHome(Context mContext);
    public void jumpToContentPlay(Context mContext, TimelineItemResp data, DataLocalBlackScene curData);
    public void jumpToContentPraise(Context mContext, long uxArtId, String itemId, boolean praiseState);
    public void jumpToContentCover(Context context, DataLocalBlackScene curData);
    public void jumpToContentSearch(Context context, long uxArtId,String keyWord, String extParam,int uxArtType);
    public void jumpToContentTopic(Context context, long dataSize, String itemId);
    public void jumpToContentComment(Context context, TimelineItemResp dataHomeTimelineResp, DataLocalBlackScene currentData);
    public void jumpToContentHistory(Context context);
    /**
     * Takes a liveroom TimelineItemBuilder rather than an already built TimelineItemResp.
     */
    public void jumpToContentCallback(Context context, TimelineItemBuilder tmpBuilder);
    public void jumpToContentShare(Context context, TimelineItemResp data, DataLocalBlackScene curData);

    public void jumpToContentItem(Context mContext, TimelineItemResp data, int entrance, long itemId);
    /**
     * Here currentData is a String, not the DataLocalBlackScene that other entries pass under
     * similar names.
     */
    public void jumpToContentPage(Context mContext, long uid, String title, String currentData, int index);
    public void jumpToContentVideo(Context context, DataHomeVideoContent dataHomeFourKVideo);


    //公告页
    public void jumpToContentNotice(Context context);

    //聚合页
    public void jumpToPartyDetail(Context context, DataPartyInfo dataPartyInfo);

    public void jumpToTeenagerMode(Context context, DataTeenagerMode dataTeenagerMode);

    public void jumpToAnimeDetail(Context context, DataAnimeInfo dataAnimeInfo);

    /**
     * Takes loginGuideType as a plain int next to the timeline item.
     */
    public void jumpToContentOrder(Context context, TimelineItemResp dataHomeTimelineResp, int loginGuideType);

    public void jumpToContentExtra(Context context, DynamicModel dynamicModel);

    public void jumpToContentReport(Context activity, TimelineItemResp mTimelineItemBean);

    /**
     * Opens the lottery page of a post.
     */
    default void jumpToLottery(Context context, long lotteryId) {
    }

    /** Opens a pia show's page; no router implements it yet. */
    default void openPiaShow(Context context, long piaShowId, String name, boolean autoPlay) {
    }
}
