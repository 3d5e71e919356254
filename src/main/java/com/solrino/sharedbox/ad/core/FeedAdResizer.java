/*
 * Scales a rendered feed ad view up when the app runs at an adapted density that differs from the
 * device's original density. The original density is read once, when the class loads.
 * checkResizeView compares it with BaseActivity's adapted density and with the density implied by
 * the requested and reported ad widths. getAvailableHeight subtracts a caller-set offset from the
 * screen height.
 */
package com.solrino.sharedbox.ad.core;

import android.app.Activity;
import android.view.View;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.ad.core.data.AdResult;

import log.AppLogger;

import org.jetbrains.annotations.Nullable;
/**
 * 信息流广告按适配后的密度与原始密度之比进行缩放处理。
 */
public final class FeedAdResizer {
    @org.jetbrains.annotations.NotNull
    public static final FeedAdResizer INSTANCE = new FeedAdResizer();
    /**
     * 类加载时读取的原始密度
     */
    private static float originalDensity;
    /**
     * 在适配密度与原始密度不同时，按比例放大广告 View。
     *
     * @param inSize 期望尺寸，用于计算 adViewDensity
     * @param result 广告结果（包含 view/adWidth）
     * @param baseActivity 为空时不做处理
     */
    public final void checkResizeView(@Nullable Float inSize, @Nullable AdResult result, @Nullable BaseActivity baseActivity) {
        if (baseActivity == null) return;
        if (inSize == null || result == null) return;
        View adView = result.getView();
        if (adView == null) return;
        float resizeDen = BaseActivity.getAdaptedDensity();
        boolean needResize = false;
        // Both densities must be positive and must differ; otherwise the view is left as rendered.
        if (resizeDen > 0.0f && originalDensity > 0.0f && resizeDen != originalDensity) {
            needResize = true;
        }
        float outSize = result.getAdWidth();
        AppLogger.log("FeedAdManager", "checkResizeView resizeDen:" + resizeDen + " originalDen:" + originalDensity + " in:" + inSize + "  out:" + outSize);
        if (needResize && outSize > 0.0f && inSize > 0.0f) {
            // The requested size divided by the ad's reported width gives the density the ad was
            // laid out at. For example, 1080 / 360 = 3.0, which matches an adapted density of 3.0
            // within 0.02. With an original density of 2.75, the ratio is about 1.09, and the view
            // is scaled by that on both axes. A ratio at or below 1 leaves the view unscaled.
            float adViewDensity = inSize / outSize;
            if (Math.abs(adViewDensity - resizeDen) < 0.02f) {
                float ratio = resizeDen / originalDensity;
                AppLogger.log("FeedAdManager", "checkResizeView adViewDensity:" + adViewDensity + " resizeDen:" + resizeDen + " originalDen:" + originalDensity + " in:" + inSize + "  out:" + outSize + "  ratio:" + ratio);
                if (ratio > 1.0f) {
                    adView.setScaleX(ratio);
                    adView.setScaleY(ratio);
                }
            }
        }
    }
    /**
     * 屏幕高度减去 screenOffset。
     */
    @kotlin.jvm.JvmStatic
    public static int getAvailableHeight(@Nullable Activity activity) {
        return DensityUtils.getScreenHeight(activity) - screenOffset;
    }
    static {
        float staticDensity = BaseActivity.getOriginalDensity();
        originalDensity = staticDensity;
    }
    private FeedAdResizer() {
        super();
    }
    @kotlin.jvm.JvmField
    public static int screenOffset = 0;
}
