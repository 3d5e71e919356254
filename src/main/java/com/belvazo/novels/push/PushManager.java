/*
 * Wraps the PushClient singleton in static calls that always pass the application context from
 * AppContextHolder. Alias work runs in two steps: setAlias and deleteAlias send an operation code,
 * and handleAliasOperatorResult takes the outcome, keyed by that same code. A successful set binds
 * the registration id to the server through LoginApi. A failed set that may be retried is
 * rescheduled one minute later on a lazily created AliasRetryHandler, which calls setAlias again
 * up to three times.
 */
package com.belvazo.novels.push;

import android.os.Handler;
import android.os.Message;

import app.shared.AppContextHolder;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.login.LoginApi;
import com.solrino.base.network.ResponseNoData;
import com.solrino.push.PushClient;

import logging.Logger2;

import analytics.AnalyticsHelper;

import org.json.JSONObject;

public class PushManager {

    private static final String TAG = "JPushManager";

    /**
     * Operation codes passed to PushClient and matched again in the switch of
     * handleAliasOperatorResult, so the two values must stay distinct.
     */
    public static final int OPERATION_SET_ALIAS = 1;
    public static final int OPERATION_DELETE_ALIAS = 2;

    /**
     * Created on the first retryable failure and then reused, so every retry shares one message
     * queue and one retryCount.
     */
    private static Handler aliasHandler;

    /**
     * 设置别名
     *
     * @param alias 别名
     * @param byLogin 是否由外部调用
     */
    public static void setAlias(String alias, boolean byLogin) {
        Logger2.log(TAG, "setAlias fromOutside:" + byLogin);
        // A new alias from login cancels any pending retry (what 0), so the older alias is not
        // re-sent after it; retries pass false, so they leave the queue alone.
        if (byLogin && aliasHandler != null) {
            aliasHandler.removeMessages(0);
        }

        PushClient.getInstance().setAlias(AppContextHolder.getInstance().getContext(), OPERATION_SET_ALIAS, alias);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", Long.valueOf(alias));
        } catch (Throwable ignored) {
        }
    }

    /**
     * 停止JPush工作
     */
    public static void stopPush() {
        PushClient.getInstance().stopPush(AppContextHolder.getInstance().getContext());
    }

    /**
     * 删除别名
     */
    public static void deleteAlias() {
        Logger2.log(TAG, "deleteAlias");
        PushClient.getInstance().deleteAlias(AppContextHolder.getInstance().getContext(), OPERATION_DELETE_ALIAS);
    }

    /**
     * 恢复JPush工作
     */
    public static void resumePush() {
        PushClient.getInstance().resumePush(AppContextHolder.getInstance().getContext());
    }

    /**
     * 判断JPush是否可用
     *
     * @return true可用 false不可用
     */
    public static boolean isPushEnabled() {
        return PushClient.getInstance().isPushEnabled(AppContextHolder.getInstance().getContext());
    }

    /**
     * 获取JPush的RegistrationId
     *
     * @return 唯一Id
     */
    public static String getRegistrationId() {
        return PushClient.getInstance().getRegistrationId(AppContextHolder.getInstance().getContext());
    }

    /**
     * 处理别名操作结果
     */
    public static void handleAliasOperatorResult(String alias, int operationType, Boolean success, Boolean reTry, int errorCode) {

        // success is unboxed for both known codes, and reTry is unboxed on a failed set, so a null
        // there throws NullPointerException; any other code only logs.
        switch (operationType) {
            case OPERATION_SET_ALIAS:
                if (success) {
                    Logger2.log(TAG, "jpush set alias success :" + alias + " registrationId : " + getRegistrationId());
                    bindRegistrationId();
                } else {
                    Logger2.log(TAG, "jpush set alias faile code:" + errorCode);
                    AnalyticsHelper.onEventValue(AppContextHolder.getInstance().getContext(), "jpush_setalias_failed", errorCode + "");

                    if (reTry) {
                        // new Handler() binds to the Looper of the calling thread, so the first
                        // retryable failure must arrive on a thread that has one, or construction
                        // throws.
                        if (aliasHandler == null) {
                            aliasHandler = new AliasRetryHandler();
                        }
                        Message message = Message.obtain();
                        // what 0 is the code that removeMessages(0) in setAlias cancels.
                        message.what = 0;
                        message.obj = alias;
                        // 60 * 1000 ms is a one-minute delay before the retry runs.
                        aliasHandler.sendMessageDelayed(message, 60 * 1000);
                    }
                }
                break;
            case OPERATION_DELETE_ALIAS:
                if (success) {
                    Logger2.log(TAG, "jpush delete alias success : " + alias);
                } else {
                    Logger2.log(TAG, "jpush delete alias faile code=" + errorCode);
                }
                break;
            default:
                Logger2.log(TAG, "handleAliasOperatorResult other errorcode:" + errorCode);
                break;
        }
    }

    private static class AliasRetryHandler extends Handler {

        /**
         * Counts retries across all aliases: with repeated failures, messages one to three each
         * call setAlias again, and the fourth only resets the count to 0 and drops that retry.
         */
        private int retryCount = 0;

        @Override
        public void handleMessage(Message msg) {
            if (retryCount < 3) {
                setAlias((String) msg.obj, false);
                retryCount = retryCount + 1;
            } else {
                retryCount = 0;
            }
        }
    }

    /**
     * 绑定极光推送
     */
    public static void bindRegistrationId() {
        String registrationId = getRegistrationId();

        // Sends the registration id with type 1 and a fixed source label; the outcome is only
        // logged and is never retried.
        LoginApi.getInstance().sendVerifyCode(1, registrationId, "Android_MainActivity", new BaseResponseObserver<ResponseNoData>() {

            @Override
            public void onSuccess(ResponseNoData data) {
                Logger2.log(TAG, "bind jPush success");
            }

            @Override
            public void onErrorResult(Throwable e) {
                Logger2.log(TAG, "bind jPush failure");
            }

            @Override
            public boolean handleCustomError(int ret, String message) {
                return true;
            }
        });
    }
}
