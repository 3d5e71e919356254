/*
 * Static pass-throughs to MobclickAgent.onEvent, with or without a parameter map; the private
 * constructor keeps the class from being instantiated.
 */
package stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Custom Umeng events (Um_Event_*), sent through MobclickAgent.
 */
public final class StatsAgent {

    private StatsAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(context, eventId, params);
    }
}
