/*
 * Provides two SimpleDateFormat instances, one 24-hour and one 12-hour. Each is built on first
 * access through a Kotlin lazy and then reused.
 */
package com.solrino.read.utils;

import java.text.SimpleDateFormat;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class TimeFormats {

    @NotNull
    public static final TimeFormats INSTANCE = new TimeFormats();
    /**
     * Kotlin's lazy defaults to synchronized initialization, so each format is created once even
     * when the first calls are concurrent.
     */
    @NotNull
    private static final Lazy hour24Format$delegate = LazyKt.lazy(() -> createHour24Format());

    @NotNull
    private static final Lazy hour12Format$delegate = LazyKt.lazy(() -> createHour12Format());

    private TimeFormats() {
    }

    private static final SimpleDateFormat createHour24Format() {
        // Uses the default locale at the moment of creation.
        return new SimpleDateFormat("HH:mm");
    }

    private static final SimpleDateFormat createHour12Format() {
        // hh gives 01 to 12 with no AM/PM marker, so 13:05 formats as 01:05.
        return new SimpleDateFormat("hh:mm");
    }

    @NotNull
    public final SimpleDateFormat getTimeFormat24() {
        return (SimpleDateFormat) hour24Format$delegate.getValue();
    }

    @NotNull
    public final SimpleDateFormat getTimeFormat12() {
        return (SimpleDateFormat) hour12Format$delegate.getValue();
    }
}
