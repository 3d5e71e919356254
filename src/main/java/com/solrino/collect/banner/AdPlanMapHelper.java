/*
 * Copies a plan's id, idea id and resource location into a string map as analytics parameters,
 * each converted with String.valueOf; the resource location goes under the adv_type key.
 */
package com.solrino.collect.banner;

import com.solrino.data.adv.DataAdvertPlan;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class AdPlanMapHelper {

    /**
     * 填充计划相关参数
     */
    public static final void fillPlanParams(@Nullable DataAdvertPlan plan,
            @Nullable HashMap<String, String> map) {
        // A null plan or null map writes nothing, so callers can pass either without checking.
        if (plan == null || map == null) {
            return;
        }

        map.put(ParamKeys.PLAN_ID, String.valueOf(plan.getId()));
        map.put(ParamKeys.IDEA_ID, String.valueOf(plan.getIdeaId()));
        map.put(ParamKeys.ADV_TYPE, String.valueOf(plan.getResourceLocation()));
    }
}
