/*
 * Collects login-flow event key strings as constants with no behaviour. They cover page display,
 * verification-code sending and entry, password, one-key, linked and third-party login. Many names
 * look alike but hold different values, so a key must be chosen by its exact value rather than by
 * a similar-looking name. Every value is a compile-time constant that Java inlines into the
 * classes reading it, so changing one needs those callers rebuilt. The private constructor and the
 * eager INSTANCE leave one stateless object.
 */
package com.solrino.collect.login;

import org.jetbrains.annotations.NotNull;

public final class LoginEventKeys {
    /**
     * Sole instance, created at class load; the class holds no instance state.
     */
    @NotNull
    public static final LoginEventKeys INSTANCE = new LoginEventKeys();

    /**
     * KEY_LINK_WINDOW_SHOW, LINK_LOGIN_WINDOW_SHOW and LINK_WINDOW_SHOW are three distinct
     * strings; none is an alias of another.
     */
    @NotNull
    public static final String KEY_LINK_WINDOW_SHOW = "key_link_window_show";
    @NotNull
    public static final String LINK_LOGIN_WINDOW_SHOW = "link_login_window_show"; // 关联登录页面展示
    @NotNull
    public static final String CLICK_OTHER_PHONE_NUMBER_LINK_BUTTON = "click_other_phone_number_link_button";
    @NotNull
    public static final String LINK_WINDOW_SHOW = "link_window_show";
    @NotNull
    public static final String CLICK_LINK_BUTTON = "click_link_button";
    /**
     * A different value from CLICK_IDENTIFYCODE_LOGIN further down, although both carry the same
     * note.
     */
    @NotNull
    public static final String CLICK_VERIFY_CODE_LOGIN = "click_verify_code_login"; //点击验证码登录
    @NotNull
    public static final String CLICK_SEND_CONNECT_VERIFY_CODE = "click_send_connect_verify_code"; //点击发送链接登录验证码
    @NotNull
    public static final String REQUEST_USER_VERIFY = "request_user_verify"; //请求发送验证码接口
    /**
     * Distinct from CLICK_SEND_VERIFICATION_CODE and STATISTICS_CLICK_CODE_SEND, which carry the
     * same note but hold other strings.
     */
    @NotNull
    public static final String CLICK_SEND_VERIFY_CODE = "click_send_verify_code"; //点击发送验证码
    @NotNull
    public static final String REQUEST_NEWUSER_VERIFY = "request_newuser_verify"; //新用户请求发送验证码接口
    @NotNull
    public static final String STATISTICS_CODE_RECEIVE_UPLOAD = "statistics_code_receive_upload"; //记录用户收到验证码的时间
    @NotNull
    public static final String STATISTICS_SHOW_LOGIN_VIEW = "statistics_show_login_view"; //显示登录页面
    @NotNull
    public static final String STATISTICS_APP_VISITOR_LAUNCH = "statistics_app_visitor_launch"; //游客启动app
    @NotNull
    public static final String STATISTICS_LOGIN_CLOSE = "statistics_login_close"; //关闭登录页面
    @NotNull
    public static final String STATISTICS_QUICK_LOGIN_INIT = "statistics_quick_login_init"; //快捷登录初始化
    @NotNull
    public static final String STATISTICS_CLICK_CODE_SEND = "statistics_click_code_send"; //点击发送验证码
    @NotNull
    public static final String STATISTICS_SUCCESS_CODE_TIME = "statistics_success_code_time";
    @NotNull
    public static final String STATISTICS_REQUEST_CODE_SEND = "statistics_request_code_send"; //请求验证码
    @NotNull
    public static final String STATISTICS_CODE_LOGIN = "statistics_code_login"; //验证码登录
    @NotNull
    public static final String STATISTICS_THIRD_PLATFORM_LOGIN = "statistics_third_platform_login"; //第三方登录
    @NotNull
    public static final String STATISTICS_LOGIN_SUCCESS = "statistics_login_success"; //登录成功
    @NotNull
    public static final String STATISTICS_PRIVACY_CLICK = "statistics_privacy_click"; //隐私声明点击
    @NotNull
    public static final String STATISTICS_PASSWORD_LOGIN = "statistics_password_login"; //密码登录
    @NotNull
    public static final String CLICK_PASSWORD_FORGET = "click_password_forget"; //点击忘记密码
    @NotNull
    public static final String CLICK_PASSWORD_LOGIN = "click_password_login"; //点击密码登录按钮
    @NotNull
    public static final String CLICK_IDENTIFYCODE_LOGIN = "click_identifycode_login"; //点击验证码登录
    @NotNull
    public static final String CLICK_WEIXIN_LOGIN = "click_weixin_login"; //点击微信登录
    @NotNull
    public static final String CLICK_WEIBO_LOGIN = "click_weibo_login"; //点击微博登录
    @NotNull
    public static final String CLICK_QQ_LOGIN = "click_QQ_login"; //点击QQ登录
    @NotNull
    public static final String CLICK_GOOGLE_LOGIN = "click_Google_login"; //点击Google登录
    /**
     * Its value is CLICK_SEND_VERIFICATION_CODE's value with "_detailed" appended, so any prefix
     * match on the shorter key would also match this one.
     */
    @NotNull
    public static final String CLICK_SEND_VERIFICATION_CODE_DETAILED = "click_send_erification_code_detailed"; //点击发送验证码更多详情
    @NotNull
    public static final String INPUT_VERIFICATION_CODE = "input_verification_code"; //输入验证码
    @NotNull
    public static final String CLICK_THIRD_LOGIN = "click_third_login"; //点击第三方登录
    @NotNull
    public static final String THIRD_LOGIN_RESULT = "third_login_result"; //第三方登录结果
    @NotNull
    public static final String CLICK_SEND_VERIFICATION_CODE = "click_send_erification_code"; //点击发送验证码
    @NotNull
    public static final String CLICK_KEY_LINK_BUTTON = "click_key_link_button";
    @NotNull
    public static final String CLICK_LINK_LOGIN_BUTTON = "click_link_login_button"; //点击关联登录按钮
    /**
     * Separate from STATISTICS_QUICK_LOGIN_INIT; the two strings share only a prefix.
     */
    @NotNull
    public static final String STATISTICS_QUICK_LOGIN = "statistics_quick_login";
    @NotNull
    public static final String USER_VERIFY_SHOW_V1 = "user_verify_show_v1";
    @NotNull
    public static final String CLICK_ONE_KEY_VERIFY = "click_one_key_verify";
    @NotNull
    public static final String CLICK_ONE_KEY_CONNECT = "click_one_key_connect"; //一键关联
    @NotNull
    public static final String DEFAULT_FOCUS_SUCCESS = "defaultfocus_success";
    @NotNull
    public static final String UPDATE_USERINFO_ERROR = "update_userinfo_error";
    @NotNull
    public static final String THIRD_AUTH_RESULT = "third_shouquan_result"; //第三方授权结果
    @NotNull
    public static final String USER_LOGIN_SHOW = "user_login_show";
    /**
     * Its value has an underscore that LoginClickEvents.CLICK_OTHERWAYS_LOGIN lacks, so the two
     * name different events.
     */
    @NotNull
    public static final String CLICK_OTHER_WAYS_LOGIN = "click_other_ways_login"; //其他方式登录
    @NotNull
    public static final String STATISTICS_REQUEST_LOGIN = "statistics_request_login"; //请求登录
    /**
     * Not the same string as LoginClickEvents.ONE_CLICK_LOGIN; the words come in a different
     * order.
     */
    @NotNull
    public static final String CLICK_ONE_KEY_LOGIN = "click_one_key_login"; //一键登录
    @NotNull
    public static final String ONE_KEY_LOGIN_SHOW = "one_key_login_show"; //一键登录展示

    /**
     * Private, so INSTANCE stays the only object.
     */
    private LoginEventKeys() {
    }
}
