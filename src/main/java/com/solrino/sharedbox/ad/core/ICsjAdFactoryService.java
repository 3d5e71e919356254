package com.solrino.sharedbox.ad.core;

import com.solrino.router.ali.IUxProvider;

/**
 * 穿山甲广告能力的对外服务，提供广告加载器与广告视图工厂。
 */
public interface ICsjAdFactoryService extends IUxProvider {

    /**
     * 获取广告加载器
     */
    @org.jetbrains.annotations.NotNull
    AdSdk getAdLoader();

    /**
     * 获取广告视图工厂（创建广告 View）
     */
    @org.jetbrains.annotations.NotNull
    AdViewFactory getAdViewFactory();
}
