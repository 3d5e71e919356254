/*
 * Two request modes, normal load and preload; their ordinals 0 and 1 line up with the LOAD_MODE
 * and PRE_LOAD_MODE ints in AdViewFactory.
 */
package com.solrino.sharedbox.ad.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 广告加载模式。
 */
public enum LoadMode {

    /** 正常请求模式 */
    LOAD,

    /** 预加载模式 */
    PRE_LOAD;

    private static final EnumEntries<LoadMode> entries = EnumEntriesKt.enumEntries(values());

    @org.jetbrains.annotations.NotNull
    public static EnumEntries<LoadMode> getEntries() {
        return entries;
    }
}
