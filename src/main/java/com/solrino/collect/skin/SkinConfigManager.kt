/*
 * Caches the parsed config of one skin at a time and serves its mini player, navigation and tab
 * bar sections. Each getter first calls loadConfigIfNeeded, which needs DecorResourceProxy to
 * report the skin as downloaded. It replaces the whole cache when the requested id differs from
 * the last one loaded.
 */
package com.solrino.collect.skin

import android.util.LongSparseArray
import com.solrino.data.decor.skin.SkinConfigData
import com.solrino.data.decor.skin.SkinMiniPlayerConfigData
import com.solrino.data.decor.skin.SkinNavigationConfigData
import com.solrino.data.decor.skin.SkinTabBarConfigData

/**
 * 缓存当前皮肤的配置内容
 */
class SkinConfigManager private constructor() {

    companion object {

        val instance: SkinConfigManager by lazy {
            SkinConfigManager()
        }
    }

    private var lastSkinId: Long? = null
    private val configCache = LongSparseArray<SkinConfigData?>()

    private fun loadConfigIfNeeded(skinId: Long) {
        val downloaded =
            DecorResourceProxy.instance.ensureDownloaded(
                skinId,
                DecorResourceProxy.TYPE_SKIN
            )
        // If the skin is not downloaded yet, nothing is loaded, and the getters return null unless
        // this id was cached earlier.
        if (!downloaded) {
            return
        }
        if (lastSkinId != skinId) {
            configCache.clear()
            // A null result from loadSkinConfig is cached too. Because lastSkinId is still
            // updated, the load is not retried for the same id until the id changes or clearCache
            // runs.
            configCache.put(skinId, DecorResourceProxy.instance.loadSkinConfig(skinId))
            lastSkinId = skinId
        }
    }

    fun getMiniPlayerConfig(skinId: Long): SkinMiniPlayerConfigData? {
        loadConfigIfNeeded(skinId)
        return configCache.get(skinId)?.miniPlayer
    }

    fun getNavigationConfig(skinId: Long): SkinNavigationConfigData? {
        loadConfigIfNeeded(skinId)
        return configCache.get(skinId)?.navigation
    }

    fun getTabBarConfig(skinId: Long): SkinTabBarConfigData? {
        loadConfigIfNeeded(skinId)
        return configCache.get(skinId)?.tabBar
    }

    fun clearCache() {
        lastSkinId = null
        configCache.clear()
    }
}
