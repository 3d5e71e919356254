/*
 * Wraps the Tracking SDK as static calls: init with an app key and channel, device id lookup, a
 * deep-link listener, login and delayed registration reports, events, payments and shutdown.
 * getDeviceId encrypts the SDK id and caches the result in cachedDeviceId. The encryption key
 * comes from EncryptConfigHolder, unless the account service's configuration supplies a non-empty
 * one. The deep-link listener parses the JSON into DataDelayDeepLink and jumps from the top
 * activity on its UI thread.
 */
package com.solrino.sharedbox.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import app.core.MallService;
import app.core.ServiceLocator;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.reyun.tracking.utils.IDeepLinkListener;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.utils.JsonUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.config.DataCommonConfiguration;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public class TrackingHelper {

    public static final String TAG = "Tracking";
    public static final String EVENT_BUYING = "event_1";
    public static final String EVENT_SECONDARY = "event_2";
    /**
     * This field is public and mutable. Once getDeviceId succeeds with a non-empty id, it holds
     * the encrypted id, and any non-empty value here short-circuits later lookups. A null or empty
     * value makes the next call query the SDK again.
     */
    public static String cachedDeviceId;

    public static void setDebugMode(boolean debugMode) {
        Tracking.setDebugMode(debugMode);
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        String deviceId = Tracking.getDeviceId();
        // The SDK's literal "unknown" counts as no id: null is returned and nothing is cached.
        if ("unknown".equals(deviceId)) {
            return null;
        }
        // A null or empty id skips encryption and is stored as it is, which leaves the cache
        // empty, so the next call asks the SDK again.
        if (!TextUtils.isEmpty(deviceId)) {
            try {
                // On any exception null is returned and nothing is cached, so the next call tries again.
                String encryptKey = EncryptConfigHolder.getEncryptConfig().getCfg();
                DataCommonConfiguration configuration = ServiceLocator.getInstance().getAccountService().getCommonConfiguration();
                // the configured key takes precedence over the network one
                if (configuration != null && !TextUtils.isEmpty(configuration.getCfg())) {
                    encryptKey = configuration.getCfg();
                }
                deviceId = CryptoUtils.encrypt(deviceId, encryptKey);
            } catch (Exception e) {
                Logger2.info(TAG, "tracking getDeviceId encrypt failed:" + e);
                return null;
            }
        }
        cachedDeviceId = deviceId;
        return deviceId;
    }

    public static void init(Application sApplication, String channelId) {
        String mAppKey = "YOUR_TRACKING_APP_KEY";
        //关闭记录mac地址功能
        Tracking.setUploadMac(false);
        Logger2.info(TAG, "tracking init channelId:" + channelId);
        InitParameters mInitParas = new InitParameters();
        mInitParas.appKey = mAppKey;
        mInitParas.channelId = channelId;
        // Two install parameters go to the SDK: the init time in milliseconds and the device name.
        // The raw Map type lets values of different types share one map.
        Map map = new HashMap<>(4);
        map.put("param1", System.currentTimeMillis());
        map.put("param2", DeviceUtils.getDeviceName());
        mInitParas.installParams = map;
        // preInit runs with the same app key before the full init that takes the parameters.
        Tracking.preInit(sApplication, mAppKey);
        Tracking.initWithKeyAndChannelId(sApplication, mInitParas);
    }

    public static void registerDeepLinkListener() {
        Tracking.setDeepLinkListener(new IDeepLinkListener() {
            @Override
            public void onComplete(boolean isSuccess, String jsonString) {
                // A jump happens only for a successful callback with a non-empty JSON string and a
                // non-empty dp_url. Every other case returns silently.
                if (isSuccess && !TextUtils.isEmpty(jsonString)) {
                    DataDelayDeepLink delayLink = JsonUtils.fromJson(jsonString, DataDelayDeepLink.class);
                    if (delayLink != null && !TextUtils.isEmpty(delayLink.getDp_url())) {
                        MallService mallService = ServiceLocator.getInstance().getCommonExpandService();
                        if (mallService == null) {
                            return;
                        }
                        // The jump needs a live activity, so a missing service, no top activity or
                        // a destroyed one drops the link.
                        Activity activity = mallService.getTopActivity();
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The check is repeated because the activity can be destroyed
                                // between posting and running.
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                Logger2.debug("delay deeplink jsonString:" + jsonString);
                                JumpUtils.jump(activity, delayLink.getDp_url());
                            }
                        });
                    }
                }
            }
        });
    }

    public static void setLoginUser(String userId) {
        Logger2.info(TAG, "tracking loginUserEvent:" + userId);
        Tracking.setLoginSuccessBusiness(userId);
    }

    public static void registerAccount(String registerWithAccountID) {
        // new Handler() binds to the calling thread's Looper, so the caller's thread must have
        // one, such as the main thread. The account id is reported five seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Tracking.setRegisterWithAccountID(registerWithAccountID);
            }
        }, 5 * 1000);
    }

    public static void release() {
        Logger2.info(TAG, "tracking release");
        Tracking.exitSdk();
    }

    /**
     * Sends the fixed id EVENT_BUYING; setEvent sends a caller-supplied id in the same way.
     */
    public static void sendBuyingEvent() {
        Logger2.info(TAG, "tracking sendBuyingEvent");
        Tracking.setEvent(EVENT_BUYING);
    }

    public static void setEvent(String eventId) {
        Logger2.info(TAG, "tracking setEvent:" + eventId);
        Tracking.setEvent(eventId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Logger2.info(TAG, "tracking setPayment,transactionId:" + transactionId + ",paymentType:" + paymentType + ",currencyType:" + currencyType + ",currencyAmount:" + currencyAmount);
        Tracking.setPayment(transactionId, paymentType, currencyType, currencyAmount);
    }

    /** A purchase, reported the same way as setPayment. */
    public static void logPurchase(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        // Delegates, so the payment is logged and reported once, through setPayment.
        setPayment(transactionId, paymentType, currencyType, currencyAmount);
    }
}
