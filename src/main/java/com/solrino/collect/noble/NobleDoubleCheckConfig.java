/*
 * Holds one shared instance and a single string key constant; the private constructor keeps
 * INSTANCE the only object of this class.
 */
package com.solrino.collect.noble;

import org.jetbrains.annotations.NotNull;

/**
 * 展示爵位二次弹窗配置管理
 */
public final class NobleDoubleCheckConfig {

    private NobleDoubleCheckConfig() {

    }

    @NotNull
    public static final NobleDoubleCheckConfig INSTANCE = new NobleDoubleCheckConfig();

    /** 二次弹窗 key 值 */
    @NotNull
    public static final String DOUBLE_CHECK_KEY = "show_join_noble_double_check";
}
