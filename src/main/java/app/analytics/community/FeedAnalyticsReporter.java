/*
 * Sends video play-duration events to Analytics for FeedAnalyticsBean and hands out one lazily
 * created shared bean. reportStop and reportPause read the bean's id, duration, mute flag, sources
 * and action type. Both go through reportPlayDuration, which builds one consume event named
 * play_video_duration.
 */
package app.analytics.community;

import android.text.TextUtils;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

public class FeedAnalyticsReporter {

    private FeedAnalyticsBean bean;
    private static FeedAnalyticsReporter sInstance;

    /**
     * Double-checked creation under the class lock builds the instance on the first call and
     * returns the same one afterwards.
     */
    public static FeedAnalyticsReporter getInstance() {
        if (sInstance == null) {
            synchronized (FeedAnalyticsReporter.class) {
                if (sInstance == null) {
                    sInstance = new FeedAnalyticsReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * 通知播放时长信息
     */
    private void reportPlayDuration(String videoId,
                                    String playDuration,
                                    boolean isMutePlay,
                                    String contentSource,
                                    String sourcePage, String playType) {
        // The video id goes into params under ParamKeys.VIDEO. The duration and the mute flag, as
        // "1" or "0", go into extras.
        HashMap<String, String> param = new HashMap<>(2);
        param.put(ParamKeys.VIDEO,videoId);
        HashMap<String, String> json = new HashMap<>(4);
        json.put("play_duration", playDuration);
        json.put("is_mute_play", isMutePlay ? "1" : "0");
        Analytics.getInstance().newEvent("consume", "play_video_duration")
                .setActionType(playType)
                .setContentSource(contentSource)
                .setSourcePage(sourcePage)
                .setExtras(json)
                .setParams(param)
                .report();
    }
    public FeedAnalyticsBean getBean() {
        if (bean == null) {
            bean = new FeedAnalyticsBean();
        }
        return bean;
    }

    public void reportStop(FeedAnalyticsBean bean) {
        // A bean with a null or empty video id sends nothing.
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        reportPlayDuration(bean.getVideoId(), String.valueOf(bean.getElapsedTime()), bean.isMute(), bean.getContentSource(), bean.getSourcePage(), bean.getActionType());
    }

    /**
     * Sends the same payload as reportStop; the two differ only in which method the caller names.
     */
    public void reportPause(FeedAnalyticsBean bean) {
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        reportPlayDuration(bean.getVideoId(), String.valueOf(bean.getElapsedTime()), bean.isMute(), bean.getContentSource(), bean.getSourcePage(), bean.getActionType());
    }
}
