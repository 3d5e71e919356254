package com.solrino.sharedbox.lottie.download.logic

import android.os.Handler
import android.os.Looper
import app.shared.AppContextHolder
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.SpUtils
import java.lang.reflect.Type

/**
 * A small cache of JSON values kept in the app's preferences file [FILE]. [observe] hands the
 * stored value to its callback on the main thread at once, and again after each [save] under the
 * same key.
 */
object CacheHelper {

    private const val FILE = "cache_helper"

    private val mainHandler = Handler(Looper.getMainLooper())

    private val observers = HashMap<String, MutableList<(String?) -> Unit>>()

    @JvmStatic
    fun save(key: String, value: Any?) {
        val json = if (value == null) "" else JsonUtils.toJson(value)
        SpUtils.putToFile(AppContextHolder.getInstance().context, FILE, key, json)
        val callbacks = synchronized(observers) { observers[key]?.toList() } ?: return
        mainHandler.post { callbacks.forEach { it(json) } }
    }

    @JvmStatic
    fun <T> observe(key: String, type: Class<T>, callback: (T?) -> Unit) {
        observe(key, type as Type, callback)
    }

    @JvmStatic
    fun <T> observe(key: String, type: Type, callback: (T?) -> Unit) {
        val reader: (String?) -> Unit = { json -> callback(parse<T>(json, type)) }
        synchronized(observers) { observers.getOrPut(key) { ArrayList() }.add(reader) }
        val stored: String? = SpUtils.getFromFile(AppContextHolder.getInstance().context, FILE, key, "")
        mainHandler.post { reader(stored) }
    }

    /** Hands the stored value to the callback once, on the main thread. */
    @JvmStatic
    fun <T> loadValue(key: String, type: Type, callback: ValueCallback<T>) {
        val stored: String? = SpUtils.getFromFile(AppContextHolder.getInstance().context, FILE, key, "")
        mainHandler.post { callback.onLoaded(parse<T>(stored, type)) }
    }

    fun interface ValueCallback<T> {
        fun onLoaded(value: T?)
    }

    private fun <T> parse(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            JsonUtils.fromJson<T>(json, type)
        } catch (e: RuntimeException) {
            null
        }
    }
}
