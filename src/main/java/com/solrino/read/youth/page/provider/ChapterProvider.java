/*
 * Supplies previous, current and next text chapters, each possibly null, with page-navigation
 * checks, a page index and a content refresh; Companion offers static default versions of the last
 * two.
 */
package com.solrino.read.youth.page.provider;

import com.solrino.read.youth.page.YouthReadBook;
import com.solrino.read.page.entities.TextChapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChapterProvider {
    @Nullable
    TextChapter getPrevChapter();

    @Nullable
    TextChapter getCurrentChapter();

    @Nullable
    TextChapter getNextChapter();

    boolean hasNextPage();

    boolean hasPrevPage();

    int getPageIndex();

    void updateContent(int position, boolean isScrollToRerun);

    final class Companion {
        /**
         * The provider argument is not read; the index always comes from YouthReadBook.INSTANCE.
         */
        public static int getPageIndex(@NotNull ChapterProvider chapterProvider) {
            return YouthReadBook.INSTANCE.getCurrentPageIndex();
        }

        // Applies the default arguments selected by the mask bits
        public static void updateContent(ChapterProvider chapterProvider, int position, boolean isScrollToRerun, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateContent");
            }
            // Bit 1 forces position 0 and bit 2 forces isScrollToRerun true; e.g. mask 3 calls
            // updateContent(0, true), while mask 0 passes both values through.
            chapterProvider.updateContent((mask & 1) != 0 ? 0 : position, (mask & 2) != 0 ? true : isScrollToRerun);
        }
    }
}
