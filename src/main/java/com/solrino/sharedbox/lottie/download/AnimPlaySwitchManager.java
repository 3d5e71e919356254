/*
 * Singleton that decides whether mp4 animation resources may be played by combining a switch set
 * from outside with a failure circuit breaker. Each recordFailure appends a timestamp, saves the
 * list through CacheHelper and checks it again. If the last three failures fall within 12 hours,
 * failSwitchOpen becomes false. It stays false until resetMp4FailedCountSwitch runs or an app
 * version change clears the records. The constructor compares the stored version name with the
 * current one to choose between loading the saved timestamps and resetting them.
 */
package com.solrino.sharedbox.lottie.download;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.sharedbox.lottie.download.logic.CacheHelper;

import java.util.ArrayList;

import g8.Logger2;
import app.shared.AppContextHolder;

public class AnimPlaySwitchManager {

    public static final String TAG = "AnimPlaySwitchManager";
    public static final String KEY_FAIL_COUNT = "use_mp4_resource_play_anim_fail_count";
    public static final String KEY_FAILED_TIME = "use_mp4_resource_play_anim_failed_time";
    public static final String KEY_FAIL_LAST_TIME = "use_mp4_resource_play_anim_fail_last_time";
    public static final String KEY_APP_VERSION_CODE = "current_app_version_code";
    public static final long FAIL_WINDOW_MILLIS = 12 * 60 * 60 * 1000L; // 12 小时
    public static final int MAX_FAIL_COUNT = 3; // 时间窗口内最大失败次数

    private boolean useMp4Servers = true; // 是否使用 mp4 资源的开关
    private int failCount;
    private long lastFailTime;

    private ArrayList<Long> failTimes = new ArrayList<>();
    private boolean failSwitchOpen = true;

    /**
     * With fewer than three timestamps in memory, the list is loaded from CacheHelper and the
     * check runs in the callback, replacing failTimes. Otherwise the check runs right away on the
     * in-memory list.
     */
    private void loadFailTimes() {

        if (failTimes == null || failTimes.size() < MAX_FAIL_COUNT) {
            CacheHelper.loadValue(KEY_FAILED_TIME, new TypeToken<ArrayList<Long>>() {}.getType(), new CacheHelper.ValueCallback<ArrayList<Long>>() {
                @Override
                public void onLoaded(ArrayList<Long> failTimes) {
                    AnimPlaySwitchManager.this.failTimes = failTimes;
                    // A loaded list with fewer than three entries leaves failSwitchOpen as it was.
                    if (failTimes != null && failTimes.size() >= MAX_FAIL_COUNT) {
                        long lastFailTime = failTimes.get(failTimes.size() - 1);
                        long low3FailTime = failTimes.get(failTimes.size() - 3);
                        // Only the span of the latest three failures counts. For example, failures
                        // at 0 h, 5 h and 11 h span 11 h, which is not above 12 h, so playback is
                        // switched off; at 0 h, 5 h and 13 h the span is 13 h and playback stays
                        // allowed.
                        long diff = lastFailTime - low3FailTime;
                        if (diff > FAIL_WINDOW_MILLIS) {
                            // 最近三次失败跨度超出窗口，仍判定为可用
                            failSwitchOpen = true;
                        } else {
                            // 窗口内失败次数达到阈值，判定为不可用
                            failSwitchOpen = false;
                        }
                    }
                }
            });
            return;
        }
        long lastFailTime = failTimes.get(failTimes.size() - 1);
        long low3FailTime = failTimes.get(failTimes.size() - 3);
        long diff = lastFailTime - low3FailTime;
        if (diff > FAIL_WINDOW_MILLIS) {
            // 最近三次失败跨度超出窗口，仍判定为可用
            failSwitchOpen = true;
        } else {
            // 窗口内失败次数达到阈值，判定为不可用
            failSwitchOpen = false;
        }
    }

    /**
     * Empties the timestamps, allows playback again and saves the empty list, so a later load
     * starts from zero.
     */
    private void resetFailRecords() {
        failTimes.clear();
        failSwitchOpen = true;
        CacheHelper.save(KEY_FAILED_TIME, failTimes);
    }

    private Context getAppContext() {
        return AppContextHolder.getInstance().getContext();
    }

    /**
     * The instance, and the stored-version check in its constructor, is created on the first
     * getInstance call; class initialization makes it happen once.
     */
    private static class InstanceHolder {
        private static final AnimPlaySwitchManager INSTANCE = new AnimPlaySwitchManager();

        static AnimPlaySwitchManager getInstance() {
            return INSTANCE;
        }
    }

    public static AnimPlaySwitchManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 设置是否使用 mp4 资源
     */
    public void setUseMp4ServersSwitch(boolean useMp4Servers, String related) {
        // Changes only the in-memory switch; nothing is saved, so each new process starts with the
        // default true.
        AnimPlaySwitchManager.this.useMp4Servers = useMp4Servers;
        Logger2.info(TAG, "setUseMp4ServersSwitch() switch open state = " + useMp4Servers + ", from = " + related);
    }

    public void resetMp4FailedCountSwitch() {
        resetFailRecords();
        Logger2.info(TAG, "resetMp4FailedCountSwitch() reset mp4 failed switch");
    }

    public void recordFailure() {
        // After the breaker trips, further failures are not recorded, so the list stops growing
        // until a reset.
        if (!failSwitchOpen) {
            return;
        }
        failTimes.add(System.currentTimeMillis());
        CacheHelper.save(KEY_FAILED_TIME, failTimes);
        // Once three or more timestamps are in memory, this check finishes before recordFailure
        // returns.
        loadFailTimes();
    }

    /**
     * Checked in order, so playable (0) wins first. A disabled switch gives 1. An enabled switch
     * with the breaker tripped gives 3.
     */
    public int getSwitchState() {
        if (isMp4Playable()) {
            return 0; // 可用
        }
        if (isUseMp4Servers()) {
            if (!isFailSwitchOpen()) {
                return 3; // 失败开关 - 熔断
            }
        } else {
            return 1; // 接口开关 - 禁用
        }
        return 404;
    }

    public boolean isUseMp4Servers() {
        return useMp4Servers;
    }

    public boolean isFailSwitchOpen() {
        return failSwitchOpen;
    }

    /**
     * 开关开启且未因失败熔断时，可以播放 mp4 资源
     */
    public boolean isMp4Playable() {
        return isUseMp4Servers() && failSwitchOpen;
    }

    private AnimPlaySwitchManager() {
        // When no version was stored, the default "0" differs from the current name, so a first
        // run takes the reset branch and stores the current version name. A stored value that is
        // not a String skips both loading and resetting.
        Object oldVersion = SpUtils.get(getAppContext(), KEY_APP_VERSION_CODE, "0");
        if (oldVersion instanceof String) {
            String currentVersion = DeviceUtils.getAppVersionName(getAppContext());
            if (oldVersion.equals(currentVersion)) {
                loadFailTimes();
            } else {
                SpUtils.put(getAppContext(), KEY_APP_VERSION_CODE, currentVersion);
                resetFailRecords();
            }
        }
    }
}
