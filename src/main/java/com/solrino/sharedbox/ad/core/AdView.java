package com.solrino.sharedbox.ad.core;

import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;
/**
 * getEcpm may return null, so callers must handle a missing eCPM.
 */
public interface AdView {

    /**
     * 加载广告。
     */
    void load(@org.jetbrains.annotations.NotNull AdParams adParams, @Nullable AdListener adListener);

    /**
     * 将广告视图附加到容器。
     */
    void attachToContainer(@Nullable ViewGroup container, @Nullable ViewGroup.LayoutParams lp);
    /**
     * 展示广告。
     */
    void show();
    /**
     * 销毁广告，释放资源。
     */
    void destroy();

    /**
     * @return 广告的 eCPM 值，可能为空。
     */
    @Nullable Integer getEcpm();

    /**
     * @return 创建该广告的 SDK 类型，未知时为空（与 AdManager.getSdkType() 比较）。
     */
    @Nullable
    default String getSdkType() {
        return null;
    }
}
