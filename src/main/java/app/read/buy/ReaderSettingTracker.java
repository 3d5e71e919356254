/*
 * Records reader-settings analytics events: autolock switches, dark mode, brightness, background,
 * font, lock screen, one-hand mode, read mode and spacing. It also records clicks on the catalog,
 * comments, more-settings and chapter navigation buttons, plus the settings panel show. Each
 * method fills a LinkedHashMap with the novel and chapter ids plus at most two setting values as
 * decimal strings. It hands that map to one Analytics.createEvent chain under category "consume",
 * with BookUtilsKt.getAccountParams() as extra data. Methods differ only in event name, event type
 * string and extra keys, and the class keeps no state.
 */
package app.read.buy;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.read.analysis.ReaderParamKeys;
import com.solrino.read.utils.BookUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 阅读设置项的埋点统计工具类
 * 负责记录用户在阅读器设置面板中修改各项设置的统计事件
 */
public final class ReaderSettingTracker {

    /**
     * Sole instance, reached as ReaderSettingTracker.INSTANCE; having no fields, it carries
     * nothing from one call to the next.
     */
    @org.jetbrains.annotations.NotNull
    public static final ReaderSettingTracker INSTANCE = new ReaderSettingTracker();

    /**
     * Private, so no second instance can be made from outside the class.
     */
    private ReaderSettingTracker() {}

    /**
     * 记录自动锁定更新章节的设置变化
     *
     * @param context    上下文
     * @param novelId    小说ID
     * @param chapterId  章节ID
     * @param switchType 开关类型
     */
    public void trackAutolockUpdateChapter(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer switchType
    ) {
        // switchType is a boxed Integer, so a null is stored as a null value under the switch-type
        // key and the map always has three entries; novelId 42, chapterId 7, switchType 1 give
        // "42", "7" and "1" in that order.
        Map<String, String> data = new LinkedHashMap<>();
        // Keys are read through the ReaderParamKeys companion getters on every call, the same
        // getters the chapter and novel trackers use.
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        // Long.toString yields plain decimal digits, and a null Long is stored as a null value
        // rather than skipped.
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getSwitchType(), switchType != null ? switchType.toString() : null);

