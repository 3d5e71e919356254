/*
 * Holds four page-name strings for the login and password-setting pages as inlined compile-time
 * constants; the private constructor leaves INSTANCE as the only, stateless object.
 */
package com.solrino.collect.login;

import org.jetbrains.annotations.NotNull;

public final class PwdPageKeys {
    @NotNull
    public static final PwdPageKeys INSTANCE = new PwdPageKeys();

    @NotNull
    public static final String USER_LOGIN = "user_login";
    @NotNull
    public static final String SETPWD_VERIFY = "setpwd_verify";
    @NotNull
    public static final String SETPWD_NEW = "setpwd_new";
    @NotNull
    public static final String SETTING_PASSWORD = "setting_password";

    private PwdPageKeys() {
    }
}
