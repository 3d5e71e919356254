/*
 * Holds app-wide switches as public static fields: a long run of final boolean constants, one
 * final host string, and three booleans that are not final (mutableFlag01, mutableFlag02 and
 * newUserTaskDisabled). Nothing in the class reads or writes them itself. Other code reads the
 * fields directly by name, and only the three non-final ones can change while the app runs.
 */
package com.solrino.person;

/**
 * Fixed feature switches. Two of them are not final and can be changed at runtime.
 */
public class FeatureFlags {

    /**
     * Each static final boolean set from a literal is a compile-time constant, so the Java
     * compiler copies its value into the code that reads it. Changing one means rebuilding those
     * callers, and a false constant lets the compiler drop the branch it guards.
     */
    public static final boolean FLAG_01 = true;
    public static final boolean FLAG_02 = false;
    public static final boolean FLAG_03 = false;
    public static final boolean FLAG_04 = true;
    public static final boolean FLAG_05 = false;

    /**
     * Also a compile-time constant string, so its value is copied into each class that reads it
     * when that class is built.
     */
    public static final String HOST = "app.sample.example";
    public static final boolean FLAG_06 = true;
    public static final boolean FLAG_07 = false;
    public static final boolean FLAG_08 = true;
    public static final boolean FLAG_09 = false;
    public static final boolean FLAG_10 = false;
    public static final boolean FLAG_11 = true;
    public static final boolean FLAG_12 = true;

    public static final boolean FLAG_13 = true;
    public static final boolean FLAG_14 = true;
    public static final boolean FLAG_15 = false;
    public static final boolean FLAG_16 = true;
    public static final boolean FLAG_17 = true;
    public static final boolean FLAG_18 = false;

    public static final boolean FLAG_19 = false;
    public static final boolean FLAG_20 = true;
    public static final boolean FLAG_21 = false;
    public static final boolean FLAG_22 = true;
    public static final boolean FLAG_23 = true;
    /**
     * Not final, so any code can reassign it at runtime. It starts as true, and every read sees
     * whatever was last assigned, unlike the constants around it.
     */
    public static boolean mutableFlag01 = true;
    public static final boolean FLAG_24 = true;
    /**
     * Also reassignable at runtime, starting as true; the same rule applies to newUserTaskDisabled
     * below, which starts as false.
     */
    public static boolean mutableFlag02 = true;
    /**
     * When set, the menu's item 2 no longer shows the red point for an unfinished new-user task.
     */
    public static boolean newUserTaskDisabled = false;
    /**
     * Whether the teen-mode home shows its start icon (customer service), as the app's teen home does.
     */
    public static final boolean showStartIcon = true;
    public static final boolean FLAG_25 = false;
    public static final boolean FLAG_26 = true;
    public static final boolean FLAG_27 = true;
    public static final boolean FLAG_28 = false;
    public static final boolean FLAG_29 = true;

    public static final boolean FLAG_30 = true;
    public static final boolean FLAG_31 = false;
    public static final boolean FLAG_32 = true;
    public static final boolean FLAG_33 = false;
    public static final boolean FLAG_34 = false;

    public static final boolean FLAG_35 = false;
    public static final boolean FLAG_36 = true;

    public static final boolean FLAG_37 = true;
    public static final boolean FLAG_38 = true;
    public static final boolean FLAG_39 = false;
    public static final boolean FLAG_40 = true;
    public static final boolean FLAG_41 = true;
    public static final boolean FLAG_42 = true;

    public static final boolean FLAG_43 = false;
    public static final boolean FLAG_44 = false;
    public static final boolean FLAG_45 = true;
    public static final boolean FLAG_46 = true;
    public static final boolean FLAG_47 = false;

    public static final boolean FLAG_48 = true;
    public static final boolean FLAG_49 = true;

    public static final boolean FLAG_50 = false;
    public static final boolean FLAG_51 = false;
    public static final boolean FLAG_52 = false;
    public static final boolean FLAG_53 = false;
    public static final boolean FLAG_54 = false;
}
