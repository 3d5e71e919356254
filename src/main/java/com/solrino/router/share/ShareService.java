/*
 * Declares the entry points of a share module: many share variants taking audio, novel, end-live,
 * video, live-room and share-info data objects, plus reporting, activity-result forwarding and
 * availability checks. Callers pass a Context or Activity with those objects, links and int source
 * or UI codes; the interface fixes no meaning for the ints. getShareWays returns ShareItem
 * options, and several methods take such an item back. createShareLayout and createShareDialog
 * return UI objects to the caller, and the two callback variants accept a ShareCallback whose
 * methods expose the host Activity and receive state and outcome.
 */
package com.solrino.router.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.share.DataVideoShare;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface ShareService {

    void release();

    boolean isAppInstalled(Context context);

    void sharePersonContent(BaseActivity baseActivity, boolean isMyTag, DataPersonShareContent dataPersonShareContent, DataLogin dataLogin, String uniqueId, String type, int parent);

    /**
     * Takes DataShareInfo with uiType and source codes; the same DataShareInfo type also goes to
     * shareWithDetails, shareLiveWithInfo and shareLiveWithShareInfo.
     */
    void shareInfo(Context context, DataShareInfo dataShareInfo, int uiType, String url, String source, int sourceType);

    void shareAudio(Context context, DataAudioResp resp);

    void shareNovel(Context context, String link, long novelId, DataNovelDetailWithUserInfo novelDetailWithUserInfo,
        DataShareContent shareContent, DataShareContent shareQzoneContent, boolean isUserSpace, boolean isDrama);

    /**
     * Takes a ShareItem, as do shareVideoToRoom and shareToFriend; getShareWays is the declared
     * source of ShareItem lists.
     */
    void shareEndLive(String link, Activity context, ShareItem shareItem, DataEndLive dataEndLive,
        boolean isRoomOwner, int sceneType);

    void shareVideo(Context context, long videoId, long relativeId, DataVideoShare videoShare, String link,
        int sourceType);

    /**
     * Same parameter list as shareVideo, so the two differ only by name at the call site.
     */
    void shareVideoToPlatform(Context context, long videoId, long relativeId, DataVideoShare videoShare, String link,
        int sourceType);

    void shareContentWithDetails(Context context, String title, DataShareContent shareQQContent, DataShareContent shareQzoneContent,
        String link, boolean isSpace, long relativeId, long spaceUid, int tabInfo, int dataSource, long source);

    /**
     * Like shareContentWithDetails, it takes a title, two DataShareContent values and a link; this
     * one adds liveId, sub and content instead of space and tab fields.
     */
    void shareContent(Context context, String title, DataShareContent shareQQContent, DataShareContent shareQzoneContent,
        String link, long liveId, int sub, String content);

    void shareLiveRoom(Context context, String link, DataLiveRoomInfo dataLiveRoomInfo, int type);

    void shareLiveRoomPoster(Context context, String link, DataLiveRoomInfo dataLiveRoomInfo, int dataSource);

    void shareRoom(Context context, String link, boolean isOwner, DataLiveRoomInfo dataLiveRoomInfo,
        int tabInfo);

    void reportShare(Context context, DataReportBean dataReportBean);

    /**
     * shareVideoSimple and shareVideoBasic share one parameter list; shareVideoWithFlag adds
     * sourceType and isOwner.
     */
    void shareVideoSimple(Context context, long liveId, long roomId, DataVideoShare videoShare, String link);

    void shareVideoBasic(Context context, long liveId, long roomId, DataVideoShare videoShare, String link);

    void shareVideoWithFlag(Context context, long liveId, long roomId, DataVideoShare videoShare, String link,
        int sourceType, boolean isOwner);

    void shareVideoToRoom(Activity activity, String source, ShareItem shareItem, DataVideoShare videoShare,
        String link, DataLiveRoomInfo roomInfo);

    void shareWithDetails(Context context, long liveId, long roomId, int sourceType, int uiType,
        DataShareInfo dataShareInfo, int billions, long dataSource, String recommendText, int shareSource, String source, int inviter);

    void shareToFriend(Activity activity, String source, ShareItem shareItem, long liveId, String link,
        String imageUrl, int sourceType);

    void shareLiveVideo(Context context, String link, DataLiveRoomInfo dataLiveRoomInfo, DataVideoShare videoShare);

    Dialog createShareDialog(Activity activity, DataLiveRoomInfo dataLiveRoomInfo, int type, boolean isOwner, DialogInterface.OnDismissListener onDismissListener);

    /**
     * One of three activity-result hooks taking requestCode, resultCode and Intent;
     * handleResultWithActivity takes an Activity last and handleResult takes no Context.
     */
    void handleActivityResult(Context context, int requestCode, int resultCode, Intent data);

    String getShareKey();

    /**
     * Both arguments can only be made through their builders, since ShareParams and
     * SocialShareInfo have private constructors.
     */
    void shareWithParams(Context context, SocialShareInfo socialShareInfo, ShareParams shareParams);

    /**
     * shareSocialWithActivity and shareSocialInfo take the same Activity and SocialShareInfo pair.
     */
    void shareSocialWithActivity(Activity activity, SocialShareInfo socialShareInfo);

    void shareSocialInfo(Activity activity, SocialShareInfo socialShareInfo);

    void handleResultWithActivity(int requestCode, int resultCode, Intent data, Activity activity);

    boolean isShareAvailable(Context context);

    List<ShareItem> getShareWays(Context context);

    /**
     * Returns the abstract layout type; callers reach the concrete subclass through its
     * setupLayout and getChooseShareWay.
     */
    CreateLiveShareLayout createShareLayout(Context context);

    void shareLiveWithCallback(Context context, String link, DataLiveRoomInfo dataLiveRoomInfo, ShareCallback shareCallback, int uiType);

    /**
     * Same inputs as shareLiveWithCallback, with uiType placed before the callback and an extra
     * shareType int.
     */
    void shareLiveWithCallbackType(Context context, String link, DataLiveRoomInfo dataLiveRoomInfo, int uiType, ShareCallback shareCallback, int shareType);

    void handleResult(int requestCode, int resultCode, Intent data);

    void shareContentWithUrl(Context context, String tabInfo, DataShareContent shareQQContent, DataShareContent shareQzoneContent,
        String link, String source, long audioId);

    void shareWithLogin(Context context, String source, DataShareContent shareQQContent, DataShareContent shareQzoneContent, boolean isSpace,
        DataLogin dataLogin, String link, int sourceType);

    void shareLiveWithInfo(Context context, boolean result, long liveId, long roomId, int uiType, int billions, DataShareInfo dataShareInfo, int inviter, String source,
        long shareSource, int sourceType);

    /**
     * Takes inviterId as a long and adds platformType; the live id pair and DataShareInfo match
     * shareLiveWithInfo.
     */
    void shareLiveWithShareInfo(Context context, long liveId, long roomId, int tabInfo, int dataSource,
        DataShareInfo dataShareInfo, int shareSource, String source, long inviterId, int platformType);
}
