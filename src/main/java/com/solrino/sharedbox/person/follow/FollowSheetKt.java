/*
 * Static hooks taking a FollowSheet for setup, release and follow-result handling; each returns
 * without using its arguments, so calling them has no effect.
 */
package com.solrino.sharedbox.person.follow;

import androidx.annotation.Nullable;

public final class FollowSheetKt {

    public static void initFollowSheet(FollowSheet followSheet) {
    }

    public static void releaseFollowSheet(FollowSheet followSheet) {
    }

    public static void handleFollowResult(FollowSheet followSheet, boolean followed, @Nullable String errorMessage, @Nullable Throwable throwable) {
    }
}
