/*
 * Builds comment analytics events and sends them through Analytics under the consume category with
 * type "1". A bizType or chapterType decides whether ids go under novel keys or radio keys, and
 * for likes and replies it also picks the event name. Every tracking method returns without
 * sending when context is null, and the two that take a caller map also return when that map is
 * null.
 */
package comment.stats;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.BizType;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.Map;

import app.core.ServiceLocator;

/**
 * CommentStats 统计工具类，通过统一管理
 */
public final class CommentStats {
    public static final CommentStats INSTANCE = new CommentStats();

    private CommentStats() {
    }

    /**
     * Returns true only when bizType equals the CH_NOVEL or CH_NOVEL_CHAPTER code. Each null check
     * comes before its comparison because comparing a null Integer with an int would unbox it and
     * throw. A null or any other code counts as radio.
     */
    private boolean isNovel(Integer bizType) {
        int code = BizType.CH_NOVEL.getCode();
        if (bizType == null || bizType != code) {
            int code1 = BizType.CH_NOVEL_CHAPTER.getCode();
            return bizType != null && bizType == code1;
        }
        return true;
    }

    /**
     * 传入 bizType，判断 novel_id/radioId
     */
    public String getIdKey(Integer bizType) {
        // Returns the same strings as CommentParamKeys.novelIdKey and radioIdKey. For example, a
        // bizType equal to the CH_NOVEL_CHAPTER code fails the first check in isNovel, passes the
        // second, and yields novel_id.
        return isNovel(bizType) ? "novel_id" : "radioId";
    }

    /**
     * 传入 bizType，判断 chapter_id/radiosetId
     */
    public String getChapterIdKey(Integer bizType) {
        return isNovel(bizType) ? "chapter_id" : "radiosetId";
    }

    /**
     * 点赞 评论
     * 按 bizType 区分小说/电台
     */
    public void trackCommentLike(Context context, HashMap<String, String> map, Integer bizType, String id, String chapterId,
                                 Integer likeType) {
        if (context == null || map == null) {
            return;
        }
        // Only an explicit 1 counts as a like, and null, 0 or any other value is sent as 0. The
        // entries below are written into the caller's own map.
        int likeValue = (likeType != null && likeType == 1) ? 1 : 0;
        map.put(getIdKey(bizType), id);
        map.put(getChapterIdKey(bizType), chapterId);
        map.put("like_type", String.valueOf(likeValue));
        String eventName = isNovel(bizType) ? "click_novel_comments_good" : "click_radio_comments_good";
        Analytics.getInstance().createEvent(context, "consume", eventName).setType("1").setParams(map).send();
    }

    public void trackSendComment(Context context, HashMap<String, String> map, Long radioDramaId, Integer chapterType, boolean isText) {
        if (context == null || map == null) {
            return;
        }
        // String.valueOf turns a null id or a null chapterType into the text null instead of
        // skipping the entry. A null chapterType also selects radioId.
        map.put(getIdKey(chapterType), String.valueOf(radioDramaId));
        map.put("biz_type", String.valueOf(chapterType));
        // member_type is added only when the account service returns an account. Without one, the
        // event is sent without it.
        DataLogin account = ServiceLocator.Companion.getInstance().getAccountService().getAccount();
        if (account != null) {
            map.put("member_type", String.valueOf(account.getMemberType()));
        }
        map.put("comment_type", isText ? "text" : "pic");
        Analytics.getInstance().createEvent(context, "consume", "click_send_comment_button")
                .setParams(map)
                .setType("1")
                .send();
    }

    public void trackReplyComment(Context context, Integer chapterType, Long radioDramId, Long chapterId, boolean isText) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>(4);
        // 电台需要传radioId 小说需要传novel_id
        String idKey = getIdKey(chapterType);
        map.put(idKey, String.valueOf(radioDramId));
        // chapterId is optional. When it is null the chapter key is left out, while the id is
        // always written.
        if (chapterId != null) {
            String chapterIdKey = CommentStats.INSTANCE.getChapterIdKey(chapterType);
            map.put(chapterIdKey, String.valueOf(chapterId));
        }
        map.put("comment_type", isText ? "text" : "pic");
        String eventName = isNovel(chapterType) ? "reply_novel_comment" : "reply_radio_comment";
        Analytics.getInstance().createEvent(context, "consume", eventName)
                .setParams(map)
                .setType("1")
                .send();
    }

    public void trackCommentSuccess(Context context, Long radioIdOrRadioSetId, Integer chapterType, Long commentId, boolean isText) {
        if (context == null) {
            return;
        }
        HashMap<String, String> stringMap = new HashMap<>(8);
        // A null id, comment id or chapter type is stored as a null map value, not as the text
        // null, because each is checked before toString.
        stringMap.put(getIdKey(chapterType), radioIdOrRadioSetId != null ? radioIdOrRadioSetId.toString() : null);
        stringMap.put("comment_id", commentId != null ? commentId.toString() : null);
        stringMap.put("biz_type", chapterType != null ? chapterType.toString() : null);
        stringMap.put("comment_type", isText ? "text" : "pic");
        // extraData goes to setUserProperties and holds member_type as an int and uid only when an
        // account exists. Otherwise it is sent empty.
        Map<String, Object> extraData = new HashMap<>(4);
        DataLogin account = ServiceLocator.Companion.getInstance().getAccountService().getAccount();
        if (account != null) {
            int memberType = account.getMemberType();
            stringMap.put("member_type", String.valueOf(memberType));
            extraData.put("member_type", memberType);
            extraData.put("uid", account.getUid());
        }
        Analytics.getInstance().createEvent(context, "consume", "comment_send_success")
                .setParams(stringMap)
                .setUserProperties(extraData)
                .setType("1")
                .send();
    }

}
