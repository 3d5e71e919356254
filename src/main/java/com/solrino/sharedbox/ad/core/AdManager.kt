package com.solrino.sharedbox.ad.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * 广告管理器单例
 * - 管理广告SDK初始化
 * - 提供广告创建统一入口
 */
object AdManager {
    // 广告SDK服务实例
    private var adService: AdSdk? = null

    // 应用ID（来自配置）
    var appId: String? = null
        /**
         * Readable anywhere, but only init sets it.
         */
        private set
    /**
     * While this is null, createAd returns null and getAdCount returns 0.
     */
    private var adProvider: AdViewFactory? = null

    /**
     * 初始化广告SDK
     *
     * @param context 上下文
     * @param adService 具体的广告SDK实现
     * @param adProvider 广告视图Provider
     * @param config 广告配置信息
     */
    fun init(
        context: Context,
        adService: AdSdk?,
        adProvider: AdViewFactory?,
        config: AdConfig,
    ) {
        // 设置广告SDK服务
        this.adService = adService

        // 设置广告Provider
        this.adProvider = adProvider

        // 初始化广告SDK
        adService?.initialize(context, config)

        // 保存应用ID
        this.appId = config.appId
    }

    /** 创建广告  */
    fun createAd(
        lifecycleOwner: LifecycleOwner,
        context: Context?,
        adType: AdSlotType,
    ): AdView? {
        // The provider's loadMode is passed through as the load mode.
        return createAdInternal(lifecycleOwner, context, adType, getAdCount())
    }

    /**
     * The type of the SDK set by init (its wrapper class), or null before init with a service.
     */
    fun getSdkType(): String? {
        return adService?.javaClass?.name
    }

    fun getAdCount(): Int {
        // Returns the provider's loadMode, or 0 when init set no provider.
        return adProvider?.loadMode ?: 0
    }

    /**
     * 内部广告创建逻辑
     *
     * @param lifecycleOwner 当前生命周期显示周期
     * @param context 上下文
     * @param loadMode 广告加载方式
     */
    private fun createAdInternal(
        lifecycleOwner: LifecycleOwner,
        context: Context?,
        adType: AdSlotType,
        loadMode: Int = getAdCount(),
    ): AdView? {
        // Null without a provider; otherwise whatever the factory returns.
        return adProvider?.createAdView(lifecycleOwner, context, adType, loadMode)
    }

    /**
     * 自定义时延
     */
    fun setLoadTimeout(timeout: Int) {
        // The timeout goes to the SDK's updatePosition; before init with a service this does
        // nothing.
        adService?.updatePosition(timeout)
    }

    /**
     * 添加广告事件监听器
     */
    fun addListener(listener: AdListener2) {
        // Listeners added while no service is set are dropped, not queued.
        adService?.addListener(listener)
    }

    /**
     * 移除广告事件监听器
     */

    fun removeListener(listener: AdListener2) {
        adService?.removeListener(listener)
    }
}
