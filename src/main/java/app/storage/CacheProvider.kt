/*
 * Holds the one process-wide CacheStore, an EmptyCacheStore until replaceStore swaps it; Java
 * reads it through get().
 */
package app.storage

import kotlin.jvm.JvmStatic

object CacheProvider {
    @JvmStatic
    @get:JvmName("get")
    var store: CacheStore = EmptyCacheStore()

    fun replaceStore(multiChannel: CacheStore) {
        this.store = multiChannel
    }
}
