/*
 * Plain mutable holder that pairs a floating View with an integer position and two
 * ConstraintLayout layout-param sets; nothing here links the fields or chooses between them, so
 * callers decide which params to apply.
 */
package com.solrino.collect.skin.data;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.Nullable;

public final class TabBtnFloatData {
    @Nullable
    private View floatView;
    /**
     * Defaults to 0 when never set.
     */
    private int floatPosition;
    /**
     * Both layout-param fields start null and can be set back to null, so readers must check them
     * before applying.
     */
    @Nullable
    private ConstraintLayout.LayoutParams skinLp;
    @Nullable
    private ConstraintLayout.LayoutParams defSkinLp;

    @Nullable
    public final ConstraintLayout.LayoutParams getDefSkinLp() {
        return this.defSkinLp;
    }

    public final int getFloatPosition() {
        return this.floatPosition;
    }

    @Nullable
    public final View getFloatView() {
        return this.floatView;
    }

    @Nullable
    public final ConstraintLayout.LayoutParams getSkinLp() {
        return this.skinLp;
    }

    public final void setDefSkinLp(@Nullable ConstraintLayout.LayoutParams layoutParams) {
        this.defSkinLp = layoutParams;
    }

    public final void setFloatPosition(int floatPosition) {
        this.floatPosition = floatPosition;
    }

    public final void setFloatView(@Nullable View view) {
        this.floatView = view;
    }

    public final void setSkinLp(@Nullable ConstraintLayout.LayoutParams layoutParams) {
        this.skinLp = layoutParams;
    }
}
