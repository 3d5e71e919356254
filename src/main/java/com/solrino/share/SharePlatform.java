/*
 * Defines the platform codes and maps a code back to the name of its constant. Variants sit just
 * below their base code, for example WECHAT -200000, WECHAT_MOMENTS -200001 and
 * WECHAT_MINI_PROGRAM -200002, so the exact code tells the variant apart. The private constructor
 * leaves INSTANCE as the only instance made here.
 */
package com.solrino.share;

/**
 * Description 固定三方平台定义
 */
public final class SharePlatform {
    public static final int UNKNOWN = -1;
    public static final int WEIBO = -100000;
    public static final int WEIBO_WEB = -100001;
    public static final int WECHAT = -200000;
    public static final int WECHAT_MOMENTS = -200001;
    public static final int WECHAT_MINI_PROGRAM = -200002;
    public static final int QQ = -300000;
    public static final int QZONE = -300001;
    public static final int GOOGLE = -400000;
    public static final int FACEBOOK = -500000;
    public static final int TWITTER = -600000;
    public static final int LINE = -700000;
    public static final int TIKTOK = -800000;
    @org.jetbrains.annotations.NotNull
    public static final SharePlatform INSTANCE = new SharePlatform();

    private SharePlatform() {
    }

    /**
     * Switches on the raw literal values of the constants above, so a newly added constant also
     * needs its own case here. Example: toName(-300001) gives "QZONE". Both UNKNOWN (-1) and any
     * unlisted code fall through to "EMPTY" and never to null, so toName(0) and toName(-1) return
     * the same text.
     */
    @org.jetbrains.annotations.NotNull
    public static String toName(int platform) {
        String name;
        switch (platform) {
            case -800000:
                name = "TIKTOK";
                break;
            case -700000:
                name = "LINE";
                break;
            case -600000:
                name = "TWITTER";
                break;
            case -500000:
                name = "FACEBOOK";
                break;
            case -400000:
                name = "GOOGLE";
                break;
            case -300001:
                name = "QZONE";
                break;
            case -300000:
                name = "QQ";
                break;
            case -200002:
                name = "WECHAT_MINI_PROGRAM";
                break;
            case -200001:
                name = "WECHAT_MOMENTS";
                break;
            case -200000:
                name = "WECHAT";
                break;
            case -100001:
                name = "WEIBO_WEB";
                break;
            case -100000:
                name = "WEIBO";
                break;
            case -1:
            default:
                name = "EMPTY";
        }

        return name;
    }
}
