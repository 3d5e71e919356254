/*
 * Lists the event names reported from community screens: showing and clicking dynamics and their
 * media, avatars, share, comment and like buttons, topics, events, tabs, sort options, goods,
 * sellers and live rooms. Each is a compile-time string constant. The private constructor and
 * INSTANCE provide only one shared object, which is not needed to read the values.
 */
package app.analytics.community;

import org.jetbrains.annotations.NotNull;

/**
 * 社区埋点事件
 */
public final class CommunityEvents {

  private CommunityEvents() {}

  @NotNull public static final CommunityEvents INSTANCE = new CommunityEvents();
  /**
   * Names from here down to the like click all start with community_dynamic_, which keeps the
   * dynamic-card events in one prefix group.
   */
  @NotNull public static final String COMMUNITY_DYNAMIC_SHOW = "community_dynamic_show";
  @NotNull public static final String COMMUNITY_DYNAMIC_GROUP_CLICK = "community_dynamic_group_click";
  @NotNull public static final String COMMUNITY_DYNAMIC_RADIO_CLICK = "community_dynamic_radio_click";
  @NotNull public static final String COMMUNITY_DYNAMIC_CLICK = "community_dynamic_click";
  @NotNull public static final String COMMUNITY_DYNAMIC_PIC_CLICK = "community_dynamic_pic_click";
  @NotNull public static final String COMMUNITY_DYNAMIC_VIDEO_CLICK = "community_dynamic_video_click";
  @NotNull public static final String COMMUNITY_DYNAMIC_SOCIALSTATUS_AVATAR_CLICK = "community_dynamic_socialstatus_avatar_click";
  @NotNull public static final String COMMUNITY_DYNAMIC_SHARE_CLICK = "community_dynamic_share_click";// 点击分享

  @NotNull public static final String COMMUNITY_DYNAMIC_COMMENT_CLICK = "community_dynamic_comment_click";// 点击评论
  @NotNull public static final String COMMUNITY_DYNAMIC_LIKE_CLICK = "community_dynamic_like_click";// 点击点赞
  @NotNull public static final String COMMUNITY_TOPIC_SHOW = "community_topic_show";// 话题展示
  @NotNull public static final String COMMUNITY_TOPIC_CLICK = "community_topic_click";// 点击话题
  /**
   * From here on the names drop the community_ prefix. They either begin with click_ or name the
   * target first and add a _click or _show suffix.
   */
  @NotNull public static final String CLICK_MORE_RECOMMEND = "click_more_recommend";// 点击更多推荐
  @NotNull public static final String COMMUNITY_EVENT_SHOW = "community_event_show";// 社区活动展示
  @NotNull public static final String CLICK_COMMUNITY_EVENT = "click_community_event";// 点击社区活动
  @NotNull public static final String CLICK_RADIOPLAY_CARD = "click_radioplay_card";
  @NotNull public static final String CLICK_GROUP_TOPIC = "click_group_topic";// 点击群话题
  @NotNull public static final String CLICK_DYNAMIC_SORT = "click_dynamic_sort";// 点击动态排序
  @NotNull public static final String CLICK_COMMUNITY_TAB = "click_community_tab";// 点击社区tab
  @NotNull public static final String GOODS_CLICK = "goods_click";// 商品点击
  @NotNull public static final String SELLER_CLICK = "seller_click";// 卖家点击
  @NotNull public static final String TOPIC_CLICK = "topic_click";// 话题点击
  @NotNull public static final String LIVEROOM_SHOW = "liveroom_show";// 直播间展示
  @NotNull public static final String LIVEROOM_CLICK = "liveroom_click";// 直播间点击
  /**
   * GOODS_SHOW pairs with GOODS_CLICK as the display and tap events for the same item type, as
   * LIVEROOM_SHOW does with LIVEROOM_CLICK.
   */
  @NotNull public static final String GOODS_SHOW = "goods_show";// 商品展示
}
