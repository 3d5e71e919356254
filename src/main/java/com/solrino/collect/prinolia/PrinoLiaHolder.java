/*
 * Holds one shared instance and a static enabled flag that starts true; @JvmField exposes it as a
 * plain static field that any caller can change.
 */
package com.solrino.collect.prinolia;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class PrinoLiaHolder {

    @NotNull
    public static final PrinoLiaHolder INSTANCE = new PrinoLiaHolder();

    @JvmField
    public static boolean enabled = true;

    private PrinoLiaHolder() {}
}
