/*
 * Holds event names for dynamic clicks, each prefixed Um_Event_click_community_dongtai. They cover
 * the group, the dynamic itself and its share, comment and like buttons; a private constructor
 * limits the class to the INSTANCE object.
 */
package app.analytics.community;

import org.jetbrains.annotations.NotNull;

public final class UmDynamicEvents {

    private UmDynamicEvents() {
    }

    @NotNull
    public static final UmDynamicEvents INSTANCE = new UmDynamicEvents();

    @NotNull
    public static final String UM_EVENT_CLICK_COMMUNITY_DONGTAI_GROUP = "Um_Event_click_community_dongtai_group";// 点击动态分组

    /**
     * The plain dynamic click name is also the prefix of the other four names.
     */
    @NotNull
    public static final String UM_EVENT_CLICK_COMMUNITY_DONGTAI = "Um_Event_click_community_dongtai";// 点击动态

    @NotNull
    public static final String UM_EVENT_CLICK_COMMUNITY_DONGTAI_SHARE = "Um_Event_click_community_dongtai_share";// 点击动态分享

    @NotNull
    public static final String UM_EVENT_CLICK_COMMUNITY_DONGTAI_COMMENT = "Um_Event_click_community_dongtai_comment";// 点击动态评论

    @NotNull
    public static final String UM_EVENT_CLICK_COMMUNITY_DONGTAI_LIKE = "Um_Event_click_community_dongtai_like";// 点击动态点赞
}
