/*
 * Implements ShareService and keeps no state, so each call stands alone. The methods with bodies
 * that launch a share build a SocialShareInfo with a ShareContentFactory.Companion factory method,
 * set ShareParams through the builder (button, mode, poster or function type), and pass both to
 * startShareActivity. Direct shares and activity results go to the ShareToolManager singleton.
 * Weibo auth callbacks go to WeiboSdkManager, and the install check uses the WeChat API from
 * WechatSDKManager. Many methods have empty bodies or return null, false or an empty string.
 */
package com.belvazo.novels.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.share.ShareContentFactory;
import com.solrino.collect.share.ShareToolManager;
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
import com.solrino.login.weibo.WeiboSdkManager;
import com.solrino.login.wechat.WechatSDKManager;
import com.solrino.router.share.CreateLiveShareLayout;
import com.solrino.router.share.ShareCallback;
import com.solrino.router.share.ShareItem;
import com.solrino.router.share.ShareParams;
import com.solrino.router.share.ShareService;
import com.solrino.router.share.SocialShareInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareRouterImpl implements ShareService {
    @Override
    public void shareContent(@Nullable Context context, @Nullable String extra, @Nullable DataShareContent content1, @Nullable DataShareContent content2, @Nullable String url, long id, int type, @Nullable String extra2) {

    }

    @Override
    public void sharePersonContent(@Nullable BaseActivity activity, boolean isListItem, @Nullable DataPersonShareContent dataPersonShareContent, @Nullable DataLogin userInfo, @Nullable String modelString, @Nullable String shareText, int shareType) {

    }

    @Override
    public void shareWithDetails(@Nullable Context context, long id1, long id2, int type1, int type2, @Nullable DataShareInfo shareInfo, int shareType2, long id3, @Nullable String extra1, int flag, @Nullable String extra2, int flag2) {
        // Holds the companion once, so the create and start calls below share one reference.
        ShareContentFactory.Companion compoin = ShareContentFactory.Companion;
        // extra1 is passed before id3, the reverse of this method's parameter order. extra2 and
        // flag2 are not passed to the factory, and only extra2 is read below.
        SocialShareInfo socialShareInfo = compoin.createInfoShare(id1, id2, type1, type2, shareInfo, shareType2, extra1, id3, flag);
        ShareParams.ShareParamsBuilder shareParamsBuilder = ShareParams.ShareParamsBuilder.create();
        // The null-safe chain yields null when either the share info or its short link bean is
        // missing. So button type 0 is set only when a short link bean exists; otherwise the
        // builder keeps its default.
        if ((socialShareInfo != null ? socialShareInfo.getShortLinkBean() : null) != null) {
            shareParamsBuilder.setButtonType(0);
        }

        // TextUtils.isEmpty is true for both null and "", so in either case the mode type is left
        // unset.
        if (!TextUtils.isEmpty(extra2)) {
            // A null shareInfo counts as enabled and gives mode 0. A shareInfo whose
            // isShowSaveToPhone() is false gives mode 1.
            boolean enabled = shareInfo == null || shareInfo.isShowSaveToPhone();
            shareParamsBuilder.setModeType(enabled ? 0 : 1);
        }
        // Poster type 0 is set on every call, whatever the branches above did.
        shareParamsBuilder.setPosterType(0);
        ShareParams params = shareParamsBuilder.build();

        // The params built here travel with the info from createInfoShare into the share activity.
        compoin.startShareActivity(context, socialShareInfo, params);
    }

    @Override
    public void shareWithParams(@Nullable Context context, @Nullable SocialShareInfo info, @Nullable ShareParams shareParams) {
        ShareContentFactory.Companion.startShareActivity(context, info, shareParams);
    }

    @Override
    public void shareWithLogin(@Nullable Context context, @Nullable String author, @Nullable DataShareContent shareContent1, @Nullable DataShareContent shareContent2, boolean flag3, @Nullable DataLogin shareButtonState, @Nullable String extra, int scret) {
        // author fills both the first and the fourth argument of createLoginShare.
        SocialShareInfo shareInfo = ShareContentFactory.Companion.createLoginShare(author, shareContent1, shareContent2, author, shareButtonState, scret);
        // Stays null when flag3 is true, so startShareActivity then gets no params at all.
        ShareParams shareParam = null;
        if (!flag3) {
            // For flag3 false, both poster type and function type are set to 0; other builder
            // fields keep their defaults.
            shareParam = ShareParams.ShareParamsBuilder.create().setPosterType(0).setFunctionType(0).build();
        }

        // If createLoginShare returned null, nothing is launched.
        if (shareInfo != null) {
            ShareContentFactory.Companion.startShareActivity(context, shareInfo, shareParam);
        }
    }

    @Override
    public void shareVideoWithFlag(@Nullable Context context, long id1, long id2, @Nullable DataVideoShare shareInfo, @Nullable String extra, int flag, boolean mode) {

    }


    @Override
    public void shareSocialInfo(@Nullable Activity activity, @Nullable SocialShareInfo shareInfo) {
        // Goes to ShareToolManager's shareDirect; no ShareParams are built and ShareContentFactory
        // is not involved.
        ShareToolManager.Companion.getInstance().shareDirect(activity, shareInfo);
    }

    @Override
    public void shareSocialWithActivity(@Nullable Activity activity, @Nullable SocialShareInfo shareInfo) {
        // Same route as shareSocialInfo, but through launchScene instead of shareDirect.
        ShareToolManager.Companion.getInstance().launchScene(activity, shareInfo);
    }

    @Override
    public void shareLiveWithInfo(@Nullable Context context, boolean showView, long id1, long id2, int type1, int type2, @Nullable DataShareInfo shareInfo, int shareType, @Nullable String extra, long id3, int flag) {

    }

    @Override
    public void shareVideoSimple(@Nullable Context context, long id1, long id2, @Nullable DataVideoShare shareInfo, @Nullable String extra) {

    }

    @Override
    public void shareVideoBasic(@Nullable Context context, long id1, long id2, @Nullable DataVideoShare shareInfo, @Nullable String extra) {
        // A null shareInfo returns before the factory is called.
        if (shareInfo == null) {
            return;
        }

        SocialShareInfo shareModel = ShareContentFactory.Companion.createVideoShare(id1, id2, shareInfo, extra);
        // If the factory returns null, no activity is started.
        if (shareModel != null) {
            // Only button type 0 is set; mode, poster and function types keep the builder
            // defaults.
            ShareParams shareParams = ShareParams.ShareParamsBuilder
                    .create()
                    .setButtonType(0)
                    .build();
            ShareContentFactory.Companion.startShareActivity(context, shareModel, shareParams);
        }
    }

    @Override
    public void shareLiveVideo(@Nullable Context context, @Nullable String trigger, @Nullable DataLiveRoomInfo liveRoomInfo, @Nullable DataVideoShare shareInfo) {

    }

    @Override
    public void shareVideoToPlatform(@Nullable Context context, long id1, long id2, @Nullable DataVideoShare shareInfo, @Nullable String extra, int flags) {

    }

    @Override
    public void shareVideoToRoom(@Nullable Activity activity, @Nullable String extra, @Nullable ShareItem shareItem, @Nullable DataVideoShare shareInfo, @Nullable String extra2, @Nullable DataLiveRoomInfo liveRoomInfo) {

    }

    @Override
    public void shareRoom(@Nullable Context context, @Nullable String roomId, boolean isLiving, @Nullable DataLiveRoomInfo liveRoomInfo, int shareType) {

    }

    @Override
    public void shareNovel(@Nullable Context context, @Nullable String zhangjie, long id, @Nullable DataNovelDetailWithUserInfo userInfo, @Nullable DataShareContent shareContent1, @Nullable DataShareContent shareContent2, boolean flag1, boolean flag2) {

    }

    @Override
    public void shareInfo(@Nullable Context context, @Nullable DataShareInfo shareInfo, int type, @Nullable String extra, @Nullable String extra2, int flag) {

    }

    @Override
    public void shareAudio(@Nullable Context context, @Nullable DataAudioResp resp) {

    }

    @Override
    public void shareEndLive(@Nullable String extra, @Nullable Activity activity, @Nullable ShareItem shareItem, @Nullable DataEndLive liveRoomInfo, boolean flag, int type) {

    }

    @Override
    public void shareLiveRoom(@Nullable Context context, @Nullable String extra1, @Nullable DataLiveRoomInfo liveRoomInfo, int type) {

    }

    @Override
    public void shareToFriend(@Nullable Activity activity, @Nullable String extra, @Nullable ShareItem shareItem, long id, @Nullable String extra2, @Nullable String extra3, int flag) {

    }


    @Override
    public void shareLiveWithCallback(@Nullable Context context, @Nullable String extra1, @Nullable DataLiveRoomInfo liveRoomInfo, @Nullable ShareCallback shareCallback, int type) {

    }

    @Override
    public void shareLiveWithCallbackType(@Nullable Context context, @Nullable String extra1, @Nullable DataLiveRoomInfo liveRoomInfo, int type, @Nullable ShareCallback shareCallback, int type2) {

    }

    @Override
    public void shareLiveWithShareInfo(@Nullable Context context, long id1, long id2, int type1, int type2, @Nullable DataShareInfo shareInfo, int requestCode, @Nullable String extra, long id3, int flag) {
        // Same factory call as in shareWithDetails, with requestCode in the share-type slot and
        // extra placed before id3.
        SocialShareInfo socialShareInfo = ShareContentFactory.Companion.createInfoShare(id1, id2, type1, type2, shareInfo, requestCode, extra, id3, flag);
        //参数设置
        ShareParams.ShareParamsBuilder shareParamsBuilder = ShareParams.ShareParamsBuilder.create();
        // Here poster type 0 depends on a report bean being present. shareWithDetails, by
        // contrast, sets the poster type on every call and keys the button type on the short link
        // bean.
        if ((socialShareInfo != null ? socialShareInfo.getReportBean() : null) != null) {
            shareParamsBuilder.setPosterType(0);
        }

        // share type 38 also sets button type 0
        if (requestCode == 38) {
            shareParamsBuilder.setButtonType(0);
        }

        // Example: requestCode 38 with a report bean gives poster type 0 and button type 0. Any
        // other code without a report bean leaves the builder defaults unchanged.
        ShareParams params = shareParamsBuilder.build();
        ShareContentFactory.Companion.startShareActivity(context, socialShareInfo, params);
    }

    @Override
    public void shareContentWithDetails(@Nullable Context context, @Nullable String extra, @Nullable DataShareContent shareContent1, @Nullable DataShareContent shareContent2, @Nullable String extra2, boolean flag, long id1, long id2, int requestCode, int type2, long id3) {

    }

    @Override
    public void shareContentWithUrl(@Nullable Context context, @Nullable String extra, @Nullable DataShareContent shareContent1, @Nullable DataShareContent shareContent2, @Nullable String url, @Nullable String extra2, long id) {

    }

    @Override
    public void reportShare(@Nullable Context context, @Nullable DataReportBean info) {

    }

    @Override
    public void handleResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Forwards the result without an activity; handleResultWithActivity below passes one as
        // well.
        ShareToolManager.Companion.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void handleActivityResult(@Nullable Context context, int requestCode, int resultCode, @Nullable Intent intent) {
        // instanceof is false for null and for any non-Activity context, so those are ignored,
        // because the Weibo callback takes an Activity.
        if (context instanceof Activity) {
            WeiboSdkManager.Companion.getInstance().handleAuthCallback((Activity) context, requestCode, resultCode, intent);
        }
    }

    @Override
    public void handleResultWithActivity(int requestCode, int resultCode, @Nullable Intent intent, @Nullable Activity call) {
        // Same forwarding as handleResult, with the activity added as a fourth argument.
        ShareToolManager.Companion.getInstance().onActivityResult(requestCode, resultCode, intent, call);
    }

    @Override
    public boolean isAppInstalled(@Nullable Context context) {
        // A null context returns false before the WeChat SDK manager is asked for an API.
        if (context == null) {
            return false;
        }
        IWXAPI iwxapi = WechatSDKManager.Companion.getInstance().getWxApi(context);
        // A null IWXAPI is also reported as not installed, so the result is true only when the API
        // exists and says so.
        return iwxapi != null ? iwxapi.isWXAppInstalled() : false;
    }

    @Override
    public boolean isShareAvailable(@Nullable Context context) {
        // Returns false for every context, including null.
        return false;
    }

    @Override
    public void shareLiveRoomPoster(@Nullable Context context, @Nullable String roomId, @Nullable DataLiveRoomInfo liveRoomInfo, int type) {

    }

    @Override
    public void shareVideo(@Nullable Context context, long id1, long id2, @Nullable DataVideoShare shareInfo, @Nullable String extra, int flag) {

    }

    @Nullable
    @Override
    public List<ShareItem> getShareWays(@Nullable Context activity) {

        // Returns null, not an empty list, so callers must handle null as the annotation allows.
        return null;
    }

    @Override
    public void release() {

    }

    @Nullable
    @Override
    public CreateLiveShareLayout createShareLayout(@Nullable Context context) {

        // Returns null for any context; callers must handle null as the annotation allows.
        return null;
    }

    @Nullable
    @Override
    public Dialog createShareDialog(@Nullable Activity activity, @Nullable DataLiveRoomInfo liveRoomInfo, int type, boolean flag, @Nullable DialogInterface.OnDismissListener listener) {

        // Returns null without reading its arguments, so the dismiss listener is never attached
        // here.
        return null;
    }

    @NotNull
    @Override
    public String getShareKey() {

        // A constant is returned, so the result is never null, as @NotNull declares.
        return "";
    }
}
