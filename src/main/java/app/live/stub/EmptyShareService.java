/*
 * Share service that shares nothing. Each share, report and result-handling method returns without
 * effect. The availability checks isShareAvailable and isAppInstalled both report false, and
 * getShareWays, createShareDialog, createShareLayout and getShareKey return null. No field exists,
 * so no share state survives between calls and release has nothing to free. ShareCallback
 * arguments given to shareLiveWithCallback and shareLiveWithCallbackType are never invoked, and
 * the dismiss listener given to createShareDialog never fires, because no dialog is created.
 */
package app.live.stub;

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
import com.solrino.router.share.CreateLiveShareLayout;
import com.solrino.router.share.ShareCallback;
import com.solrino.router.share.ShareItem;
import com.solrino.router.share.ShareParams;
import com.solrino.router.share.ShareService;
import com.solrino.router.share.SocialShareInfo;

import java.util.List;

/**
 * 分享服务的空实现。
 */
public final class EmptyShareService implements ShareService {
    /**
     * The SocialShareInfo is dropped without being read; shareSocialWithActivity does the same.
     */
    @Override
    public void shareSocialInfo(@org.jetbrains.annotations.Nullable Activity activity, @org.jetbrains.annotations.Nullable SocialShareInfo info) {

    }

    /**
     * resp is never read, so a null DataAudioResp causes no error.
     */
    @Override
    public void shareAudio(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable DataAudioResp resp) {

    }

    /**
     * type is ignored along with the room info; shareLiveRoomPoster behaves the same way.
     */
    @Override
    public void shareLiveRoom(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataLiveRoomInfo info, int type) {

    }

    /**
     * Empty because this class holds nothing to free; calling it any number of times, before or
     * after shares, has no effect.
     */
    @Override
    public void release() {
    }

    /**
     * All twelve arguments are ignored, info included, so a null DataShareInfo causes no error
     * here.
     */
    @Override
    public void shareWithDetails(@org.jetbrains.annotations.Nullable Context context, long firstId, long secondId, int firstType, int secondType, @org.jetbrains.annotations.Nullable DataShareInfo info, int shareType, long extraId, @org.jetbrains.annotations.Nullable String source, int sourceType, @org.jetbrains.annotations.Nullable String extra, int extraType) {

    }

    @org.jetbrains.annotations.Nullable
    @Override
    public List<ShareItem> getShareWays(@org.jetbrains.annotations.Nullable Context context) {
        // Null rather than an empty list, so a caller that lists share ways must check for null
        // before iterating.
        return null;
    }

    @Override
    public void shareSocialWithActivity(@org.jetbrains.annotations.Nullable Activity activity, @org.jetbrains.annotations.Nullable SocialShareInfo info) {

    }

    /**
     * Neither DataShareContent is read, so both may be null, and the two flags change nothing.
     */
    @Override
    public void shareNovel(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, long novelId, @org.jetbrains.annotations.Nullable DataNovelDetailWithUserInfo info, @org.jetbrains.annotations.Nullable DataShareContent content, @org.jetbrains.annotations.Nullable DataShareContent secondContent, boolean firstFlag, boolean secondFlag) {

    }

    /**
     * The ids and videoShare are dropped; shareVideoToPlatform, shareVideoWithFlag,
     * shareVideoSimple and shareVideoBasic take the same leading arguments and also do nothing.
     */
    @Override
    public void shareVideo(@org.jetbrains.annotations.Nullable Context context, long chatRoomId, long shopId, @org.jetbrains.annotations.Nullable DataVideoShare videoShare, @org.jetbrains.annotations.Nullable String animation, int source) {

    }

    /**
     * Same as shareLiveWithShareInfo except for the leading flag, which is ignored as well.
     */
    @Override
    public void shareLiveWithInfo(@org.jetbrains.annotations.Nullable Context context, boolean flag, long firstId, long secondId, int firstType, int secondType, @org.jetbrains.annotations.Nullable DataShareInfo info, int shareType, @org.jetbrains.annotations.Nullable String source, long extraId, int extraType) {

    }