        // Event type "1" is shared by every click and setting method in this class; only the
        // seekbar drag passes "4" and the settings-panel show passes "3".
        Analytics.getInstance().createEvent(context, "consume", "set_autolock_update_chapter")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录自动锁定下一章的设置变化
     *
     * @param context    上下文
     * @param novelId    小说ID
     * @param chapterId  章节ID
     * @param switchType 开关类型
     */
    public void trackAutolockNextChapter(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer switchType
    ) {
        // Shares the switch-type key with the update-chapter autolock, dark mode and one-hand
        // events, so only the event name tells these four apart.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getSwitchType(), switchType != null ? switchType.toString() : null);

        // Same chain as the update-chapter autolock event, differing only in the event name.
        Analytics.getInstance().createEvent(context, "consume", "set_autolock_next_chapter")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读器中目录按钮的点击事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     */
    public void trackCatalogClick(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        // Plain button click: only the two ids are recorded, and either may be null-valued.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "click_catalog")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读器设置面板中评论按钮的点击事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     */
    public void trackSetCommentsClick(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        // Comments click from the settings panel; same two-id map as the catalog click, told apart
        // only by the name click_reader_set_comments.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "click_reader_set_comments")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录夜间模式开关点击事件
     *
     * @param context    上下文
     * @param novelId    小说ID
     * @param chapterId  章节ID
     * @param switchType 开关类型
     */
    public void trackDarkModeClick(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            int switchType
    ) {
        // switchType is a primitive int here, unlike the Integer used by the autolock and one-hand
        // methods, so this entry can never be null: String.valueOf(0) gives "0".
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getSwitchType(), String.valueOf(switchType));

        // Logged under click_dark_mode even though, like the set_reader_ events, it records a
        // switch value.
        Analytics.getInstance().createEvent(context, "consume", "click_dark_mode")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读器设置面板中更多设置按钮的点击事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     */
    public void trackReaderMoreSettingClick(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        // More-settings click; nothing about what opens next is recorded.
        Analytics.getInstance().createEvent(context, "consume", "click_reader_more_setting")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读器中下一章按钮的点击事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     */
    public void trackNextButtonClick(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        // Next and previous buttons log separate event names with identical two-id payloads, so
        // direction is carried only by the name.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "click_reader_next_button")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读器中上一章按钮的点击事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     */
    public void trackPreviousButtonClick(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "click_reader_previous_button")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读模式按钮的点击事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     */
    public void trackReadModeClick(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        // The click records no mode value, while trackReadModeSet carries the chosen mode under
        // the read-mode key.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "click_reader_read_mode")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录亮度变化事件
     *
     * @param context  上下文
     * @param novelId  小说ID
     * @param chapterId 章节ID
     * @param setType  设置类型
     */
    public void trackBrightnessChange(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            int setType
    ) {
        // setType is a primitive int, so a value is always present; with setType 2 the map ends
        // with the set-type key mapped to "2".
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        // The set-type key is written by no other method in this class.
        data.put(keys.getSetType(), String.valueOf(setType));

        Analytics.getInstance().createEvent(context, "consume", "set_reader_brightness")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读进度拖拽事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     */
    public void trackChapterSeekbarDrag(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        // Drag events carry no seek position, only the two ids.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "ondrag_chapter_seekbar")
                .setEventType("4")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录背景色变化事件
     *
     * @param context      上下文
     * @param novelId      小说ID
     * @param chapterId    章节ID
     * @param backgroundColor 背景色
     */
    public void trackBackgroundChange(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer backgroundColor
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        // Integer.toString writes the signed decimal form, so a value with its top bit set, such
        // as 0xFF000000, is sent as "-16777216" rather than in hex; null stays a null value.
        data.put(keys.getReaderBackgroundColor(), backgroundColor != null ? backgroundColor.toString() : null);

        // The value key here is getReaderBackgroundColor, used by no other event in this class.
        Analytics.getInstance().createEvent(context, "consume", "set_reader_background")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录字体设置变化事件
     *
     * @param context     上下文
     * @param novelId     小说ID
     * @param chapterId   章节ID
     * @param fontSwitch  字体开关
     * @param fontSize    字体大小
     */
    public void trackFontChange(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer fontSwitch,
            @org.jetbrains.annotations.Nullable Integer fontSize
    ) {
        // The only method here with two setting values: fontSwitch and fontSize are each converted
        // or left null independently, so the map always has four entries in the order novel,
        // chapter, switch, size; fontSwitch null and fontSize 18 give null and "18".
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getFontSwitch(), fontSwitch != null ? fontSwitch.toString() : null);
        data.put(keys.getReaderFontSize(), fontSize != null ? fontSize.toString() : null);

        // Font switch and size go out together in one set_reader_font event, not as two events.
        Analytics.getInstance().createEvent(context, "consume", "set_reader_font")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录锁屏设置变化事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     * @param lockScreen 锁屏设置
     */
    public void trackLockscreenChange(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer lockScreen
    ) {
        // The lock-screen value goes under its own key, null-valued when not given.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getLockScreen(), lockScreen != null ? lockScreen.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "set_reader_lockscreen")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录单手模式变化事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     * @param switchType 开关类型
     */
    public void trackOneHandChange(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer switchType
    ) {
        // One-hand mode reuses the switch-type key rather than a key of its own.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getSwitchType(), switchType != null ? switchType.toString() : null);

        Analytics.getInstance().createEvent(context, "consume", "set_reader_one_hand")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读模式设置变化事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     * @param readMode  阅读模式
     */
    public void trackReadModeSet(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer readMode
    ) {
        // A null readMode still creates the read-mode entry, with a null value.
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getReadMode(), readMode != null ? readMode.toString() : null);

        // The name differs from the read-mode click only by the set_ prefix, and this event
        // carries the extra mode value.
        Analytics.getInstance().createEvent(context, "consume", "set_reader_read_mode")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录间距设置变化事件
     *
     * @param context      上下文
     * @param novelId      小说ID
     * @param chapterId    章节ID
     * @param spacingType  间距类型
     */
    public void trackSpacingChange(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId,
            @org.jetbrains.annotations.Nullable Integer spacingType
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);
        data.put(keys.getSpacingType(), spacingType != null ? spacingType.toString() : null);

        // Spacing uses the spacing-type key; like the other Integer settings it is null-valued
        // when absent, and 3 becomes "3".
        Analytics.getInstance().createEvent(context, "consume", "set_reader_spacing")
                .setEventType("1")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }

    /**
     * 记录阅读器设置面板展示事件
     *
     * @param context   上下文
     * @param novelId   小说ID
     * @param chapterId 章节ID
     */
    public void trackReaderSetShow(
            @org.jetbrains.annotations.Nullable Context context,
            @org.jetbrains.annotations.Nullable Long novelId,
            @org.jetbrains.annotations.Nullable Long chapterId
    ) {
        Map<String, String> data = new LinkedHashMap<>();
        ReaderParamKeys.Companion keys = ReaderParamKeys.Companion;
        data.put(keys.getNovelId(), novelId != null ? novelId.toString() : null);
        data.put(keys.getChapterId(), chapterId != null ? chapterId.toString() : null);

        // Nothing in this class de-duplicates, so each call records one separate settings-panel
        // show.
        Analytics.getInstance().createEvent(context, "consume", "reader_set_show")
                .setEventType("3")
                .setData(data)
                .setExtraData(BookUtilsKt.getAccountParams())
                .build();
    }
}
