/*
 * Mutable holder for one entry shown through ClawView.showClawInfos. It bundles the advert plans,
 * a task, a switch flag, two counters and a title. Every field is nullable and starts as null
 * until its setter runs.
 */
package com.solrino.person.claw;

import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.person.claw.data.DataClawTask;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ClawInfo {
    /**
     * Stored with a wildcard type so that the setter accepts a list of any DataAdvertPlan subtype.
     */
    @Nullable
    private List<? extends DataAdvertPlan> adPlans;

    @Nullable
    private DataClawTask task;

    /**
     * Kept as a boxed Boolean, so "not set" (null) is distinct from false, and callers must
     * null-check it before unboxing.
     */
    @Nullable
    private Boolean switchOn;

    /**
     * Boxed, like limit, so a missing value stays null instead of reading as 0.
     */
    @Nullable
    private Integer num;

    @Nullable
    private Integer limit;

    @Nullable
    private String title;

    @Nullable
    public final List<DataAdvertPlan> getAdPlans() {
        // Returns the stored list itself under an unchecked cast, with no copy, so the caller sees
        // the same instance that was passed to setAdPlans.
        return (List<DataAdvertPlan>) adPlans;
    }

    public final void setAdPlans(@Nullable List<? extends DataAdvertPlan> list) {
        this.adPlans = list;
    }

    @Nullable
    public final DataClawTask getTask() {
        return task;
    }

    public final void setTask(@Nullable DataClawTask clawTask) {
        this.task = clawTask;
    }

    @Nullable
    public final Boolean getSwitchOn() {
        return switchOn;
    }

    public final void setSwitchOn(@Nullable Boolean switchOn) {
        this.switchOn = switchOn;
    }

    @Nullable
    public final Integer getNum() {
        return num;
    }

    public final void setNum(@Nullable Integer num) {
        this.num = num;
    }

    @Nullable
    public final Integer getLimit() {
        return limit;
    }

    public final void setLimit(@Nullable Integer limit) {
        this.limit = limit;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }
}
