/*
 * Defines the parameter key strings attached to login events as constants without behaviour. They
 * cover send and login status, failure cause, timing, platform, user ids and page source. Values
 * mix snake_case, camelCase and run-together forms, for example "login_status", "isLogout" and
 * "pagetype", so a key cannot be rebuilt from its constant name and must be used exactly as
 * written. The constants are inlined into callers at compile time, and the private constructor
 * with the eager INSTANCE leaves one stateless object.
 */
package com.solrino.collect.login;

import org.jetbrains.annotations.NotNull;

public final class LoginParamKeys {
    @NotNull
    public static final LoginParamKeys INSTANCE = new LoginParamKeys();

    @NotNull
    public static final String TOUCH_SOURCE = "touch_source";
    @NotNull
    public static final String SEND_STATUS = "send_status"; //发送状态
    @NotNull
    public static final String LOGIN_STATUS = "login_status"; //登录状态
    @NotNull
    public static final String CODE_IS_FILL = "code_is_fill"; // 是否填充验证码
    @NotNull
    public static final String CAUSE_FAILURE = "cause_failure"; //失败原因
    @NotNull
    public static final String IS_LOGOUT = "isLogout"; // 登出
    @NotNull
    public static final String MSG_CODE = "msg_code"; //错误代码
    @NotNull
    public static final String RETRY_SEND_COUNT = "retry_send_count"; //重新发送次数
    @NotNull
    public static final String RECEIVE_TIME = "receive_time"; //收到验证码的时间
    @NotNull
    public static final String IS_AUTH_READ_SMS = "isAuthReadSMS"; //是否授权读取短信
    @NotNull
    public static final String ENTER_CODE_TIME = "enter_code_time"; //输入验证码的时间
    @NotNull
    public static final String THIRD_PLATFORM = "third_platform"; //第三方平台
    @NotNull
    public static final String IS_NEW_USER = "is_new_user"; //是新用户还是老用户
    @NotNull
    public static final String IS_TOKEN_VALID = "isTokenValid"; // token有效性
    @NotNull
    public static final String PHONE_NUMBER = "phone_number"; // 手机号
    @NotNull
    public static final String PASSWORD = "password"; // 密码
    @NotNull
    public static final String TOKEN = "token"; //token
    @NotNull
    public static final String SELECT_PRIVACY = "select_privacy"; //是否勾选隐私声明
    @NotNull
    public static final String IS_INTERCEPT = "is_intercept"; //是否拦截
    @NotNull
    public static final String IS_SUCCESS_AUTH = "isSuccessAuth"; // 是否授权成功
    @NotNull
    public static final String QUICK_LOGIN_TYPE = "quick_login_type"; // 快捷登录类型
    /**
     * ANCHOR_ID, VISITOR_ID and UID are separate keys, so a visitor id and a signed-in user id go
     * under different names.
     */
    @NotNull
    public static final String ANCHOR_ID = "anchor_id"; //主播id
    @NotNull
    public static final String VISITOR_ID = "visitor_id"; //游客id
    @NotNull
    public static final String UID = "uid"; //用户id
    /**
     * QQ through GOOGLE each hold a single lowercase word rather than a descriptive key like the
     * constants around them, and all four values differ from every other constant here.
     */
    @NotNull
    public static final String QQ = "qq"; // qq
    @NotNull
    public static final String WECHAT = "wechat";// 微信
    @NotNull
    public static final String WEIBO = "weibo"; // 微博
    @NotNull
    public static final String GOOGLE = "google";// google
    @NotNull
    public static final String LOGIN_TYPE = "login_type";//登录方式
    @NotNull
    public static final String IS_SUCCESS = "is_success"; // 是否成功
    @NotNull
    public static final String ERROR_CODE = "error_code"; // 错误code
    @NotNull
    public static final String MESSAGE = "message"; // 消息
    @NotNull
    public static final String FROM_TYPE = "fromType"; //从什么地方打开登录页
    @NotNull
    public static final String CONTENT_TYPE = "contentType"; //内容类型
    @NotNull
    public static final String PAGE_TYPE = "pagetype"; //页面类型


    /**
     * Private, so the only object is INSTANCE.
     */
    private LoginParamKeys() {
    }
}
