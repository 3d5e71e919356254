/*
 * A variant of the bottom-sheet base for landscape use. It anchors the sheet to the bottom end and
 * takes its width and height from ScreenSizeUtils. The heights are computed in onCreate and
 * returned through overridden getters. So the defaults that the base sets in onCreateDialog go
 * into the parent's fields, which these getters no longer read.
 */
package com.solrino.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.Presenter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ScreenSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;

/**
 * 适用于宽高都是横屏的dialog
 * @param <P>
 */
public abstract class BaseMVPLandBottomSheetDialog<P extends Presenter> extends BaseMVPBottomSheetDialog<P>{

    private static final float DEFAULT_LAND_RATIO = 0.8F;
    /**
     * Filled in onCreate, which runs before onStart reads the peek height through applyPeekHeight.
     */
    private int peekHeight;
    private int dialogHeight;

    /**
     * 当前用的默认宽度的比例
     *
     * @return
     */
    public float getWidthRatio() {
        return DEFAULT_LAND_RATIO;
    }

    /**
     * 当前用的最大宽度
     *
     * @return 所支持的最大的宽度
     */
    public int getMaxWidth() {
        // The cap uses the constant directly, so overriding getWidthRatio does not change it.
        return (int) (DensityUtils.getScreenWidth(getContext()) * DEFAULT_LAND_RATIO);
    }

    @Override
    protected int getWindowWidth() {
        return ScreenSizeUtils.getLandDialogWidth(getContext());
    }

    @Override
    public int getDialogHeight() {
        return dialogHeight;
    }

    @Override
    public int getPeekHeight() {
        return peekHeight;
    }

    @Override
    protected int getGravity() {
        return Gravity.END|Gravity.BOTTOM;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The size is computed here, after super.onCreate, so it is ready before the dialog is
        // created and started.
        computeDialogSize();
    }

    private void computeDialogSize() {
        // The peek height and dialog height always share one value, so the sheet opens at its full
        // height.
        int height = ScreenSizeUtils.getLandDialogHeight(getContext(), getWidthRatio(), getMaxWidth());
        dialogHeight = peekHeight = height;
    }

    @Override
    protected boolean isOffsetWindow() {
        return DeviceUtils.needOffsetWindow(getContext());
    }
}
