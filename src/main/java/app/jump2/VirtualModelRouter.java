/*
 * Implements VirtualModelJumpRouter with two empty overrides. Neither the model page nor its
 * preview opens, and the DataSingleVirtualModel passed in is never read.
 */
package app.jump2;

import android.content.Context;

import com.solrino.data.common.DataSingleVirtualModel;

import app.jump.VirtualModelJumpRouter;

import org.jetbrains.annotations.Nullable;

public final class VirtualModelRouter extends BaseJumpRouter implements VirtualModelJumpRouter {
    @Override
    public void jumpToVirtualModel(@Nullable Context context, @Nullable DataSingleVirtualModel dataSingleVirtualModel) {
    }

    @Override
    public void jumpToVirtualPreview(@Nullable Context context, @Nullable DataSingleVirtualModel dataSingleVirtualModel) {
    }
}
