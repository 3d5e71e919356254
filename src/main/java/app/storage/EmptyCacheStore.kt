/*
 * CacheStore that ignores its context and key and returns an empty string for every lookup.
 */
package app.storage

import android.content.Context

class EmptyCacheStore : CacheStore {
    override fun getCachedValue(context: Context, key: String) = ""

    override fun getDefaultValue(context: Context) = ""
}
