/*
 * Receives callbacks from the WeChat SDK: every intent that starts or reaches this activity is
 * passed to the SDK's IWXAPI, which calls back onReq or onResp here. A request to show a message
 * from WeChat opens the page named in the message's extension info, and any other request opens
 * the main screen. Responses are routed by type to the login, share or business-webview payment
 * handlers. Each callback first finishes the activity, and it never sets a content view.
 */
package com.belvazo.novels.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.novels.homepage.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solrino.collect.share.ShareToolManager;
import com.solrino.common.utils.JumpUtils;
import com.solrino.login.wechat.WechatSDKManager;
import com.solrino.pay.PayManager;

/**
 * 微信回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the latest WeChat intent when the activity is
        // reused rather than recreated.
        setIntent(intent);
        handleWxIntent(intent);
    }

    private void handleWxIntent(Intent intent) {
        IWXAPI api = WechatSDKManager.Companion.getInstance().getWxApi(this);
        // If the manager yields no API, the intent is dropped and no callback runs, so nothing
        // calls finish and the activity stays open.
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // finish only schedules the close, so the launches below still run after it.
        finish();
        if (req.getType() != ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            MainActivity.Launcher.start(this);
        } else {
            // 微信消息内容跳转
            try {
                // A failed cast, a null message or a null media object throws into the catch,
                // which falls back to the main screen.
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                WXMediaMessage wxMsg = showReq.message;
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                JumpUtils.jump(this, obj.extInfo, true);
            } catch (Exception e) {
                e.printStackTrace();
                MainActivity.Launcher.start(this);
            }
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
        // Responses of any other type get no handling beyond the finish above.
        if (resp instanceof SendAuth.Resp) {
            WechatSDKManager.Companion.getInstance().onAuthResponse((SendAuth.Resp) resp);
        } else if (resp instanceof SendMessageToWX.Resp) {
            ShareToolManager.getInstance().shareWithObject(resp);
        } else if (resp instanceof WXOpenBusinessWebview.Resp) {
            PayManager.getInstance().handleBusinessWebviewResp((WXOpenBusinessWebview.Resp) resp);
        }
    }
}
