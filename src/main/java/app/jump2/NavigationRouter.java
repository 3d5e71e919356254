/*
 * Implements HomeJumpRouter mostly as no-ops: nearly every navigation, share and update method has
 * an empty body, so it opens nothing and ignores its arguments, null ones included. Only
 * showShareMenu does work, handing this router, the context and the int to ShareMenuHelper.handle.
 * The three methods with results return constants: handleShareIntent and isNightMode give false
 * and getShareTitle an empty string, whatever is passed. The class keeps no fields, so no call
 * depends on an earlier one.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.jump.HomeJumpRouter;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.data.splash.DataSplash;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.unitydata.TimelineItemResp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import page.source.PageSource;
import share.ShareMenuHelper;

import java.util.ArrayList;
import java.util.List;

public final class NavigationRouter extends BaseJumpRouter implements HomeJumpRouter {
    @Override
    public void jumpToWebPage(@Nullable Context context, @Nullable String str) {
    }

    @Override
    public void jumpToTopic(@Nullable Activity activity, @Nullable String str) {
    }

    /**
     * jumpToUserPage, showFeederList and jumpToGroup share the (Context, long, String, int) shape,
     * and all three are empty.
     */
    @Override
    public void jumpToUserPage(@Nullable Context context, long j, @Nullable String str, int i) {
    }

    /**
     * Any exception passed here is dropped; it is neither logged nor rethrown, so share failures
     * reported through this router go no further.
     */
    @Override
    public void onShareError(@Nullable Exception exception) {
    }

    /**
     * Never inspects the activity or intent. Returning false tells the caller the intent was not
     * handled, for every input including null.
     */
    @Override
    public boolean handleShareIntent(@Nullable Activity activity, @Nullable Intent intent) {
        return false;
    }

    /**
     * The class declares no fields, so there is nothing here for dismissShareMenu to clear.
     */
    @Override
    public void dismissShareMenu() {
    }

    @Override
    public void jumpToBanner(@Nullable Context context) {
    }

    /**
     * jumpToImageGallery takes these arguments plus a Boolean; both are empty, so the
     * ImagePreviewData list is left untouched.
     */
    @Override
    public void jumpToImagePreview(@Nullable Context context, @Nullable ArrayList<ImagePreviewData> arrayList, int i, @Nullable String str) {
    }

    @Override
    public void jumpToFeedback(@Nullable Context context) {
    }

    /**
     * jumpToChatDetail and jumpToChatList both take a DataChatRoomInfo and both ignore it.
     */
    @Override
    public void jumpToChatDetail(@Nullable Context context, @Nullable DataChatRoomInfo dataChatRoomInfo, @Nullable String str, int i) {
    }

    @Override
    public void shareToWeChat(@Nullable Context context) {
    }

    @Override
    public void jumpToImageGallery(@Nullable Context context, @Nullable ArrayList<ImagePreviewData> arrayList, int i, @Nullable String str, @Nullable Boolean bool) {
    }

    /**
     * jumpToVideoDetail and jumpToVideoPlay take identical parameter lists and are both empty, so
     * switching a caller between them changes nothing here.
     */
    @Override
    public void jumpToVideoDetail(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, @Nullable DataHomeVideoContent dataHomeVideoContent, @Nullable DataLogin dataLogin, int i, @Nullable DataLocalBlackScene dataLocalBlackScene, @Nullable String str, boolean z) {
    }

    /**
     * jumpToChannelPage takes the same arguments without the String; both are empty.
     */
    @Override
    public void jumpToChannel(@Nullable Context context, boolean z, int i, @Nullable String str) {
    }

    @Override
    public void jumpToUser(@Nullable Context context, long j) {
    }

    @Override
    public void jumpToVideoPlay(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, @Nullable DataHomeVideoContent dataHomeVideoContent, @Nullable DataLogin dataLogin, int i, @Nullable DataLocalBlackScene dataLocalBlackScene, @Nullable String str, boolean z) {
    }

    @Override
    public void jumpToProfile(@Nullable Context context, long j, int i) {
    }

    @Override
    public void jumpToVip(@Nullable Context context) {
    }

    /**
     * Nothing is read, so every caller is told night mode is off, whichever theme is active.
     */
    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public void jumpToLoginGuide(@Nullable Activity activity, boolean z, boolean z2, @Nullable LoginGuideParamModel loginGuideParamModel) {
    }

    /**
     * jumpToSplash takes the same Activity and DataSplash without the DataAdvertInfo; both are
     * empty.
     */
    @Override
    public void jumpToSplashAdvert(@Nullable Activity activity, @Nullable DataSplash dataSplash, @Nullable DataAdvertInfo dataAdvertInfo) {
    }

    @Override
    public void jumpToGift(@Nullable Context context, long j) {
    }

    @Override
    public void jumpToMessage(@Nullable Context context) {
    }

    @Override
    public void jumpToSubPage(@Nullable Activity activity, int i, boolean z) {
    }

    @Override
    public void jumpToShare(boolean z, boolean z2, @Nullable Context context, @Nullable String str) {
    }

    @Override
    public void jumpToCategory(@Nullable Context context, int i) {
    }

    @Override
    public void jumpToColumn(@Nullable Activity activity, int i, @Nullable DataColumnInfo dataColumnInfo) {
    }

    /**
     * jumpToRank, jumpToRankHome, jumpToRankDetail, jumpToRankTab and jumpToRankList all take
     * (Context, int, int, List<DataRankTabResp>) and all have empty bodies; the list is never read
     * or changed.
     */
    @Override
    public void jumpToRank(@Nullable Context context, int i, int i2, @Nullable List<DataRankTabResp> list) {
    }

    @Override
    public void jumpToPermission(@Nullable Activity activity, boolean z) {
    }

    @Override
    public void jumpToDialog(@Nullable FragmentActivity fragmentActivity, long j, @Nullable String str) {
    }

    @Override
    public void jumpToTag(@Nullable Context context, @Nullable String str) {
    }

    @Override
    public void jumpToAccount(@Nullable Context context, @Nullable DataLogin dataLogin) {
    }

    @Override
    public void jumpToSplash(@Nullable Activity activity, @Nullable DataSplash dataSplash) {
    }

    @Override
    public void jumpToBrowser(@Nullable BaseActivity baseActivity, @Nullable String str) {
    }

    /**
     * Takes the same parameters as ShareRouter.jumpToTimelineDetail, which does open a post's
     * detail page. This override is empty, so the choice of router decides whether anything opens.
     */
    @Override
    public void jumpToTimelineItem(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, long j, @Nullable PageSource pageSource, int i, int i2, int i3, boolean z) {
    }

    @Override
    public void jumpToAdvert(@Nullable Activity activity, @Nullable DataAdvertInfo dataAdvertInfo) {
    }

    @Override
    public void jumpToLogin(@Nullable Context context) {
    }

    @Override
    public void jumpToNotice(@Nullable Context context, @Nullable String str, @Nullable String str2, int i, boolean z) {
    }

    @Override
    public void jumpToPrivacy(@Nullable Context context) {
    }

    @Override
    public void jumpToSetting(@Nullable Activity activity) {
    }

    @Override
    public void jumpToHelp(@Nullable Context context) {
    }

    @Override
    public void jumpToSearch(@Nullable Activity activity, int i) {
    }

    @Override
    public void jumpToAbout(@Nullable Context context) {
    }

    @Override
    public void jumpToFollow(@Nullable Context context) {
    }

    /**
     * Same shape as jumpToFeed (Context, boolean, int, String, int); neither does anything.
     */
    @Override
    public void openCollection(@Nullable Context context, boolean z, int i, @Nullable String str, int i2) {
    }

    @Override
    public void showFeederList(@Nullable Context context, long j, @Nullable String str, int i) {
    }

    @Override
    public void jumpToGroup(@Nullable Context context, long j, @Nullable String str, int i) {
    }

    @Override
    public void jumpToChatList(@Nullable Context context, @Nullable DataChatRoomInfo dataChatRoomInfo, int i) {
    }

    @Override
    public void jumpToHost(@Nullable Context context) {
    }

    @Override
    public void jumpToRankHome(@Nullable Context context, int i, int i2, @Nullable List<DataRankTabResp> list) {
    }

    @Override
    public void jumpToComment(@Nullable Context context, int i, long j, int i2, @Nullable String str) {
    }

    @Override
    public void jumpToRankDetail(@Nullable Context context, int i, int i2, @Nullable List<DataRankTabResp> list) {
    }

    /**
     * The one override here whose body acts: context and i reach ShareMenuHelper.handle unchanged
     * and unchecked, with this router as the first argument. dismissShareMenu, by contrast, does
     * nothing.
     */
    @Override
    public void showShareMenu(Context context, int i) {
        ShareMenuHelper.handle(this, context, i);
    }

    @Override
    public void jumpToWallet(@Nullable Context context) {
    }

    @Override
    public void jumpToChatRoom(@Nullable Context context, long j, boolean z, @Nullable String str, int i) {
    }

    @Override
    public void jumpToRoom(@Nullable Context context, long j, @Nullable String str) {
    }

    @Override
    public void jumpToDraft(@Nullable Context context) {
    }

    @Override
    public void jumpToRankTab(@Nullable Context context, int i, int i2, @Nullable List<DataRankTabResp> list) {
    }

    @Override
    public void jumpToRankList(@Nullable Context context, int i, int i2, @Nullable List<DataRankTabResp> list) {
    }

    @Override
    public void jumpToHomeTab(@Nullable Activity activity) {
    }

    @Override
    public void jumpToCreate(@Nullable Context context) {
    }

    @Override
    public void jumpToFeed(@Nullable Context context, boolean z, int i, @Nullable String str, int i2) {
    }

    @Override
    public void jumpToChannelPage(@Nullable Context context, boolean z, int i) {
    }

    @Override
    @NotNull
    public String getShareTitle(@Nullable Intent intent) {
        return "";
    }

    @Override
    public void jumpToHistory(@Nullable Context context) {
    }

    /**
     * Empty: no update check runs, whatever flags or source are given, and nothing is reported
     * back to the caller.
     */
    @Override
    public void checkAppUpdate(boolean checkAllVersion, boolean isAutoUpdateCheck, @Nullable Context context, @Nullable String source) {
    }

    /**
     * Empty like the rest; the activity is neither finished nor navigated.
     */
    @Override
    public void openLogoff(@Nullable Activity activity) {
    }}
