/*
 * Reports purchase and reading-guide events from the reader to the Analytics service. Each method
 * builds an insertion-ordered map with the novel id and chapter id, adds one more integer field in
 * the switch and chapter-mode methods, then creates an event in the "consume" category with a
 * fixed event name, sets the event type, the map and the account parameters, and sends it with
 * report(). The object holds no state, so calls can come in any order; clicks are sent with event
 * type "1" and the billed-chapter display with "3".
 */
package app.read.buy;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.read.analysis.ReaderParamKeys;
import com.solrino.read.utils.BookUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChapterConsumeTracker {
    /**
     * The single shared instance; the private constructor below keeps callers from making others.
     */
    @org.jetbrains.annotations.NotNull
    public static final ChapterConsumeTracker INSTANCE = new ChapterConsumeTracker();

    private ChapterConsumeTracker() {
    }

    /**
     * Context, novelId and chapterId may all be null; the context goes to createEvent unchanged.
     */
    public final void trackBatchBuyChapterClick(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long chapterId) {
        // LinkedHashMap keeps the keys in the order they are put, so novel id always comes before
        // chapter id and any extra field comes last.
        Map<String, String> ext = new LinkedHashMap<>();
        // A null id still puts its key, with a null value, rather than dropping it; for example
        // novelId 42 gives "42" and null gives null.
        ext.put(ReaderParamKeys.Companion.getNovelId(), novelId != null ? novelId.toString() : null);
        ext.put(ReaderParamKeys.Companion.getChapterId(), chapterId != null ? chapterId.toString() : null);

        // The builder is filled in a fixed sequence and report() is called last, after the type,
        // ext and account parameters are set; the account parameters come from a new
        // getAccountParams() call each time.
        Analytics.getInstance()
                .createEvent(context, "consume", "click_batch_buy_chapter_button")
                .setEventType("1")
                .setExtParams(ext)
                .setAccountParams(BookUtilsKt.getAccountParams())
                .report();
    }


    public final void trackBuyBookChapterClick(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long chapterId) {
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put(ReaderParamKeys.Companion.getNovelId(), novelId != null ? novelId.toString() : null);
        ext.put(ReaderParamKeys.Companion.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance()
                .createEvent(context, "consume", "click_buy_book_chapter_button")
                .setEventType("1")
                .setExtParams(ext)
                .setAccountParams(BookUtilsKt.getAccountParams())
                .report();
    }

    /**
     * Same as the other click trackers but with an extra switchType field.
     */
    public final void trackBuyNextChapterSwitch(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long chapterId, int switchType) {
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put(ReaderParamKeys.Companion.getNovelId(), novelId != null ? novelId.toString() : null);
        ext.put(ReaderParamKeys.Companion.getChapterId(), chapterId != null ? chapterId.toString() : null);
        // The int is always present and turned into its decimal text, so a switchType of 0 is sent
        // as "0", not left out.
        ext.put(ReaderParamKeys.Companion.getSwitchType(), String.valueOf(switchType));

        Analytics.getInstance()
                .createEvent(context, "consume", "click_buy_next_chapter_switch")
                .setEventType("1")
                .setExtParams(ext)
                .setAccountParams(BookUtilsKt.getAccountParams())
                .report();
    }


    public final void trackNoteChapterClick(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long chapterId) {
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put(ReaderParamKeys.Companion.getNovelId(), novelId != null ? novelId.toString() : null);
        ext.put(ReaderParamKeys.Companion.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance()
                .createEvent(context, "consume", "click_note_chapter_button")
                .setEventType("1")
                .setExtParams(ext)
                .setAccountParams(BookUtilsKt.getAccountParams())
                .report();
    }


    public final void trackPrimeChapterClick(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long chapterId) {
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put(ReaderParamKeys.Companion.getNovelId(), novelId != null ? novelId.toString() : null);
        ext.put(ReaderParamKeys.Companion.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance()
                .createEvent(context, "consume", "click_prime_chapter_button")
                .setEventType("1")
                .setExtParams(ext)
                .setAccountParams(BookUtilsKt.getAccountParams())
                .report();
    }


    public final void trackRechargeChapterClick(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long chapterId) {
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put(ReaderParamKeys.Companion.getNovelId(), novelId != null ? novelId.toString() : null);
        ext.put(ReaderParamKeys.Companion.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance()
                .createEvent(context, "consume", "click_recharge_chapter_button")
                .setEventType("1")
                .setExtParams(ext)
                .setAccountParams(BookUtilsKt.getAccountParams())
                .report();
    }

    /**
     * Uses the same novel and chapter keys as the purchase buttons; only the event name differs.
     */
    public final void trackReadGuideBuyVipClick(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long chapterId) {
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put(ReaderParamKeys.Companion.getNovelId(), novelId != null ? novelId.toString() : null);
        ext.put(ReaderParamKeys.Companion.getChapterId(), chapterId != null ? chapterId.toString() : null);

        Analytics.getInstance()
                .createEvent(context, "consume", "click_chapter_read_guide_buy_vip_button")
                .setEventType("1")
                .setExtParams(ext)
                .setAccountParams(BookUtilsKt.getAccountParams())
                .report();
    }

    /**
     * The only display event here; it carries chapterMode as an extra field and uses event type
     * "3" instead of "1".
     */
    public final void trackBilledChapterShow(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Long novelId, @org.jetbrains.annotations.Nullable Long chapterId, int chapterMode) {
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put(ReaderParamKeys.Companion.getNovelId(), novelId != null ? novelId.toString() : null);
        ext.put(ReaderParamKeys.Companion.getChapterId(), chapterId != null ? chapterId.toString() : null);
        // chapterMode is sent as text the same way, for example 2 becomes "2".
        ext.put(ReaderParamKeys.Companion.getChapterMode(), String.valueOf(chapterMode));

        Analytics.getInstance()
                .createEvent(context, "consume", "billed_chapter_show")
                .setEventType("3")
                .setExtParams(ext)
                .setAccountParams(BookUtilsKt.getAccountParams())
                .report();
    }

}
