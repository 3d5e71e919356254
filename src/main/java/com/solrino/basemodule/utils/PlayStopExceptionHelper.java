package com.solrino.basemodule.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.config.AppResources;
import app.shared.AppContextHolder;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.strategy.capability.CapabilityPermissionManager;
import com.solrino.collect.strategy.capability.CapabilityScene;
import com.solrino.sharedbox.dns.DnsManager;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放中断异常处理类
 */
public class PlayStopExceptionHelper  {
    public static final String TAG = "PlayStopExceptionHelper";

    public static final int EXCEPTION_NONE = 0;
    public static final int CODE_LIVE_NETWORK_ERROR = 3001;
    public static final int CODE_NETWORK_OFF = 4001;
    public static final int CODE_BLUETOOTH_OFF = 4002;
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    public static final int STATUS_ACTIVE = 1;

    // 直播播放中断异常码
    public static final String KEY_LIVE_PAUSE_ERROR_CODE = "live_pause_error_code";
    // 电台播放中断异常码
    public static final String KEY_RADIO_PAUSE_ERROR_CODE = "radio_pause_error_code";
    // 引导弹框展示的时间
    public static final String KEY_SHOW_GUIDE_DIALOG_TIME = "show_guide_dialog_time";
    // 引导通知展示的时间
    public static final String KEY_SHOW_GUIDE_NOTIFICATION_TIME = "show_guide_notification_time";
    // 用户是否进入引导页
    public static final String KEY_HAS_ENTER_GUIDE_PAGE = "has_enter_guide_page";
    // 异常提醒黑名单
    private final List<String> exceptionInterceptNames;
    // 电台播放异常提醒黑名单
    private final List<String> radioInterceptNames;

    public PlayStopExceptionHelper() {
        exceptionInterceptNames = new ArrayList<>();// 设置黑名单
        exceptionInterceptNames.add("SplashActivity");
        exceptionInterceptNames.add("LoginActivity");
        exceptionInterceptNames.add("LoginDialogActivity");
        exceptionInterceptNames.add("LoginFullScreenActivity");
        exceptionInterceptNames.add("LiveStreamingActivity");
        exceptionInterceptNames.add("RadioStreamActivity");
        exceptionInterceptNames.add("BackgroundOptimizationActivity");

        radioInterceptNames = new ArrayList<>();// 设置黑名单
        radioInterceptNames.add("SplashActivity");
        radioInterceptNames.add("LoginActivity");
        radioInterceptNames.add("LoginDialogActivity");
        radioInterceptNames.add("LoginFullScreenActivity");
        radioInterceptNames.add("LiveStreamingActivity");
        radioInterceptNames.add("PlayerActivity");
        radioInterceptNames.add("BackgroundOptimizationActivity");
    }

    public static boolean showCapabilityGuide(Context context) {
        if (context == null) {
            return false;
        }
        CapabilityPermissionManager.INSTANCE.isAllowed(CapabilityScene.SettingsScene.INSTANCE);
        return false;
    }

    public static PlayStopExceptionHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    private void showToast(int resId) {
        ToastUtils.showIconToast(AppContextHolder.getInstance().getContext().getResources()
                .getString(resId), AppResources.DrawableRes.mb_icon_toast_prompt, Toast.LENGTH_SHORT, 25);
    }
    /**
     * 网络异常弹窗
     * @param playExceptionCode 播放异常码
     */
    public void showNetworkExceptionTips(int playExceptionCode,Activity activity){
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Logger2.i(TAG, "showExceptionNetwork: playExceptionCode = " + playExceptionCode + " activity = " + activity);
        Object showTypeObj = SpUtils
                .get(activity, KEY_SHOW_GUIDE_DIALOG_TIME, 0L);
        if (showTypeObj instanceof Long) {
            long showTypeTime = (long) showTypeObj;
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - showTypeTime < ONE_DAY_MILLIS) {
                if (playExceptionCode == CODE_NETWORK_OFF) {
                    showToast(AppResources.StringRes.base_audio_network_off_toast);
                }
                Logger2.i(TAG, "showExceptionNetwork: 24 hours show");
                return;
            }
            SpUtils.put(activity,
                    KEY_SHOW_GUIDE_DIALOG_TIME, currentTimeMillis);
        }
        CapabilityPermissionManager.INSTANCE.isAllowed(CapabilityScene.SettingsScene.INSTANCE);
    }

    /**
     * 通用弹窗
     * @param playExceptionCode 播放异常码
     */
    public void showExceptionTips(int playExceptionCode,Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (playExceptionCode == CODE_LIVE_NETWORK_ERROR||playExceptionCode == CODE_NETWORK_OFF) {
            showNetworkExceptionTips(playExceptionCode,activity);
        } else if(playExceptionCode == CODE_BLUETOOTH_OFF){
            showToast(AppResources.StringRes.base_audio_bluetooth_off_toast);
        }
    }

    /**
     * 显示电台播放异常提示，并清除保存的异常码
     */
    public void showRadioExceptionTips(Activity activity) {
        if(activity == null){
            return;
        }
        if(radioInterceptNames != null && radioInterceptNames.contains(activity.getClass().getSimpleName())){
            Logger2.i(TAG, "showRadioExceptionTips: Intercept ");
            return;
        }
        Object playExceptionObj = SpUtils
                .get(AppContextHolder.getInstance().getContext(), KEY_RADIO_PAUSE_ERROR_CODE,0);
        SpUtils.put(AppContextHolder.getInstance().getContext(),
                KEY_RADIO_PAUSE_ERROR_CODE,0);
        Logger2.i(TAG, "showRadioExceptionTips playExceptionStatus = " + playExceptionObj);
        if (DnsManager.getInstance().isHintDialogShowing()) {
            Logger2.i(TAG, "showRadioExceptionTips: DnsHelper isHintDialogShowing");
            return;
        }
        if(playExceptionObj instanceof Integer){
            showExceptionTips((Integer) playExceptionObj,activity);
        }
    }

    public void onActivityResume(Activity activity) {
    }

    private static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final PlayStopExceptionHelper INSTANCE = new PlayStopExceptionHelper();
        static PlayStopExceptionHelper getInstance() {
            return INSTANCE;
        }
    }
}
