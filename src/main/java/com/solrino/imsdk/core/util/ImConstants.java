/*
 * Holds the SDK's shared settings in one place: fixed key strings and mode numbers, plus mutable
 * public statics for the server address, session token, connection flags and counters that any
 * class can read or overwrite at run time.
 */
package com.solrino.imsdk.core.util;

public class ImConstants {

    // 服务器配置
    public static String DEFAULT_SERVER_URL = "http://203.0.113.10:38080";
    /**
     * Starts and ends with a slash, so it sits between a base URL without a trailing slash and an
     * endpoint name with no further separators.
     */
    public static final String API_VERSION_PATH = "/2/";

    /**
     * 服务器地址
     */
    public static String serverHost = "";

    /**
     * 会话 token
     */
    public static String sessionToken;

    // 请求模式
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    // 配置键
    public static final String USER_AGENT = "user_agent";
    public static final String DEVICE_ID = "device_id";
    public static final String WM = "wm";
    public static final String FROM = "from";
    public static final String VP = "vp";
    public static final String AUTHORIZATION = "authorization";
    public static final String APP_KEY = "appkey";

    public static final String IM_SERVER_HOST_KEY = "im_server_host";
    public static final String NEED_SSL = "need_ssl";
    public static final String IS_CHAT_ROOM = "is_chat_room";
    public static final String REQUEST_URL = "request_url";
    public static final String REQUEST_PORT = "request_port";
    public static final String WEIBO_LIVE_IM_APPKEY = "weibo_live_im_appkey";

    // 扩展字段
    public static final String EXT_RESP = "extResp";

    // 连接状态
    public static boolean connected = false;
    public static boolean loggedIn = false;
    public static long lastConnectTime = 0;

    // 统计信息
    public static long lastHeartbeatTime = 0;
    public static int retryCount = 0;
    public static int reconnectAttempts = 0;

    // 错误信息
    public static String lastError = "";

    // 服务器URL
    public static String currentServerUrl = null;
}
