/*
 * Reports novel-detail click events through the shared Analytics instance, each as an action_topic
 * event of type 1 with the novel id and, for tag clicks, a tag id as parameters.
 */
package com.solrino.read.detail;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.read.analysis.ReaderParamKeys;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetailAnalytics {

    @NotNull
    public static final DetailAnalytics INSTANCE = new DetailAnalytics();

    private DetailAnalytics() {
    }

    public final void reportTopicClick(@Nullable Context context, @Nullable String novelId) {
        // Only the novel id is sent for the click_read event; a null id is kept as a null value.
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(ReaderParamKeys.Companion.getNovelId(), novelId);
        Analytics.getInstance().createEvent(context, "action_topic", "click_read").setType("1").setParams(linkedHashMap).report();
    }

    public final void reportNovelTagClick(@Nullable Context context, @Nullable String novelId, @Nullable String tagId) {
        // Map order is novel id then tag id, both keys taken from ReaderParamKeys.
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        ReaderParamKeys.Companion companion = ReaderParamKeys.Companion;
        linkedHashMap.put(companion.getNovelId(), novelId);
        linkedHashMap.put(companion.getTagId(), tagId);
        Analytics.getInstance().createEvent(context, "action_topic", "click_novel_tag").setType("1").setParams(linkedHashMap).report();
    }
}