    @Override
    public void shareVideoToPlatform(@org.jetbrains.annotations.Nullable Context context, long chatRoomId, long shopId, @org.jetbrains.annotations.Nullable DataVideoShare videoShare, @org.jetbrains.annotations.Nullable String animation, int source) {

    }

    /**
     * No share is built from info, and type, extra and extraType select nothing.
     */
    @Override
    public void shareInfo(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable DataShareInfo info, int type, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable String extra, int extraType) {

    }

    /**
     * showGift has no effect, since no share UI is shown.
     */
    @Override
    public void shareVideoWithFlag(@org.jetbrains.annotations.Nullable Context context, long chatRoomId, long shopId, @org.jetbrains.annotations.Nullable DataVideoShare videoShare, @org.jetbrains.annotations.Nullable String animation, int source, boolean showGift) {

    }

    @Override
    public void shareLiveWithShareInfo(@org.jetbrains.annotations.Nullable Context context, long firstId, long secondId, int firstType, int secondType, @org.jetbrains.annotations.Nullable DataShareInfo info, int shareType, @org.jetbrains.annotations.Nullable String source, long extraId, int extraType) {

    }

    @Override
    public void shareVideoSimple(@org.jetbrains.annotations.Nullable Context context, long chatRoomId, long shopId, @org.jetbrains.annotations.Nullable DataVideoShare videoShare, @org.jetbrains.annotations.Nullable String animation) {

    }

    /**
     * Both ints and the Intent named resultCode are ignored, so a result returned from a share
     * flow ends here.
     */
    @Override
    public void handleResult(int requestCode, int animation, @org.jetbrains.annotations.Nullable Intent resultCode) {

    }

    /**
     * Both content objects, the title and the id are ignored; shareContentWithDetails and
     * shareContentWithUrl likewise ignore theirs.
     */
    @Override
    public void shareContent(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataShareContent content, @org.jetbrains.annotations.Nullable DataShareContent secondContent, @org.jetbrains.annotations.Nullable String extra, long id, int type, @org.jetbrains.annotations.Nullable String title) {

    }

    /**
     * params is not applied, so no share option changes anything.
     */
    @Override
    public void shareWithParams(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable SocialShareInfo info, @org.jetbrains.annotations.Nullable ShareParams params) {

    }

    /**
     * Neither the video nor the room info is posted to any room.
     */
    @Override
    public void shareVideoToRoom(@org.jetbrains.annotations.Nullable Activity activity, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable ShareItem item, @org.jetbrains.annotations.Nullable DataVideoShare videoShare, @org.jetbrains.annotations.Nullable String extra, @org.jetbrains.annotations.Nullable DataLiveRoomInfo info) {

    }

    /**
     * flag and type choose nothing here, since no room share is built.
     */
    @Override
    public void shareRoom(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, boolean flag, @org.jetbrains.annotations.Nullable DataLiveRoomInfo info, int type) {

    }

    /**
     * Same as handleResult with an extra Context; no result is consumed.
     */
    @Override
    public void handleActivityResult(@org.jetbrains.annotations.Nullable Context context, int requestCode, int animation, @org.jetbrains.annotations.Nullable Intent resultCode) {

    }

