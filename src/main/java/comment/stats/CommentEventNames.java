/*
 * Holds the analytics event id strings for comment display, likes, replies and sending, for both
 * novels and radio. The constructor is private, so INSTANCE is the only object, and the constants
 * are static and need no instance.
 */
package comment.stats;

/**
 * 包含所有用于埋点统计的「事件名称」常量 (EventId)
 */
public final class CommentEventNames {
    /** 小说 - 评论区创作者说详情展示 */
    public static final String NOVEL_CREATOR_SAID_DETAIL_SHOW = "novel_play_comment_creatorssaid_detail_show";
    /** 电台 - 播放页评论区创作者说展示 */
    public static final String RADIO_CREATOR_SAID_SHOW = "radio_play_comment_creatorssaid_show";
    /** 电台 - 评论区创作者说详情展示 */
    public static final String RADIO_CREATOR_SAID_DETAIL_SHOW = "radio_play_comment_creatorssaid_detail_show";
    /** 小说 - 详情页评论区展示 */
    public static final String NOVEL_DETAIL_COMMENT_SHOW = "novel_play_detail_comment_show";
    /** 小说 - 播放页评论区展示 */
    public static final String NOVEL_PLAYING_COMMENT_SHOW = "novel_play_playing_comment_show";

    /** UM（旧）- 电台详情页评论区展示 */
    public static final String UM_RADIO_DETAIL_COMMENT_SHOW = "Um_Event_radio_detail_comment_show";
    /** 电台 - 评论点赞 */
    public static final String RADIO_COMMENTS_GOOD_CLICK = "click_radio_comments_good";
    /** 小说 - 评论点赞 */
    public static final String NOVEL_COMMENTS_GOOD_CLICK = "click_novel_comments_good";
    /** 评论发送成功 */
    public static final String COMMENT_SEND_SUCCESS = "comment_send_success";
    /** 电台 - 回复评论 */
    public static final String RADIO_REPLY_COMMENT = "reply_radio_comment";
    /** 小说 - 回复评论 */
    public static final String NOVEL_REPLY_COMMENT = "reply_novel_comment";
    /** 电台 - 播放页详情页评论区展示 */
    public static final String RADIO_PLAY_DETAIL_COMMENT_SHOW = "radio_play_detail_comment_show";

    /**
     * CommentStats writes its event names as string literals instead of reading these constants,
     * so editing a value here does not change what it sends.
     */
    public static final CommentEventNames INSTANCE = new CommentEventNames();

    private CommentEventNames() {

    }
}
