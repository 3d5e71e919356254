/*
 * Reports the catalogue-show analytics event for a novel through the shared Analytics instance.
 */
package com.solrino.read.accesory.catalog;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.read.analysis.ReaderParamKeys;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CatalogAnalytics {

    @NotNull
    public static final CatalogAnalytics INSTANCE = new CatalogAnalytics();

    private CatalogAnalytics() {
    }

    public final void reportCatalogShow(@Nullable Context context, @Nullable String novelId, @Nullable String novelType) {
        // Insertion order is kept, novel id first then novel type; null ids are stored as null
        // values.
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        ReaderParamKeys.Companion companion = ReaderParamKeys.Companion;
        linkedHashMap.put(companion.getNovelId(), novelId);
        linkedHashMap.put(companion.getNovelType(), novelType);
        // The event is created with group consume, name catalogue_show and type 3, then reported
        // at once.
        Analytics.getInstance().createEvent(context, "consume", "catalogue_show").setType("3").setParams(linkedHashMap).report();
    }
}
