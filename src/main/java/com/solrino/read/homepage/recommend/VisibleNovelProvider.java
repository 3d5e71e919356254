/*
 * Reports which novels and which recommend entry are currently visible. Implementers must supply
 * the ids, while the views have a default.
 */
package com.solrino.read.homepage.recommend;

import android.view.View;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VisibleNovelProvider {
    /**
     * Delegates to VisibleNovelSupport, which returns null, so implementers that need real views
     * must override this.
     */
    @Nullable
    default List<View> getVisibleNovelViews() {
        return VisibleNovelSupport.getVisibleNovelViews(this);
    }

    @Nullable
    List<Long> getVisibleNovelIds();

    @Nullable
    Long getVisibleRecommendId();

    /**
     * Default implementations for {@link VisibleNovelProvider}.
     */
    final class VisibleNovelSupport {
        @Nullable
        public static List<View> getVisibleNovelViews(@NotNull VisibleNovelProvider $this) {
            return null;
        }

    }
}
