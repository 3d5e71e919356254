package com.solrino.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands an order's pay parameters to its pay channel and passes the channel's answer on.
 * The primary channel (codes 1 and 17) is an SDK that this build does not hold: it answers
 * unpaid (canceled) at once. The secondary channel (codes 7 and 18) is WeChat Pay: the request
 * goes to the WeChat app, whose answer comes back through WXPayEntryActivity to handlePayResp.
 */
public final class PayManager {

    /** Hears the result of one payment. */
    public interface PayListener {
        void onPayResult(PayResult result);
    }

    private static final PayManager INSTANCE = new PayManager();

    /** The listener of the WeChat payment in flight; WeChat answers one at a time. */
    private PayListener pending;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void payPrimary(Activity activity, String payParams, PayListener listener) {
        deliver(listener, new PayResult(PayResult.Status.CANCELED, "primary pay channel unavailable"));
    }

    public void payPrimarySandbox(Activity activity, String payParams, PayListener listener) {
        payPrimary(activity, payParams, listener);
    }

    public void paySecondary(Activity activity, String payParams, PayListener listener) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(payParams == null ? "" : payParams);
            req.appId = json.optString("appid", PayConfig.appId);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException e) {
            deliver(listener, new PayResult(PayResult.Status.FAILED, e.getMessage()));
            return;
        }
        IWXAPI api = activity == null ? null : WXAPIFactory.createWXAPI(activity, req.appId);
        if (api == null || !api.isWXAppInstalled() || !api.sendReq(req)) {
            deliver(listener, new PayResult(PayResult.Status.FAILED, "WeChat unavailable"));
            return;
        }
        pending = listener;
    }

    public void paySecondarySandbox(Activity activity, String payParams) {
        paySecondary(activity, payParams, null);
    }

    /**
     * Pays an order by its channel code; false when no channel has that code.
     */
    public boolean pay(Activity activity, int channel, String payParams, PayCallback callback) {
        PayListener listener = callback == null ? null : callback::onPayResult;
        if (channel == 1 || channel == 17) {
            payPrimary(activity, payParams, listener);
            return true;
        }
        if (channel == 7 || channel == 18) {
            paySecondary(activity, payParams, listener);
            return true;
        }
        return false;
    }

    public void handlePayResp(PayResp resp) {
        answer(resp.errCode, resp.errStr);
    }

    public void handleBusinessWebviewResp(WXOpenBusinessWebview.Resp resp) {
        answer(resp.errCode, resp.errStr);
    }

    private void answer(int errCode, String errStr) {
        PayResult.Status status = errCode == 0 ? PayResult.Status.SUCCESS
                : errCode == -2 ? PayResult.Status.CANCELED : PayResult.Status.FAILED;
        PayListener listener = pending;
        pending = null;
        deliver(listener, new PayResult(status, errStr));
    }

    private static void deliver(PayListener listener, PayResult result) {
        if (listener != null) {
            listener.onPayResult(result);
        }
    }
}
