/*
 * Exposes one public string prefix constant and a single shared instance; the private constructor
 * stops any other code from creating more.
 */
package com.solrino.sharedbox.live;

public final class LiveGiftBanner {

    public static final String GIFT_BANNER_JUMP_PREFIX = "giftBannerJump_";

    public static final LiveGiftBanner INSTANCE = new LiveGiftBanner();

    private LiveGiftBanner() {
    }
}
