/*
 * Collects the parameter key names used in comment analytics events, plus the two like-type values
 * and the two comment-type values.
 */
package comment.stats;

/**
 * 公共埋点参数Key管理类 (ParamKey)
 * - 仅作为参数名称集中常量管理
 * - 具体的参数值(value)由业务代码传入
 */
public final class CommentParamKeys {
    public static final String commentIdKey = "comment_id";
    public static final String bizTypeKey = "biz_type";
    /**
     * 电台 - 免费付费类型
     */
    public static final String radioChargeTypeKey = "radio_charge_type";
    public static final String umKeyRadioId = "Um_Key_radioID";

    // 作品/剧集/小说 等ID的统一字段
    /**
     * 电台 id
     */
    public static final String radioIdKey = "radioId";
    /**
     * 剧集id
     */
    public static final String radiosetIdKey = "radiosetId";
    public static final String novelIdKey = "novel_id";
    public static final String chapterIdKey = "chapter_id";
    public static final String likeTypeKey = "like_type";
    /**
     * CommentStats.trackCommentLike reports 1 only when likeType is exactly 1, and 0 for anything
     * else, including null, which matches these two values.
     */
    public static final int LIKE_TYPE_DISLIKE = 0;
    public static final int LIKE_TYPE_LIKE = 1;

    public static final String commentTypeKey = "comment_type";

    /**
     * These are the only two comment_type values CommentStats sends, and its isText flag chooses
     * between them.
     */
    public static final String TEXT_TYPE = "text";
    public static final String PIC_TYPE = "pic";
    public static final String rootCommentIdKey = "root_comment_id";

    // 作品/剧集/小说 等ID的统一字段 End

    public static final CommentParamKeys INSTANCE = new CommentParamKeys();

    private CommentParamKeys() {

    }
}
