/*
 * A horizontal span with a mutable start and end. PageColumnHelper.isTouch is a strict inside
 * test: with start 10 and end 20, x 15 hits but x 10 misses.
 */
package com.solrino.read.page.entities.column;

import org.jetbrains.annotations.NotNull;

public interface PageColumn {
    float getStart();

    void setStart(float value);

    float getEnd();

    void setEnd(float value);

    final class PageColumnHelper {
        public static boolean isTouch(@NotNull PageColumn $this, float x) {
            return (x > $this.getStart()) && (x < $this.getEnd());
        }
    }

    boolean isTouch(float x);
}
