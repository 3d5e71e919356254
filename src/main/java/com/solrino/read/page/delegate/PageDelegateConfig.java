/*
 * Holds three fixed float thresholds in ascending order, 25, 27.5 and 30; the middle one lies
 * exactly halfway between the other two.
 */
package com.solrino.read.page.delegate;

import org.jetbrains.annotations.NotNull;

/**
 * Page delegate threshold constants.
 */
public final class PageDelegateConfig {
    public static final float THRESHOLD_LOW = 25f;
    public static final float THRESHOLD_MID = 27.5f;
    public static final float THRESHOLD_HIGH = 30f;

    @NotNull
    public static final PageDelegateConfig INSTANCE = new PageDelegateConfig();

    private PageDelegateConfig() {
    }
}
