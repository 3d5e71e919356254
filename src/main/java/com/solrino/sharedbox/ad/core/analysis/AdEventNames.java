/*
 * Event names that AdAnalytics passes to Analytics.createEvent under category "adv". Each of the
 * eight names is used by exactly one send method, so a new event needs both a name here and a
 * method there. The private constructor leaves INSTANCE as the only object.
 */
package com.solrino.sharedbox.ad.core.analysis;

/**
 * 广告 SDK 公共事件名。
 */
public final class AdEventNames {

    private AdEventNames() {
    }

    /** 事件名：广告加载成功。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String EVENT_AD_LOAD_SUCCESS = "csj_ad_load_success";
    /** 事件名：广告加载失败。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String EVENT_AD_LOAD_FAIL = "csj_ad_load_fail";
    /** 事件名：广告渲染成功。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String EVENT_AD_RENDER_SUCCESS = "csj_ad_render_success";
    /** 事件名：广告渲染失败。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String EVENT_AD_RENDER_FAIL = "csj_ad_render_fail";
    /** 事件名：广告曝光。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String EVENT_AD_SHOW = "csj_ad_show";
    /** 事件名：广告点击。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String EVENT_AD_CLICK = "csj_ad_click";
    /** 事件名：不喜欢选择。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String EVENT_AD_DISLIKE_SELECT = "csj_ad_dislike_select";
    /** 事件名：广告关闭。value={@value} */
    @org.jetbrains.annotations.NotNull
    public static final String EVENT_AD_CLOSE = "csj_ad_close";

    /**
     * INSTANCE is declared after the names, but because the names are compile-time constants,
     * their values do not depend on the order of static initialization.
     */
    @org.jetbrains.annotations.NotNull
    public static final AdEventNames INSTANCE = new AdEventNames();
}
