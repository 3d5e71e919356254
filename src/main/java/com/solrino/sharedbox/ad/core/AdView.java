package com.solrino.sharedbox.ad.core;

import android.view.ViewGroup;

import oj.e_2;

/**
 * getEcpm may return null, so callers must handle a missing eCPM.
 */
public interface AdView {

    /**
     * 加载广告。
     */
    void load(@oj.d_2 AdParams adParams, @e_2 AdListener adListener);

    /**
     * 将广告视图附加到容器。
     */
    void attachToContainer(@e_2 ViewGroup container, @e_2 ViewGroup.LayoutParams lp);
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
    @e_2 Integer getEcpm();
}
