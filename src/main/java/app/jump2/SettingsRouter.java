/*
 * Implements GoodsJumpRouter with four empty overrides; every goods, order and address call
 * returns without effect.
 */
package app.jump2;

import android.content.Context;

import app.jump.GoodsJumpRouter;

import org.jetbrains.annotations.Nullable;

public final class SettingsRouter extends BaseJumpRouter implements GoodsJumpRouter {
    @Override
    public void jumpToGoodsDetail(@Nullable Context context, long j, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4) {
    }

    @Override
    public void jumpToGoodsList() {
    }

    @Override
    public void jumpToMyAddress(@Nullable String str, boolean z, boolean z2) {
    }

    /**
     * Takes its long id before the Context, the reverse of jumpToGoodsDetail; the body is empty.
     */
    @Override
    public void jumpToGoodsOrder(long j, @Nullable Context context) {
    }
}
