/*
 * Holds the event-name strings sent with click, refresh and exposure analytics reports, as public
 * constants so callers share one spelling per event. The private constructor and the INSTANCE
 * field allow only one shared object, but the constants are static, so reading them never needs
 * it.
 */
package app.analytics.community;

import org.jetbrains.annotations.NotNull;

/**
 * 通用点击事件key值
 */
public final class ClickEvents {

  private ClickEvents() {}

  @NotNull public static final ClickEvents INSTANCE = new ClickEvents();
  @NotNull public static final String PULL_UP_REFRESH = "pullup_refresh";// 上拉刷新
  /**
   * HOTCOMMENT_CLICK and HOT_COMMENT_CLICK have the same meaning in their comments but hold
   * different strings, so a report counted under one never appears under the other.
   */
  @NotNull public static final String HOTCOMMENT_CLICK = "hotcomment_click";// 热门评论点击
  @NotNull public static final String HOTCOMMENTUSER_CLICK = "hotcommentuser_click";// 热门评论用户点击
  @NotNull public static final String CONTENT_CONSUME_CLICK = "content_consume_click";
  @NotNull public static final String CONTENT_INFO_CLICK = "content_info_click";
  @NotNull public static final String SHARE_CLICK = "share_click";// 分享点击
  @NotNull public static final String COMMENT_CLICK = "comment_click";// 评论点击
  @NotNull public static final String HOT_COMMENT_CLICK = "hot_comment_click";// 热门评论点击
  @NotNull public static final String HOT_COMMENT_USER_CLICK = "hot_comment_user_click";// 热门评论用户点击
  @NotNull public static final String FOLLOW_CLICK = "follow_click";// 关注点击
  @NotNull public static final String UNFOLLOW_CLICK = "unfollow_click";// 取消关注点击
  @NotNull public static final String LIKE_CLICK = "like_click";// 点赞点击
  @NotNull public static final String CANCEL_LIKE_CLICK = "cancel_like_click";// 取消点赞点击
  @NotNull public static final String CONTENT_USER_CLICK = "content_user_click";// 作品用户点击
  @NotNull public static final String MORE_CLICK = "more_click";// 更多点击
  @NotNull public static final String INDEX_FEED_DETAIL = "index_feed_detail";// 首页feed信息流
  @NotNull public static final String CLICK_TAG_GROUP = "click_tag_group"; // 点击标签组
  @NotNull public static final String EXPOSED = "exposed"; // 曝光
  /**
   * CONTENTCONSUME_CLICK and CONTENTINFO_CLICK differ from CONTENT_CONSUME_CLICK and
   * CONTENT_INFO_CLICK only by the missing underscore, which makes them separate event names.
   */
  @NotNull public static final String CONTENTCONSUME_CLICK = "contentconsume_click";
  @NotNull public static final String FEEDGROUP_CLICK = "feedgroup_click";
  @NotNull public static final String CONTENTINFO_CLICK = "contentinfo_click";
  @NotNull public static final String USER_CLICK = "user_click";
  /**
   * The four _ALT constants hold exactly the same strings as SHARE_CLICK, COMMENT_CLICK,
   * LIKE_CLICK and MORE_CLICK. Events reported through either name of a pair are identical.
   */
  @NotNull public static final String SHARE_CLICK_ALT = "share_click";
  @NotNull public static final String COMMENT_CLICK_ALT = "comment_click";
  @NotNull public static final String LIKE_CLICK_ALT = "like_click";
  @NotNull public static final String MORE_CLICK_ALT = "more_click";
  @NotNull public static final String MYGROUP_CLICK = "mygroup_click";
  @NotNull public static final String DROPDOWN_REFRESH = "dropdown_refresh";// 下拉刷新
}
