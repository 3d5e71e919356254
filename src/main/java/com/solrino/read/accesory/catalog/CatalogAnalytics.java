package com.solrino.read.accesory.catalog;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.read.analysis.ReaderParamKeys;

import java.util.LinkedHashMap;
import java.util.Map;

import oj.d_2;
import oj.e_2;

public final class CatalogAnalytics {

    @d_2
    public static final CatalogAnalytics INSTANCE = new CatalogAnalytics();

    private CatalogAnalytics() {
    }

    /**
     * Reports catalogue_show in the consume category with type "3". LinkedHashMap keeps the novel
     * id ahead of the novel type in the params.
     */
    public final void reportCatalogShow(@e_2 Context context, @e_2 String novelId, @e_2 String novelType) {
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        ReaderParamKeys.Companion companion = ReaderParamKeys.Companion;
        linkedHashMap.put(companion.getNovelId(), novelId);
        linkedHashMap.put(companion.getNovelType(), novelType);
        Analytics.getInstance().createEvent(context, "consume", "catalogue_show").setType("3").setParams(linkedHashMap).report();
    }
}
