/*
 * Defines string keys for IM analytics event parameters; the values are plain key names that
 * callers attach to events.
 */
package com.solrino.im.analytics;

/**
 * IM 相关统计key
 */
public class ImAnalyticsKeys {

    public static final String REDPOINT_KEY = "redpoint";
    /**
     * 消息类型
     */
    public static final String MESSAGE_TYPE_KEY = "messageType";
    public static final String VIRTUAL_LOVE_MESSAGE_KEY = "virtualLovemessage";
    /**
     * im场景
     */
    public static final String IM_SCHEME_KEY = "imScheme";
    /**
     * im文本内容
     */
    public static final String MESSAGE_TXT_KEY = "messagetxt";
    /**
     * 主播id
     */
    public static final String ANCHOR_ID_KEY = "anchorId";

}