    @Override
    public void shareVideoBasic(@org.jetbrains.annotations.Nullable Context context, long chatRoomId, long shopId, @org.jetbrains.annotations.Nullable DataVideoShare videoShare, @org.jetbrains.annotations.Nullable String animation) {

    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Dialog createShareDialog(@org.jetbrains.annotations.Nullable Activity activity, @org.jetbrains.annotations.Nullable DataLiveRoomInfo info, int type, boolean flag, @org.jetbrains.annotations.Nullable DialogInterface.OnDismissListener dismissListener) {
        // Returns null, so no dialog is shown and dismissListener is never called; a caller must
        // check for null before calling show.
        return null;
    }

    @Override
    public void shareContentWithDetails(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataShareContent content, @org.jetbrains.annotations.Nullable DataShareContent secondContent, @org.jetbrains.annotations.Nullable String extra, boolean flag, long firstId, long secondId, int firstType, int secondType, long extraId) {

    }

    /**
     * loginData and both contents are ignored, so no login state is checked.
     */
    @Override
    public void shareWithLogin(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataShareContent content, @org.jetbrains.annotations.Nullable DataShareContent secondContent, boolean flag, @org.jetbrains.annotations.Nullable DataLogin loginData, @org.jetbrains.annotations.Nullable String extra, int type) {

    }

    /**
     * Both the room info and videoShare are dropped.
     */
    @Override
    public void shareLiveVideo(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataLiveRoomInfo info, @org.jetbrains.annotations.Nullable DataVideoShare videoShare) {

    }

    @Override
    public boolean isShareAvailable(@org.jetbrains.annotations.Nullable Context context) {
        // False for any context, null included, without consulting the device.
        return false;
    }

    @Override
    public void shareContentWithUrl(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataShareContent content, @org.jetbrains.annotations.Nullable DataShareContent secondContent, @org.jetbrains.annotations.Nullable String extra, @org.jetbrains.annotations.Nullable String title, long id) {

    }

    /**
     * callback is never invoked, so a caller waiting for the share outcome gets no reply.
     */
    @Override
    public void shareLiveWithCallback(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataLiveRoomInfo info, @org.jetbrains.annotations.Nullable ShareCallback callback, int type) {

    }

    /**
     * As in shareLiveWithCallback, callback is never invoked, whatever type or extraType is.
     */
    @Override
    public void shareLiveWithCallbackType(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataLiveRoomInfo info, int type, @org.jetbrains.annotations.Nullable ShareCallback callback, int extraType) {

    }

    @Override
    public boolean isAppInstalled(@org.jetbrains.annotations.Nullable Context context) {
        // False for any context; no package lookup is made.
        return false;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public String getShareKey() {
        // No key exists, so every call returns null.
        return null;
    }

    /**
     * The DataEndLive and ShareItem are ignored, so nothing from the ended live is shared.
     */
    @Override
    public void shareEndLive(@org.jetbrains.annotations.Nullable String animation, @org.jetbrains.annotations.Nullable Activity activity, @org.jetbrains.annotations.Nullable ShareItem item, @org.jetbrains.annotations.Nullable DataEndLive live, boolean flag, int type) {

    }

    @Override
    public void shareLiveRoomPoster(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable DataLiveRoomInfo info, int type) {

    }

    @org.jetbrains.annotations.Nullable
    @Override
    public CreateLiveShareLayout createShareLayout(@org.jetbrains.annotations.Nullable Context context) {
        // Null instead of a layout, so a caller must check for null before adding the result to a
        // view tree.
        return null;
    }

    /**
     * All four arguments are dropped, including the Activity passed as resultCode.
     */
    @Override
    public void handleResultWithActivity(int requestCode, int result, @org.jetbrains.annotations.Nullable Intent animation, @org.jetbrains.annotations.Nullable Activity resultCode) {

    }

    /**
     * The report bean is not sent anywhere.
     */
    @Override
    public void reportShare(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable DataReportBean bean) {

    }

    /**
     * loginData is not read, so a null login changes nothing, and neither does flag.
     */
    @Override
    public void sharePersonContent(@org.jetbrains.annotations.Nullable BaseActivity activity, boolean flag, @org.jetbrains.annotations.Nullable DataPersonShareContent content, @org.jetbrains.annotations.Nullable DataLogin loginData, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable String extra, int type) {

    }

    /**
     * id, title and extra are not sent to any friend, and the ShareItem is ignored.
     */
    @Override
    public void shareToFriend(@org.jetbrains.annotations.Nullable Activity activity, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable ShareItem item, long id, @org.jetbrains.annotations.Nullable String title, @org.jetbrains.annotations.Nullable String extra, int type) {

    }
}
