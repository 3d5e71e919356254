/*
 * Records chapter-level analytics events: likes, shares, favorites, comment clicks, and page and
 * popup shows while reading. Each method fills a LinkedHashMap with string values keyed by
 * ReaderParamKeys getters. It then passes that map to a single Analytics.createEvent builder chain
 * under a fixed event name. Every method except trackNovelReadPageShow uses category "consume" and
 * attaches BookUtilsKt.getAccountParams() as extra data. The class has no field besides INSTANCE,
 * so calls share no state and may come in any order.
 */
package app.read.buy;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.read.analysis.ReaderParamKeys;
import com.solrino.read.utils.BookUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 章节维度事件统计工具
 * 
 * 统一收敛点赞、分享、评论、收藏等事件的埋点逻辑。
 */
public final class ChapterEventTracker {

    /**
     * The one shared instance callers go through; with no other fields, every call works only from
     * its own arguments.
     */
    @org.jetbrains.annotations.NotNull
    public static final ChapterEventTracker INSTANCE = new ChapterEventTracker();

    private ChapterEventTracker() {
        // Private constructor to prevent instantiation
    }

    /**
     * 章节点赞事件
     * 
     * @param context 上下文
     * @param novelId 小说ID
     * @param chapterId 章节ID
     * @param likeType 点赞类型
     */
    public void trackChapterLike(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer likeType
    ) {
        // LinkedHashMap keeps insertion order, so the entries reach setData as novel id, chapter
        // id, then like type. A null argument is still put, giving a key whose value is null
        // rather than a missing key: novelId null, chapterId 12, likeType 2 yields novel-key to
        // null, chapter-key to "12", like-type-key to "2".
        Map<String, String> data = new LinkedHashMap<>();
        // Key strings come from the ReaderParamKeys companion getters, the same getters the other
        // trackers here use, so novel and chapter ids land under matching keys across all these
        // events.
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getLikeType(), likeType != null ? likeType.toString() : null);

        // Event type "1" is what the like, share, favorite and comment-click methods in this class
        // pass; the account parameters ride along as extra data, and build() ends the chain.
        Analytics.getInstance().createEvent(context, "consume", "click_chapter_like")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 章节分享事件
     * 
     * @param context 上下文
     * @param novelId 小说ID
     * @param chapterId 章节ID
     */
    public void trackChapterShare(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        // Same map shape as the like event without the like type: only the two ids, each possibly
        // null-valued.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "click_chapter_share")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 收藏小说事件
     * 
     * @param context 上下文
     * @param novelId 小说ID
     * @param chapterId 章节ID
     * @param collectFrom 收藏来源
     */
    public void trackCollectNovel(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer collectFrom
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        // The collect source goes in under its own key as a decimal string, or as a null value
        // when not given.
        data.put(keys.getCollectFrom(), collectFrom != null ? collectFrom.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "collect_novel_click")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 章节评论点击事件
     * 
     * @param context 上下文
     * @param novelId 小说ID
     * @param chapterId 章节ID
     * @param location 位置（可选）
     */
    public void trackChapterComments(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer location
    ) {
        // location is optional, yet a null still leaves the location key present with a null
        // value, so this map always holds three entries.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getLocation(), location != null ? location.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "click_chapter_comments")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 作者评价页面展示事件
     * 
     * @param context 上下文
     * @param novelId 小说ID
     * @param chapterId 章节ID
     */
    public void trackAuthorCommentPageShow(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        // The show events, this one and the two below it, pass event type "3" instead of "1"; the
        // rest of the chain matches the click events.
        Analytics.getInstance().createEvent(context, "consume", "chapter_author_comment_page_show")
                .setEventType("3")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 评论页面展示事件
     * 
     * @param context 上下文
     * @param novelId 小说ID
     * @param chapterId 章节ID
     */
    public void trackChapterCommentPageShow(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "chapter_comment_page_show")
                .setEventType("3")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 更多弹窗展示事件
     * 
     * @param context 上下文
     * @param novelId 小说ID
     * @param chapterId 章节ID
     */
    public void trackMorePopupShow(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "more_popup_show")
                .setEventType("3")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 阅读页面展示事件
     * 
     * @param context 上下文
     * @param novelId 小说ID
     * @param chapterId 章节ID
     * @param chapterMode 章节模式
     * @param userUnlock 是否用户解锁
     */
    public void trackNovelReadPageShow(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            int chapterMode,
            boolean userUnlock
    ) {
        // Unlike the other methods, this map always holds four non-null-able extras: chapterMode
        // and userUnlock are primitives, so String.valueOf always yields text, e.g. chapterMode 2
        // and userUnlock false give "2" and "false".
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getChapterMode(), String.valueOf(chapterMode));
        data.put(keys.getUserUnlock(), String.valueOf(userUnlock));

        // This event departs from the rest of the class: category "default", event type "7", and
        // no setExtraData call, so account parameters are not attached.
        Analytics.getInstance().createEvent(context, "default", "novel_read_page_show")
                .setEventType("7")
                .setData(data)
                .build();
    }
}
