/*
 * Receives WeChat pay callbacks: the intent from onCreate or onNewIntent is handed to the SDK's
 * IWXAPI, which reports back through onResp, while requests are ignored. Only non-null responses
 * of the pay command type that are PayResp instances reach PayManager.
 */
package com.belvazo.novels.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solrino.pay.PayManager;

import log.Logger;
import com.solrino.login.wechat.WechatSDKManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		handleWxIntent(getIntent());
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() pointing at the newest pay intent when the activity is reused.
		setIntent(intent);
		handleWxIntent(intent);
	}

	private void handleWxIntent(Intent intent) {
		IWXAPI api = WechatSDKManager.Companion.getInstance().getWxApi(this);
		if (api != null) {
			api.handleIntent(intent, this);
		}
	}
	
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		finish();
		// finish runs before this filter, so null or non-pay responses still close the activity.
		if (resp == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
			return;
		}
        Logger.log(TAG, "wechat pay resultCode:" + resp.errCode);
		if (resp instanceof PayResp) {
			PayManager.getInstance().handlePayResp((PayResp) resp);
		}
	}
	
}
