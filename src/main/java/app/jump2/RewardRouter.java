/*
 * Implements PlayerJumpRouter with two empty overrides, so both player routes do nothing, whatever
 * they are passed.
 */
package app.jump2;

import android.content.Context;

import app.jump.PlayerJumpRouter;

import org.jetbrains.annotations.Nullable;

public final class RewardRouter extends BaseJumpRouter implements PlayerJumpRouter {
    @Override
    public void jumpToPlayerPage(@Nullable Context context, int i, long j, long j2, int i2) {
    }

    @Override
    public void jumpToPlayerSeries(@Nullable Context context, long j, long j2) {
    }
}
