/*
 * Keeps one DataImagePikerConfig in memory and mirrors it as JSON under a single SpUtils key.
 * saveConfig, also reached through setConfig, updates the memory copy first and then writes or
 * removes the stored JSON. loadConfig, also reached through getConfig, returns the memory copy and
 * otherwise parses the stored JSON. The single instance comes from getInstance.
 */
package com.solrino.sharedbox.live

import android.content.Context
import app.shared.AppContextHolder
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.SpUtils
import com.solrino.data.config.DataImagePikerConfig

class LiveImageSpecStore private constructor() {

    private var cachedConfig: DataImagePikerConfig? = null

    fun setConfig(config: DataImagePikerConfig?) {
        saveConfig(config)
    }

    fun getConfig(): DataImagePikerConfig? {
        return loadConfig()
    }

    fun loadConfig(
        context: Context? = AppContextHolder.getInstance().context,
    ): DataImagePikerConfig? {
        var config = cachedConfig
        if (config != null) {
            return config
        }
        // A missing key, a non-string value, an empty string or JSON that fails to parse all give
        // null here.
        config = SpUtils.get(context, SP_KEY, "")
            .let { it as? String }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                runCatching { JsonUtils.fromJson(it, DataImagePikerConfig::class.java) }
                    .getOrNull()
            }
        // Only a parsed result is cached, so after a miss each later call reads storage again.
        if (config != null) {
            cachedConfig = config
        }
        return config
    }

    fun saveConfig(
        config: DataImagePikerConfig?,
        context: Context? = AppContextHolder.getInstance().context,
    ) {
        // The memory copy changes even when there is no context; in that case storage is left
        // untouched.
        cachedConfig = config
        if (context == null) {
            return
        }
        // A null config, or a serialization that throws, removes the key instead of writing a
        // value.
        val value = config?.let { runCatching { JsonUtils.toJson(it) }.getOrNull() }
        if (value != null) {
            SpUtils.put(context, SP_KEY, value)
        } else {
            SpUtils.remove(context, SP_KEY)
        }
    }

    private object SingletonHolder {
        val INSTANCE = LiveImageSpecStore()
    }

    companion object {
        private const val SP_KEY = "key_live_img_specs"

        @JvmStatic
        fun getInstance(): LiveImageSpecStore {
            return SingletonHolder.INSTANCE
        }
    }
}
