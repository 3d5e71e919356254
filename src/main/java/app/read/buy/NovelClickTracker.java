/*
 * Records one novel click analytics event under category "consume" with event type "1". Only the
 * novel id goes into the data map, while the optional chapter and module ids are added to the
 * account-parameter map passed as extra data. The static $default helper forwards to the same
 * method.
 */
package app.read.buy;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.read.analysis.ReaderParamKeys;
import com.solrino.read.utils.BookUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 小说点击统计工具类
 * 负责记录小说点击事件的统计
 */
public final class NovelClickTracker {

    @org.jetbrains.annotations.NotNull
    public static final NovelClickTracker INSTANCE = new NovelClickTracker();

    private NovelClickTracker() {
    }

    /**
     * 默认参数版本：mask 第 4 位（8）置位时 chapterId 取 null
     */
    public static void trackNovelClick$default(NovelClickTracker tracker, Context context, Long novelId, Long moduleId,
                                               Integer chapterId, int mask, Object marker) {
        // Only the 8 bit is tested, so mask 8 or 9 drops chapterId to null while mask 0 forwards
        // it unchanged.
        tracker.trackNovelClick(context, novelId, moduleId, (mask & 8) != 0 ? null : chapterId);
    }

    /**
     * 记录小说点击事件
     *
     * @param novelId   小说ID
     * @param moduleId  模块ID
     * @param chapterId 章节ID
     */
    public void trackNovelClick(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long moduleId, @org.jetbrains.annotations.Nullable Integer chapterId) {
        Map<String, String> data = new LinkedHashMap<>();

        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;


        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);

        // chapterId and moduleId are put only when non-null, so they are absent rather than
        // null-valued, unlike novelId in data.
        Map<String, Object> bizBean = BookUtilsKt.getAccountParams();
        if (chapterId != null) {
            bizBean.put(keys.getChapterId(), String.valueOf(chapterId));
        }
        if (moduleId != null) {
            bizBean.put(keys.getModuleId(), String.valueOf(moduleId));
        }
        Analytics.getInstance().createEvent(context, "consume", "novel_click")
                .setEventType("1")
                .setData(data)
                .setExtraData(bizBean)
                .build();
    }
}
