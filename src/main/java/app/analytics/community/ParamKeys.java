/*
 * Defines shared parameter names used across analytics reports, such as recommendation, room and
 * content source, page, location, user, link, ad slot, plan and video. FeedAnalyticsReporter uses
 * VIDEO as the key for the video id.
 */
package app.analytics.community;

import org.jetbrains.annotations.NotNull;

/**
 * 通用参数名
 */
public final class ParamKeys {

  private ParamKeys() {}

  @NotNull public static final ParamKeys INSTANCE = new ParamKeys();
  @NotNull public static final String RECOMMEND_SOURCE = "recommend_source";// 推荐来源
  @NotNull public static final String ROOM_SOURCE_TYPE = "room_source_type";// 直播间来源
  @NotNull public static final String CONTENT_SOURCE = "content_source";// 内容来源
  @NotNull public static final String LIVING_ROOM = "living_room";
  @NotNull public static final String DYNAMIC = "dynamic";
  @NotNull public static final String BIZ_TYPE = "biz_type";
  @NotNull public static final String LABELS = "labels";
  @NotNull public static final String GROUP = "group";// 群组
  @NotNull public static final String PAGE = "page";// 页面
  @NotNull public static final String LOCATION = "location";// 位置
  @NotNull public static final String USER = "user";// 用户
  @NotNull public static final String LINK = "link";// 链接
  /**
   * WARM_ADV_POS is the only camel-case key here; its string must be kept exactly as written to
   * match reports.
   */
  @NotNull public static final String WARM_ADV_POS = "warmAdvPos";// 广告位
  @NotNull public static final String PLAN_ID = "plan_id";// 计划id
  @NotNull public static final String VIDEO = "video";// 视频

}
