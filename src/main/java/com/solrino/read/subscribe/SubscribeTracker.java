/*
 * Builds and commits analytics events in the consume category for auto subscribe clicks, consume
 * results, and the custom and batch unlock screens. Each method fills an ordered map with the
 * novel id, the type and the source page, then sends it with its own area id and event type. The
 * source page always comes from getPageSource, so all four methods read fromIndex by one shared
 * rule.
 */
package com.solrino.read.subscribe;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.read.analysis.ReaderParamKeys;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订阅相关埋点上报工具
 */
public final class SubscribeTracker {
    @NotNull
    public static final SubscribeTracker INSTANCE = new SubscribeTracker();

    /**
     * STATUS_SUBSCRIBED and STATUS_CONSUMED both hold "1"; trackAutoSubscribe uses STATUS_CONSUMED
     * as its event type.
     */
    @NotNull
    public static final String STATUS_SUBSCRIBED = "1";

    @NotNull
    public static final String STATUS_CONSUMED = "1";

    @NotNull
    public static final String STATUS_UNSUBSCRIBED = "0";

    private SubscribeTracker() {
    }

    /**
     * 自动订阅开关上报
     */
    public final void trackAutoSubscribe(@Nullable Context context, @Nullable String novelId, @Nullable String novelType, long fromIndex) {
        String trackAreaId = "click_auto_subscribe";
        // LinkedHashMap keeps the parameters in insertion order: novel id, then type, then source
        // page.
        Map<String, String> map = new LinkedHashMap<>();
        map.put(ReaderParamKeys.Companion.getNovelId(), novelId);
        map.put(ReaderParamKeys.Companion.getType(), novelType);
        map.put(ReaderParamKeys.Companion.getSourcePage(), getPageSource(fromIndex));
        Analytics.getInstance().newEvent(context, "consume", trackAreaId).setEventType(STATUS_CONSUMED).setParams(map).commit();
    }

    /**
     * Any positive fromIndex maps to the read page, while zero or a negative value maps to the
     * detail page. For example, 3 gives "novel_read_page" and 0 gives "novel_detail".
     */
    @NotNull
    public final String getPageSource(long fromIndex) {
        return fromIndex > 0L ? "novel_read_page" : "novel_detail";
    }

    public final void trackConsumeResult(@Nullable Context context, @Nullable String novelId, @Nullable String novelType, @Nullable String resultStatus, long fromIndex) {
        String trackAreaId = "consume_result";
        Map<String, String> map = new LinkedHashMap<>();
        // Unlike the other methods, this one puts the result status first, then stores novelId and
        // novelType under the consume id and consume type keys, and sends event type 8.
        map.put(ReaderParamKeys.Companion.getResult(), resultStatus);
        map.put(ReaderParamKeys.Companion.getConsumeId(), novelId);
        map.put(ReaderParamKeys.Companion.getConsumeType(), novelType);
        map.put(ReaderParamKeys.Companion.getSourcePage(), getPageSource(fromIndex));
        Analytics.getInstance().newEvent(context, "consume", trackAreaId).setEventType("8").setParams(map).commit();
    }

    public final void trackCustomUnlockShow(@Nullable Context context, @Nullable String novelId, @Nullable String novelType, long fromIndex) {
        String trackAreaId = "custom_unlock_page_show";
        Map<String, String> map = new LinkedHashMap<>();
        map.put(ReaderParamKeys.Companion.getNovelId(), novelId);
        // The unlock show events store the type under the novel type key, while trackAutoSubscribe
        // uses the plain type key.
        map.put(ReaderParamKeys.Companion.getNovelType(), novelType);
        map.put(ReaderParamKeys.Companion.getSourcePage(), getPageSource(fromIndex));
        Analytics.getInstance().newEvent(context, "consume", trackAreaId).setEventType("7").setParams(map).commit();
    }

    public final void trackBatchUnlockShow(@Nullable Context context, @Nullable String novelId, @Nullable String novelType, long fromIndex) {
        String trackAreaId = "batch_unlock_show";
        Map<String, String> map = new LinkedHashMap<>();
        map.put(ReaderParamKeys.Companion.getNovelId(), novelId);
        map.put(ReaderParamKeys.Companion.getNovelType(), novelType);
        map.put(ReaderParamKeys.Companion.getSourcePage(), getPageSource(fromIndex));
        // Sends the same parameters as the custom unlock event, but with event type 3 instead of
        // 7.
        Analytics.getInstance().newEvent(context, "consume", trackAreaId).setEventType("3").setParams(map).commit();
    }
}
