/*
 * Collects the parameter names attached to dynamic analytics events, such as type, source page,
 * topic, group, tab, sort order, goods, and like or live flags. The values are static string
 * constants, so callers read them directly; INSTANCE just holds the one object the private
 * constructor allows.
 */
package app.analytics.community;

import org.jetbrains.annotations.NotNull;

/**
 * 动态埋点 通用 参数名
 */
public final class DynamicParamKeys {

    private DynamicParamKeys() {
    }

    @NotNull
    public static final DynamicParamKeys INSTANCE = new DynamicParamKeys();


    @NotNull
    public static final String DYNAMIC_TYPE = "dynamic_type"; // 动态类型

    @NotNull
    public static final String ITEM_SOURCE = "item_source"; // 页面来源

    @NotNull
    public static final String SOCIAL_STATUS = "social_status"; // 用户社交称号

    @NotNull
    public static final String TOPIC = "topic"; // 话题名称

    @NotNull
    public static final String TOPIC_ID = "topic_id"; // 话题id

    @NotNull
    public static final String DYNAMIC_STYLE = "dynamic_style"; // 动态内容展现样式

    @NotNull
    public static final String CLICK_TYPE = "click_type"; // 点击类型

    @NotNull
    public static final String GROUP_ID = "group_id"; // 群id

    @NotNull
    public static final String SORT_TYPE = "sort_type"; // 排序类别

    @NotNull
    public static final String TAB_ID = "tab_id"; // tab id

    /**
     * POI_ID and GOODS_ID have no underscore in their strings, unlike the other keys, so the exact
     * spelling must be kept when matching reports.
     */
    @NotNull
    public static final String POI_ID = "poiid";

    @NotNull
    public static final String GOODS_ID = "goodsid";// 商品ID

    @NotNull
    public static final String IS_LIKE = "is_like";// 是否点赞

    @NotNull
    public static final String COMMUNITY_RECOMMEND = "community_recommend";// 社区推荐

    @NotNull
    public static final String TOPIC_DETAIL = "topic_detail";// 话题详情页

    @NotNull
    public static final String GROUP_PAGE_DYNAMIC_FEED = "group_page_dynamic_feed";// 群动态

    @NotNull
    public static final String GROUP_PAGE_DYNAMIC_TOP = "group_page_dynamic_top";// 群动态顶部

    @NotNull
    public static final String IS_LIVE = "is_live";// 是否开播

    /**
     * GROUP_TAG holds "group", the same string as ParamKeys.GROUP, so the two constants name the
     * same parameter.
     */
    @NotNull
    public static final String GROUP_TAG = "group";// 群组
}
