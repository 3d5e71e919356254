/*
 * Reports player events to the shared Analytics service, tagged "default": an error event with
 * five string parameters and a prepared event with none. Both methods first ask the app shell
 * service whether reporting is disabled, and if so they return without sending. One instance is
 * shared through getInstance.
 */
package player.analytics;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

import app.core.ServiceLocator;

/**
 * 通用播放埋点
 */
public class PlayerAnalytics {

    public static final String PREPARE_STATE_EVENT = "yoca_player_prepare_state";
    public static final String ERROR_STATE_EVENT = "yoca_player_error_state";

    public static final String ERROR_TYPE_PLAYER_ERROR = "error_type_player_error";
    public static final String ERROR_TYPE_TIMED_OUT = "error_type_timed_out";
    public static final String ERROR_TYPE_NETWORK_CHANGED = "error_type_network_changed";

    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_ERROR_TYPE = "error_type";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ERROR_MSG = "error_msg";
    public static final String KEY_FROM_TAG = "from_tag";

    private static PlayerAnalytics instance;

    public static PlayerAnalytics getInstance() {
        // The unlocked test skips locking once the instance exists, and the second test inside the
        // lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (PlayerAnalytics.class) {
                if (instance == null) {
                    instance = new PlayerAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * 错误事件上报
     */
    public void reportError(Context context, String videoUrl, String errorType, int errorCode, String errorMessage, String fromTag) {
        if (ServiceLocator.getInstance().getAppShellService().isReportDisabled()) {
            return;
        }
        // A capacity of 5 rounds up to a table of 8 with a resize threshold of 6, so the five
        // entries below fit without rehashing.
        HashMap<String, String> params = new HashMap<>(5);
        params.put(KEY_VIDEO_URL, videoUrl);
        params.put(KEY_ERROR_TYPE, errorType);
        // The int code is sent as text, so -1 becomes "-1".
        params.put(KEY_ERROR_CODE, String.valueOf(errorCode));
        params.put(KEY_ERROR_MSG, errorMessage);
        params.put(KEY_FROM_TAG, fromTag);
        Analytics.getInstance().newEvent(context, "default", ERROR_STATE_EVENT)
                .setParams(params).report();
    }

    /**
     * prepared上报
     */
    public void reportPrepareState(Context context) {
        if (ServiceLocator.getInstance().getAppShellService().isReportDisabled()) {
            return;
        }
        Analytics.getInstance().newEvent(context, "default", PREPARE_STATE_EVENT).report();
    }

}
