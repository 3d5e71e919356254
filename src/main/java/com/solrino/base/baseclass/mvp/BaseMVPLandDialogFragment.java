/*
 * Landscape variant of the MVP dialog: anchors the window to the bottom end corner, caps its width
 * through ScreenSizeUtils, and turns on the 10dp horizontal offset only when DeviceUtils reports a
 * notch.
 */
package com.solrino.base.baseclass.mvp;

import android.view.Gravity;

import com.solrino.base.baseclass.Presenter;
import com.solrino.base.utils.ScreenSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;

/**
 * 横屏布局的 MVP 弹窗基类。
 */
public abstract class BaseMVPLandDialogFragment<P extends Presenter> extends BaseMVPDialogFragment<P> {
    @Override
    protected boolean isMarginAdjusted() {
        return DeviceUtils.hasNotch(getContext());
    }

    @Override
    public int getWindowWidth() {
        return ScreenSizeUtils.getCappedScreenWidth(getContext());
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM | Gravity.END;
    }
}
