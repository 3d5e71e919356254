/*
 * Keeps an in-memory, process-wide record of user ids already marked as shown, so that shouldShow
 * answers true only for a positive id that markShown has not yet recorded. The backing list is
 * created lazily on first access and is lost with the process.
 */
package com.solrino.collect.search.item.best;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;

public final class FollowGuideShowManager {
    @NotNull
    public static final FollowGuideShowManager INSTANCE = new FollowGuideShowManager();

    @NotNull
    private static final String TAG = "SearchBestFollowGuideShowManager";

    @NotNull
    private static final Lazy followUidsLazy = LazyKt.lazy(() -> createFollowUids());

    private FollowGuideShowManager() {
    }

    private final List<Long> getFollowUids() {
        return (List) followUidsLazy.getValue();
    }

    private static final List createFollowUids() {
        return new ArrayList<>();
    }

    public final void markShown(long uid) {
        getFollowUids().add(Long.valueOf(uid));
    }

    /**
     * Ids of zero or less are always refused; for example, shouldShow(0) is false, while
     * shouldShow(42) is true until markShown(42) has run.
     */
    public final boolean shouldShow(long uid) {
        if (uid <= 0L) {
            return false;
        }
        return !getFollowUids().contains(Long.valueOf(uid));
    }

}
