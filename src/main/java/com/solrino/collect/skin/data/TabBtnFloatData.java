package com.solrino.collect.skin.data;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import oj.e_2;

/**
 * Mutable holder: floatView and both layout params start null and floatPosition starts at 0.
 */
public final class TabBtnFloatData {
    @e_2
    private View floatView;
    private int floatPosition;
    @e_2
    private ConstraintLayout.LayoutParams skinLp;
    @e_2
    private ConstraintLayout.LayoutParams defSkinLp;

    @e_2
    public final ConstraintLayout.LayoutParams getDefSkinLp() {
        return this.defSkinLp;
    }

    public final int getFloatPosition() {
        return this.floatPosition;
    }

    @e_2
    public final View getFloatView() {
        return this.floatView;
    }

    @e_2
    public final ConstraintLayout.LayoutParams getSkinLp() {
        return this.skinLp;
    }

    public final void setDefSkinLp(@e_2 ConstraintLayout.LayoutParams layoutParams) {
        this.defSkinLp = layoutParams;
    }

    public final void setFloatPosition(int floatPosition) {
        this.floatPosition = floatPosition;
    }

    public final void setFloatView(@e_2 View view) {
        this.floatView = view;
    }

    public final void setSkinLp(@e_2 ConstraintLayout.LayoutParams layoutParams) {
        this.skinLp = layoutParams;
    }
}
