/*
 * Global, mutable login parameters: phone, password and verification-code lengths, a default
 * country code, a fallback drawable resource, an enabled flag and an optional token callback. The
 * @JvmField statics are read and written directly, so any change applies to every caller.
 */
package com.solrino.collect.login;

import androidx.annotation.DrawableRes;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginSettings {

    @NotNull public static final LoginSettings INSTANCE = new LoginSettings();

    @JvmField public static int defaultCountryCode = 86;

    @JvmField public static int phoneLength = 11;

    /** 非中国大陆手机号的长度范围 */
    @JvmField public static int foreignPhoneMinLength = 5;

    /**
     * Upper bound paired with foreignPhoneMinLength, so foreign numbers of 5 to 15 digits are in
     * range by default.
     */
    @JvmField public static int foreignPhoneMaxLength = 15;

    @JvmField public static int passwordMinLength = 7;

    @JvmField public static int passwordMaxLength = 15;

    @JvmField public static int verifyCodeLength = 6;

    /**
     * A value of -1 means no resource has been set.
     */
    @DrawableRes @JvmField public static int fallbackColorRes = -1;

    /**
     * isEnabled and setEnabled are instance methods but touch this static, so every instance,
     * INSTANCE included, shares one flag.
     */
    private static boolean enabled = true;

    private static @Nullable Callback2 callback;

    private LoginSettings() {}

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public static final @Nullable Callback2 getCallback() {
        return callback;
    }

    public static final void setCallback(@Nullable Callback2 value) {
        callback = value;
    }

    /**
     * Empty, so calling it has no effect.
     */
    @JvmStatic
    public static void init() {
    }

    public interface Callback2 {
        /**
         * The token passed in is declared non-null.
         */
        void onResult(@NotNull String token);
    }
}
