/*
 * Reports ad lifecycle events to the shared Analytics service. Every send method builds one
 * parameter map with buildEventParams from the ad config bean, the ad result and the optional
 * AdAnalysisInfo. It then creates an event in category "adv" under one AdEventNames name and
 * reports it. The load-fail method also adds an error code and message. All methods are static and
 * keep no state between calls.
 */
package com.solrino.sharedbox.ad.core.analysis;

import android.content.Context;

import com.solrino.data.adv.DataAdBean;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

import app.core.ServiceLocator;

import org.jetbrains.annotations.Nullable;
/**
 * 广告相关打点
 */
public final class AdAnalytics {

    @org.jetbrains.annotations.NotNull
    public static final AdAnalytics INSTANCE = new AdAnalytics();

    private AdAnalytics() {
    }
    /**
     * Builds the parameter map shared by every event. The scene, ad type and code from adBean are
     * always put as strings; when one is missing its value is null, which HashMap accepts. The
     * request id is added only when adResult is present, and each AdAnalysisInfo number is added
     * only when it is non-null.
     */
    private static HashMap<String, String> buildEventParams(DataAdBean adBean,
                                                     AdResult adResult,
                                                     AdAnalysisInfo analysisExt) {
        HashMap<String, String> eventParams = new HashMap<>();
        Integer scene = adBean != null ? adBean.getScene() : null;
        eventParams.put(AdEventKeys.KEY_SCENE_ID, scene != null ? scene.toString() : null);
        Integer adType = adBean != null ? adBean.getAdType() : null;
        eventParams.put(AdEventKeys.KEY_CSJ_AD_TYPE, adType != null ? adType.toString() : null);
        ServiceLocator.Companion.getInstance().getAudioModuleService();
        eventParams.put(AdEventKeys.KEY_CODE_ID, adBean != null ? adBean.getCode() : null);

        if (null != adResult) {
            eventParams.put(AdEventKeys.KEY_REQUEST_ID, adResult.getRequestId());
        }
        if (null != analysisExt) {
            // Each number goes under the key named in its put call: adId under user, timestamp
            // under content_id, position under biz_type and count under close_type. adId and
            // timestamp go through longValue, and position and count through intValue, so a
            // fractional value is truncated; for example, a position of 2.9 is sent as "2".
            Number adId = analysisExt.getAdId();
            if (null != adId) {
                eventParams.put(AdEventKeys.KEY_USER, String.valueOf(adId.longValue()));
            }

            Number timestamp = analysisExt.getTimestamp();
            if (null != timestamp) {
                eventParams.put(AdEventKeys.KEY_CONTENT_ID, String.valueOf(timestamp.longValue()));
            }

            Number position = analysisExt.getPosition();
            if (null != position) {
                eventParams.put(AdEventKeys.KEY_BIZ_TYPE, String.valueOf(position.intValue()));
            }

            Number count = analysisExt.getCount();
            if (null != count) {
                eventParams.put(AdEventKeys.KEY_CLOSE_TYPE, String.valueOf(count.intValue()));
            }
        }

        return eventParams;
    }

    public static void sendLoadSuccessEvent(@Nullable Context activity,
                                           @Nullable AdResult adResult,
                                           @Nullable DataAdBean clientAdBean,
                                           @Nullable AdAnalysisInfo analysisExt) {
        // Load success carries request_id because adResult is passed through. Event type "9" is
        // shared by the load, render and close events.
        HashMap<String, String> eventParams = buildEventParams(clientAdBean, adResult, analysisExt);
        Analytics.getInstance()
                .createEvent(activity, "adv", AdEventNames.EVENT_AD_LOAD_SUCCESS)
                .setEventType("9")
                .setParams(eventParams)
                .report();
    }

