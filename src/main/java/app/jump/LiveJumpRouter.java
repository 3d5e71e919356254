package app.jump;

import android.app.Activity;
import android.content.Context;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.guide.DataYueHuaLiveGuide;

import java.util.HashMap;

import liveroom.GiftSendState;
import liveroom.UserProfile;
import share.UriHandler;

/**
 * Extends UriHandler, so implementers must also provide its methods.
 */
public interface LiveJumpRouter extends UriHandler {
    void jumpToLiveHome(Context context);
    void jumpToLiveInfo(Context context, DataLiveRoomInfo dataLiveRoomInfo, int liveFrom);
    void jumpToLiveCategory(Context context, int tabIndex, long uid);
    void jumpToLiveMute(Context context, DataLiveRoomInfo dataLiveRoomInfo, boolean isDown);
    void jumpToLiveSort(Context context, long mUid, int tabIndex, int mPosition);
    /**
     * jumpToLiveEnter below takes the same arguments minus anchorId.
     */
    void jumpToLiveShare(Context context, String pageSourceName, long roomId, long anchorId, GiftSendState mGiftSendState);
    void jumpToLiveEnter(Context context, String pageSourceName, long roomId, GiftSendState mGiftSendState);
    void jumpToLiveUser(Context context, long roomId);
    void jumpToLiveGuide(Activity activity,DataYueHuaLiveGuide dataLiveGuide,int mSourcePage);
    void jumpToLiveDetail(Context context, String pageSourceName, DataLiveRoomInfo roomInfo);
    void jumpToLiveBanner(Context context, int pageType, int tabPosition, String tabName,long tabId,long uid);
    void jumpToLiveGift(Context context,int sum,long uid);
    void jumpToLiveRecord(Context context, DataLiveRoomInfo mRoomInfo,int sum,long mUid);
    void jumpToLiveSeat(Context context,long uid,int seatNo ,boolean isHost);
    void jumpToLiveFollow(Context context, String pageSourceName, long roomId, long anchorId);
    void jumpToLiveAction(Context context, String pageSourceName, long roomId, long anchorId, UserProfile profile);
    /**
     * anchorId comes first and the Activity second, unlike the other methods here.
     */
    void jumpToLiveFromActivity(long anchorId, Activity activity, long roomId, String pageSourceName);
    void jumpToLiveSchedule(Context context, long liveRoomId, String from, long mergeId);
    void jumpToLiveOpen(Context context, DataLiveRoomInfo roomInfo, boolean isScheduleLive);
    void jumpToLiveLayout(Context context, long roomId, int position, int skinId);
    void jumpToLiveClose(Context context);
    void jumpToLiveTimer(Context context, long roomId, boolean isPlay, int skinId);
    void jumpToLiveLink(Context context, String h5Url,long dramaId,GiftSendState giftSendState);
    /**
     * Takes a concrete HashMap, so a plain Map cannot be passed without copying.
     */
    void jumpToLiveParams(Context context, String pageSourceName, long roomId, long anchorId, String tabName, String tabName2, HashMap<String, String> map);
    /**
     * Same as jumpToLiveParams plus isCloseAllPages.
     */
    void jumpToLiveWithParams(Context context, String pageSourceName, long roomId, long anchorId, String tabName, String tabName2, HashMap<String, String> map, boolean isCloseAllPages);
    /**
     * Same as jumpToLiveEnter plus isCloseAllPages.
     */
    void jumpToLiveReplay(Context context, String pageSourceName, long roomId, GiftSendState mGiftSendState, boolean isCloseAllPages);
    void jumpToLiveSearch(Context context, String keyWord,long uid,long roomId);
    /**
     * Same as jumpToLiveEnter plus closeOtherPage.
     */
    void jumpToLiveReturn(Context context, String pageSourceName, long roomId, GiftSendState mGiftSendState, boolean closeOtherPage);

    /** Opens the user card of uid for the given call type; no router implements it yet. */
    default void showUserCard(Context context, int callType, long uid) {
    }

    /**
     * Opens a user's diamond rank.
     */
    default void openDiamondRank(Context context, long uid, int tabIndex, boolean isUserPage) {
    }

    /**
     * Opens the live room that a chat's other party is live in now (code 18015 for a new entry,
     * 18008 else). The live module that has the room is not in this tree.
     */
    default void enterLiveRoom(Context context, String pageName, String source, long code) {
    }

    /** Opens the carry-live page (the mine tab's shortcut); the live module that has it is not in this tree. */
    default void openCarryLive(Context context) {
    }
}
