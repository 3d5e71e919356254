/*
 * Implements CommentJumpRouter with five empty overrides. Each comment route returns at once,
 * reads none of its arguments and opens nothing, so null inputs cause no failure here.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;

import app.jump.CommentJumpRouter;

import org.jetbrains.annotations.Nullable;

public final class PlaybackRouter extends BaseJumpRouter implements CommentJumpRouter {
    @Override
    public void jumpToCommentDetail(@Nullable Context context, long j, long j2, @Nullable String str, boolean z, boolean z2, boolean z3) {
    }

    @Override
    public void jumpToCommentEdit(@Nullable Activity activity, @Nullable String str, long j, @Nullable String str2, @Nullable String str3) {
    }

    /**
     * Has the same leading context, two longs and String as jumpToCommentDetail, with two booleans
     * instead of three.
     */
    @Override
    public void jumpToCommentInput(@Nullable Context context, long j, long j2, @Nullable String str, boolean z, boolean z2) {
    }

    @Override
    public void jumpToCommentList(@Nullable Context context) {
    }

    @Override
    public void jumpToCommentReply(@Nullable Context context, long j, long j2, @Nullable String str, boolean z, int i) {
    }
}
