/*
 * Defines channel codes: -1 for unknown and one negative multiple of 100000 per channel. These are
 * the same base values SharePlatform uses; SharePlatform also adds variants just below each base.
 */
package com.solrino.share;

/**
 * Description 分享渠道标识定义
 */
public final class ShareChannel {
    public static final int UNKNOWN = -1;
    public static final int WEIBO = -100000;
    public static final int WECHAT = -200000;
    public static final int QQ = -300000;
    public static final int GOOGLE = -400000;
    public static final int FACEBOOK = -500000;
    public static final int TWITTER = -600000;
    public static final int LINE = -700000;
    public static final int TIKTOK = -800000;
    @org.jetbrains.annotations.NotNull
    public static final ShareChannel INSTANCE = new ShareChannel();

    private ShareChannel() {
    }
}
