/*
 * Saves objects as JSON strings through DiskCacheUtils and reads them back. The location is a
 * CacheKey's file name plus its key name. put serializes with gson and writes the text, while get
 * and getList read the text and parse it. The WithExtra variants add keyExtra to the key name, so
 * one CacheKey can hold several entries in the same file. The plain variants pass no suffix.
 */
package com.solrino.collect.search.other

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.solrino.base.utils.DiskCacheUtils

/**
 * 操作磁盘相关工具类
 */
object AppResources : DiskCacheUtils() {
    @JvmStatic
    fun removeFile(file: CacheKey) {
        // Deletes the whole file behind this key. remove only deletes a single key name inside
        // that file.
        DiskCacheUtils.deleteFile(file.getFileName())
    }

    @JvmStatic
    fun <T> get(key: CacheKey, type: Class<T>?): T? {
        return getWithExtra(key, type, "")
    }

    @JvmStatic
    fun <T> getWithExtra(key: CacheKey, type: Class<T>?, keyExtra: String): T? {
        val userStr = DiskCacheUtils.readString(
            key.getFileName(), key.getKeyName() + keyExtra
        )
        // A missing or empty string yields null instead of being handed to gson.
        return if (TextUtils.isEmpty(userStr)) {
            null
        } else gson.fromJson(userStr, type)
    }

    @JvmStatic
    fun <T> getList(key: CacheKey, type: TypeToken<MutableList<T>>): MutableList<T>? {
        val userListStr = DiskCacheUtils.readString(
            key.getFileName(), key.getKeyName()
        )
        return if (TextUtils.isEmpty(userListStr)) {
            null
        } else gson.fromJson(userListStr, type.type)
    }

    @JvmStatic
    fun <T> getListWithExtra(
        key: CacheKey, type: TypeToken<MutableList<T>>, keyExtra: String
    ): MutableList<T>? {
        val userListStr = DiskCacheUtils.readString(
            key.getFileName(), key.getKeyName() + keyExtra
        )
        return if (TextUtils.isEmpty(userListStr)) {
            null
        } else gson.fromJson(userListStr, type.type)
    }

    @JvmStatic
    fun remove(key: CacheKey) {
        DiskCacheUtils.deleteKey(
            key.getFileName(), key.getKeyName()
        )
    }

    @JvmStatic
    fun put(key: CacheKey, value: Any?) {
        putWithExtra(key, value, "")
    }

    @JvmStatic
    fun putWithExtra(key: CacheKey, value: Any?, keyExtra: String) {
        // A null value writes nothing, so any earlier stored value stays until remove is called.
        value?.let {
            DiskCacheUtils.writeString(
                key.getFileName(),
                key.getKeyName() + keyExtra,
                gson.toJson(it)
            )
        }
    }
}
