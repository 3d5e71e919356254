/*
 * Holds the string keys used in banner analytics parameter maps, as static constants on a class
 * whose only instance is INSTANCE.
 */
package com.solrino.collect.banner;

import org.jetbrains.annotations.NotNull;

public final class ParamKeys {
    private ParamKeys() {}

    @NotNull
    public static final ParamKeys INSTANCE = new ParamKeys();

    @NotNull
    public static final String BANNER_ID = "banner_id";

    @NotNull
    public static final String BANNER_TYPE = "banner_type";

    @NotNull
    public static final String LOCATION = "location";

    @NotNull
    public static final String PLAN_ID = "plan_id";

    @NotNull
    public static final String IDEA_ID = "idea_id";

    @NotNull
    public static final String ADV_TYPE = "adv_type";

    @NotNull
    public static final String WARM_ADV_POS = "warmAdvPos";

    @NotNull
    public static final String MEDIA = "media";

    @NotNull
    public static final String CHANNEL_CODE = "channel_code";

    @NotNull
    public static final String MATERIAL_CODE = "material_code";

    /**
     * Same string as LOCATION, so either constant writes the same map entry and the later put
     * wins.
     */
    @NotNull
    public static final String LOCATION_KEY = "location";

    @NotNull
    public static final String ADV_ARR = "adv_arr";

    /**
     * Differs from BANNER_ID in spelling, so the two name separate map entries.
     */
    @NotNull
    public static final String BANNER_ID_CAMEL = "bannerID";

    @NotNull
    public static final String BANNER_AD = "banner_ad";

    /**
     * 广告跳转链接
     */
    @NotNull
    public static final String LINK = "link";
}