    public static void sendLoadFailEvent(@Nullable Context activity,
                                        @Nullable DataAdBean clientAdBean,
                                        @Nullable AdAnalysisInfo analysisExt,
                                        @Nullable Integer errorCode,
                                        @Nullable String errorMsg) {
        // adResult is passed as null, so a failure event never carries request_id. error and msg
        // are added afterwards, and error is null when no code is given.
        HashMap<String, String> eventParams = buildEventParams(clientAdBean, null, analysisExt);
        eventParams.put(AdEventKeys.KEY_ERROR, errorCode != null ? errorCode.toString() : null);
        eventParams.put(AdEventKeys.KEY_MSG, errorMsg);
        Analytics.getInstance()
                .createEvent(activity, "adv", AdEventNames.EVENT_AD_LOAD_FAIL)
                .setEventType("9")
                .setParams(eventParams)
                .report();
    }

    public static void sendRenderSuccessEvent(@Nullable Context activity,
                                             @Nullable AdResult adResult,
                                             @Nullable DataAdBean clientAdBean,
                                             @Nullable AdAnalysisInfo analysisExt) {
        // Render success and render failure send the same parameter set and differ only in the
        // event name.
        HashMap<String, String> eventParams = buildEventParams(clientAdBean, adResult, analysisExt);
        Analytics.getInstance()
                .createEvent(activity, "adv", AdEventNames.EVENT_AD_RENDER_SUCCESS)
                .setEventType("9")
                .setParams(eventParams)
                .report();
    }

    public static void sendRenderFailEvent(@Nullable Context activity,
                                          @Nullable AdResult adResult,
                                          @Nullable DataAdBean clientAdBean,
                                          @Nullable AdAnalysisInfo analysisExt) {
        HashMap<String, String> eventParams = buildEventParams(clientAdBean, adResult, analysisExt);
        Analytics.getInstance()
                .createEvent(activity, "adv", AdEventNames.EVENT_AD_RENDER_FAIL)
                .setEventType("9")
                .setParams(eventParams)
                .report();
    }

    public static void sendShowEvent(@Nullable Context activity,
                                    @Nullable AdResult adResult,
                                    @Nullable DataAdBean clientAdBean,
                                    @Nullable AdAnalysisInfo analysisExt) {
        // The show event is the only one reported with event type "3".
        HashMap<String, String> eventParams = buildEventParams(clientAdBean, adResult, analysisExt);
        Analytics.getInstance()
                .createEvent(activity, "adv", AdEventNames.EVENT_AD_SHOW)
                .setEventType("3")
                .setParams(eventParams)
                .report();
    }

    public static void sendClickEvent(@Nullable Context activity,
                                     @Nullable AdResult adResult,
                                     @Nullable DataAdBean clientAdBean,
                                     @Nullable AdAnalysisInfo analysisExt) {
        HashMap<String, String> eventParams = buildEventParams(clientAdBean, adResult, analysisExt);
        // Click and dislike selection share event type "1".
        Analytics.getInstance()
                .createEvent(activity, "adv", AdEventNames.EVENT_AD_CLICK)
                .setEventType("1")
                .setParams(eventParams)
                .report();
    }

    public static void sendCloseEvent(@Nullable Context activity,
                                     @Nullable AdResult adResult,
                                     @Nullable DataAdBean clientAdBean,
                                     @Nullable AdAnalysisInfo analysisExt) {
        HashMap<String, String> eventParams = buildEventParams(clientAdBean, adResult, analysisExt);
        // Close reuses the common parameters. Any close_type value comes from
        // AdAnalysisInfo.getCount, not from the closeType that AdListener.onAdClosed receives.
        Analytics.getInstance()
                .createEvent(activity, "adv", AdEventNames.EVENT_AD_CLOSE)
                .setEventType("9")
                .setParams(eventParams)
                .report();
    }

    public static void sendDislikeSelectEvent(@Nullable Context activity,
                                             @Nullable AdResult adResult,
                                             @Nullable DataAdBean clientAdBean,
                                             @Nullable AdAnalysisInfo analysisExt) {
        HashMap<String, String> eventParams = buildEventParams(clientAdBean, adResult, analysisExt);
        // Dislike reports the same parameters as a click, under its own event name.
        Analytics.getInstance()
                .createEvent(activity, "adv", AdEventNames.EVENT_AD_DISLIKE_SELECT)
                .setEventType("1")
                .setParams(eventParams)
                .report();
    }
}
