/*
 * Holds the string names of login click events as public static final constants, with no behaviour
 * of its own. Each value is a compile-time constant, so Java copies it into every class that reads
 * it, and a changed value only reaches those callers once they are recompiled. The private
 * constructor and the eager INSTANCE field leave one object of this class, which carries no state.
 */
package com.solrino.collect.login;

import org.jetbrains.annotations.NotNull;

public final class LoginClickEvents {

    /**
     * Built while the class initialises; it has no instance fields, so it adds nothing beyond the
     * static constants.
     */
    @NotNull
    public static final LoginClickEvents INSTANCE = new LoginClickEvents();

    @NotNull
    public static final String SHOW_LOGIN = "show_login";
    @NotNull
    public static final String REGISTER = "__register";
    @NotNull
    public static final String CLICK_LOGIN_WEIBO_FAILED_0 = "click_login_weibo_failed_0";
    @NotNull
    public static final String CLICK_LOGIN_WEIBO_FAILED_1 = "click_login_weibo_failed_1";
    @NotNull
    public static final String CLICK_LOGIN_WEIXIN = "click_login_weixin";
    @NotNull
    public static final String CLICK_LOGIN_WEIXIN_SUCCESS = "click_login_weixin_success";

    @NotNull
    public static final String CLICK_LOGIN_WEIXIN_FAILED_0 = "click_login_weixin_failed_0";
    @NotNull
    public static final String CLICK_LOGIN_WEIXIN_FAILED_1 = "click_login_weixin_failed_1";
    @NotNull
    public static final String CLICK_LOGIN_QQ = "click_login_qq";
    @NotNull
    public static final String CLICK_LOGIN_QQ_SUCCESS = "click_login_qq_success";
    @NotNull
    public static final String CLICK_LOGIN_QQ_FAILED_0 = "click_login_qq_failed_0";
    @NotNull
    public static final String CLICK_LOGIN_QQ_FAILED_1 = "click_login_qq_failed_1";
    /**
     * For this platform only the _1 failure name and the success name exist here; there is no
     * plain click constant or _0 failure constant to pair with them.
     */
    @NotNull
    public static final String CLICK_LOGIN_GOOGLE_FAILED_1 = "click_login_google_failed_1";
    @NotNull
    public static final String CLICK_LOGIN_GOOGLE_SUCCESS = "click_login_google_success";
    @NotNull
    public static final String CLICK_LOGIN_WEIBO = "click_login_weibo";
    @NotNull
    public static final String CLICK_LOGIN_WEIBO_SUCCESS = "click_login_weibo_success";
    @NotNull
    public static final String CLICK_LOGIN_WEIBO_FAILED = "click_login_weibo_failed";
    @NotNull
    public static final String CLICK_LOGIN_TEL = "click_llogin_tel";
    @NotNull
    public static final String CLICK_LOGIN_TEL_SUCCESS = "click_llogin_tel_success";
    @NotNull
    public static final String CLICK_LOGIN_TEL_FAILED = "click_llogin_tel_failed";
    @NotNull
    public static final String CLICK_VERIFICATION_CODE = "click_verificationcode";
    @NotNull
    public static final String CLICK_VERIFICATION_CODE_FAILED = "click_verificationcode_failed";
    @NotNull
    public static final String CLICK_VERIFICATION_CODE_SUCCESS = "click_verificationcode_success";
    @NotNull
    public static final String INPUT_VERIFICATION_CODE_SUCCESS = "input_verificationcode_success";
    @NotNull
    public static final String REQUEST_TC_SDK_LOGIN = "request_tcsdklogin";
    @NotNull
    public static final String ONE_CLICK_LOGIN = "one_click_login";
    /**
     * Not interchangeable with LoginEventKeys.CLICK_OTHER_WAYS_LOGIN, whose value has an extra
     * underscore between "other" and "ways".
     */
    @NotNull
    public static final String CLICK_OTHERWAYS_LOGIN = "click_otherways_login";

    private LoginClickEvents() {
    }
}
