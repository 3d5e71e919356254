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
     * shareSocialInfo and shareSocialWithActivity both ignore the Activity and the info.
     */
    @Override
    public void shareSocialInfo(@oj.e_2 Activity activity, @oj.e_2 SocialShareInfo info) {

    }

    @Override
    public void shareAudio(@oj.e_2 Context context, @oj.e_2 DataAudioResp resp) {

    }

    @Override
    public void shareLiveRoom(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataLiveRoomInfo info, int type) {

    }

    /**
     * Nothing to release, since no method here holds any state or resource.
     */
    @Override
    public void release() {
    }

    /**
     * Every share method here does nothing: no sharing, no callback, no error.
     */
    @Override
    public void shareWithDetails(@oj.e_2 Context context, long firstId, long secondId, int firstType, int secondType, @oj.e_2 DataShareInfo info, int shareType, long extraId, @oj.e_2 String source, int sourceType, @oj.e_2 String extra, int extraType) {

    }

    /**
     * Null rather than an empty list, so callers must check before iterating the ways.
     */
    @oj.e_2
    @Override
    public List<ShareItem> getShareWays(@oj.e_2 Context context) {
        return null;
    }

    @Override
    public void shareSocialWithActivity(@oj.e_2 Activity activity, @oj.e_2 SocialShareInfo info) {

    }

    @Override
    public void shareNovel(@oj.e_2 Context context, @oj.e_2 String source, long novelId, @oj.e_2 DataNovelDetailWithUserInfo info, @oj.e_2 DataShareContent content, @oj.e_2 DataShareContent secondContent, boolean firstFlag, boolean secondFlag) {

    }

    @Override
    public void shareVideo(@oj.e_2 Context context, long chatRoomId, long shopId, @oj.e_2 DataVideoShare videoShare, @oj.e_2 String animation, int source) {

    }

    @Override
    public void shareLiveWithInfo(@oj.e_2 Context context, boolean flag, long firstId, long secondId, int firstType, int secondType, @oj.e_2 DataShareInfo info, int shareType, @oj.e_2 String source, long extraId, int extraType) {

    }

    @Override
    public void shareVideoToPlatform(@oj.e_2 Context context, long chatRoomId, long shopId, @oj.e_2 DataVideoShare videoShare, @oj.e_2 String animation, int source) {

    }

    @Override
    public void shareInfo(@oj.e_2 Context context, @oj.e_2 DataShareInfo info, int type, @oj.e_2 String source, @oj.e_2 String extra, int extraType) {

    }

    @Override
    public void shareVideoWithFlag(@oj.e_2 Context context, long chatRoomId, long shopId, @oj.e_2 DataVideoShare videoShare, @oj.e_2 String animation, int source, boolean showGift) {

    }

    @Override
    public void shareLiveWithTypes(@oj.e_2 Context context, long firstId, long secondId, int firstType, int secondType, @oj.e_2 DataShareInfo info, int shareType, @oj.e_2 String source, long extraId, int extraType) {

    }

    @Override
    public void shareVideoSimple(@oj.e_2 Context context, long chatRoomId, long shopId, @oj.e_2 DataVideoShare videoShare, @oj.e_2 String animation) {

    }

    /**
     * Activity results are ignored. Note that resultCode is the Intent, not an int code.
     */
    @Override
    public void handleResult(int requestCode, int animation, @oj.e_2 Intent resultCode) {

    }

    @Override
    public void shareContent(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataShareContent content, @oj.e_2 DataShareContent secondContent, @oj.e_2 String extra, long id, int type, @oj.e_2 String title) {

    }

    /**
     * The params are ignored as well, and no ShareParams field is read.
     */
    @Override
    public void shareWithParams(@oj.e_2 Context context, @oj.e_2 SocialShareInfo info, @oj.e_2 ShareParams params) {

    }

    @Override
    public void shareVideoToRoom(@oj.e_2 Activity activity, @oj.e_2 String source, @oj.e_2 ShareItem item, @oj.e_2 DataVideoShare videoShare, @oj.e_2 String extra, @oj.e_2 DataLiveRoomInfo info) {

    }

    @Override
    public void shareRoom(@oj.e_2 Context context, @oj.e_2 String source, boolean flag, @oj.e_2 DataLiveRoomInfo info, int type) {

    }

    /**
     * Also ignores the result, with a Context added in front.
     */
    @Override
    public void handleActivityResult(@oj.e_2 Context context, int requestCode, int animation, @oj.e_2 Intent resultCode) {

    }

    @Override
    public void shareVideoBasic(@oj.e_2 Context context, long chatRoomId, long shopId, @oj.e_2 DataVideoShare videoShare, @oj.e_2 String animation) {

    }

    /**
     * Returns null, so there is no dialog to show and dismissListener is never called.
     */
    @oj.e_2
    @Override
    public Dialog createShareDialog(@oj.e_2 Activity activity, @oj.e_2 DataLiveRoomInfo info, int type, boolean flag, @oj.e_2 DialogInterface.OnDismissListener dismissListener) {
        return null;
    }

    @Override
    public void shareContentWithDetails(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataShareContent content, @oj.e_2 DataShareContent secondContent, @oj.e_2 String extra, boolean flag, long firstId, long secondId, int firstType, int secondType, long extraId) {

    }

    @Override
    public void shareWithLogin(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataShareContent content, @oj.e_2 DataShareContent secondContent, boolean flag, @oj.e_2 DataLogin loginData, @oj.e_2 String extra, int type) {

    }

    @Override
    public void shareLiveVideo(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataLiveRoomInfo info, @oj.e_2 DataVideoShare videoShare) {

    }

    /**
     * Always false, matching the no-op share methods: nothing here can share.
     */
    @Override
    public boolean isShareAvailable(@oj.e_2 Context context) {
        return false;
    }

    @Override
    public void shareContentWithUrl(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataShareContent content, @oj.e_2 DataShareContent secondContent, @oj.e_2 String extra, @oj.e_2 String title, long id) {

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no result.
     */
    @Override
    public void shareLiveWithCallback(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataLiveRoomInfo info, @oj.e_2 ShareCallback callback, int type) {

    }

    /**
     * As above, the callback and both type arguments are ignored.
     */
    @Override
    public void shareLiveWithCallbackType(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataLiveRoomInfo info, int type, @oj.e_2 ShareCallback callback, int extraType) {

    }

    /**
     * Always false, so any check on this reports the app as not installed.
     */
    @Override
    public boolean isAppInstalled(@oj.e_2 Context context) {
        return false;
    }

    /**
     * Returns a null key, so a caller using it as a string must check for null.
     */
    @oj.e_2
    @Override
    public String getShareKey() {
        return null;
    }

    /**
     * Ignores the end-of-live data and the item, and reports no result back.
     */
    @Override
    public void shareEndLive(@oj.e_2 String animation, @oj.e_2 Activity activity, @oj.e_2 ShareItem item, @oj.e_2 DataEndLive live, boolean flag, int type) {

    }

    @Override
    public void shareLiveRoomPoster(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 DataLiveRoomInfo info, int type) {

    }

    /**
     * Returns a null layout, so nothing is created to attach to a view.
     */
    @oj.e_2
    @Override
    public CreateLiveShareLayout createShareLayout(@oj.e_2 Context context) {
        return null;
    }

    /**
     * Takes an int result, an Intent named animation and an Activity named resultCode, and ignores
     * all of them.
     */
    @Override
    public void handleResultWithActivity(int requestCode, int result, @oj.e_2 Intent animation, @oj.e_2 Activity resultCode) {

    }

    /**
     * The report bean is dropped and nothing is sent.
     */
    @Override
    public void reportShare(@oj.e_2 Context context, @oj.e_2 DataReportBean bean) {

    }

    @Override
    public void sharePersonContent(@oj.e_2 BaseActivity activity, boolean flag, @oj.e_2 DataPersonShareContent content, @oj.e_2 DataLogin loginData, @oj.e_2 String source, @oj.e_2 String extra, int type) {

    }

    /**
     * Ignored like the rest, and no friend list or dialog is opened.
     */
    @Override
    public void shareToFriend(@oj.e_2 Activity activity, @oj.e_2 String source, @oj.e_2 ShareItem item, long id, @oj.e_2 String title, @oj.e_2 String extra, int type) {

    }
}
