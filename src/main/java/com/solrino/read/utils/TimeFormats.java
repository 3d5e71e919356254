package com.solrino.read.utils;

import java.text.SimpleDateFormat;

import kotlin.Lazy;
import kotlin.LazyKt;

import oj.d_2;

public final class TimeFormats {

    @d_2
    public static final TimeFormats INSTANCE = new TimeFormats();
    /**
     * Each format is built on first access; every caller then shares one SimpleDateFormat, which
     * is not thread-safe.
     */
    @d_2
    private static final Lazy hour24Format$delegate = LazyKt.lazy(() -> createHour24Format());

    @d_2
    private static final Lazy hour12Format$delegate = LazyKt.lazy(() -> createHour12Format());

    private TimeFormats() {
    }

    private static final SimpleDateFormat createHour24Format() {
        return new SimpleDateFormat("HH:mm");
    }

    private static final SimpleDateFormat createHour12Format() {
        // hh runs 01 to 12 with no AM/PM mark, so 13:05 prints as 01:05.
        return new SimpleDateFormat("hh:mm");
    }

    @d_2
    public final SimpleDateFormat getTimeFormat24() {
        return (SimpleDateFormat) hour24Format$delegate.getValue();
    }

    @d_2
    public final SimpleDateFormat getTimeFormat12() {
        return (SimpleDateFormat) hour12Format$delegate.getValue();
    }
}
