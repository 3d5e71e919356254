/*
 * String keys for the parameter map that AdAnalytics sends with each ad event; each value is the
 * field name as reported, so changing one renames that field in every report. In AdAnalytics,
 * KEY_USER, KEY_CONTENT_ID, KEY_BIZ_TYPE and KEY_CLOSE_TYPE carry the adId, timestamp, position
 * and count from AdAnalysisInfo. KEY_ERROR and KEY_MSG appear only on load-fail events. The
 * private constructor leaves INSTANCE as the only object.
 */
package com.solrino.sharedbox.ad.core.analysis;

/**
 * 统一管理广告相关事件上报字段。
 */
public final class AdEventKeys {
    private AdEventKeys() {

    }
    @org.jetbrains.annotations.NotNull
    public static final AdEventKeys INSTANCE = new AdEventKeys();
    /** key：广告场景ID。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_SCENE_ID = "scene_id";

    /** key：穿山甲广告类型。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_CSJ_AD_TYPE = "csj_ad_type";
    /** key：广告配置的 code_id。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_CODE_ID = "code_id";
    /** key：穿山甲请求ID。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_REQUEST_ID = "request_id";
    /** key：用户。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_USER = "user";
    /** key：内容ID。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_CONTENT_ID = "content_id";
    /** key：业务类型。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_BIZ_TYPE = "biz_type";
    /** key：广告关闭类型。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_CLOSE_TYPE = "close_type";
    /** key：错误码。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_ERROR = "error";
    /** key：错误信息。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String KEY_MSG = "msg";
}
