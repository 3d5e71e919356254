package configstore

import com.belvazo.novels.network.data.DataCHConfiguration

/**
 * Holds the app configuration last received, for the process's life.
 */
object ConfigCache {
    @Volatile
    var data: DataCHConfiguration? = null
        private set

    @JvmStatic
    fun save(data: DataCHConfiguration) {
        this.data = data
    }
}
