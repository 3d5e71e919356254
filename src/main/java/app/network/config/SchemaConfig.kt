/*
 * Holds process-wide host settings (schema host, page path, AppHost) as lateinit properties that
 * only this object's setters can write, so reading one before its setter runs throws
 * UninitializedPropertyAccessException; both setters return the object so calls can chain.
 */
package app.network.config

import app.config3.AppHost

object SchemaConfig {

    @JvmStatic
    @get:JvmName("SCHEMA_HOST_CONFIG")
    lateinit var SCHEMA_HOST_CONFIG: String
        private set

    @JvmStatic
    @get:JvmName("SCHEMA_PAGE_PATH")
    lateinit var SCHEMA_PAGE_PATH: String
        private set

    @JvmStatic
    @get:JvmName("commonExtra")
    lateinit var COMMON_EXTRA: AppHost
        private set

    /** The app's host settings, as setCommonExtra set them. */
    @JvmStatic
    fun getConfig(): AppHost = COMMON_EXTRA

    fun setCommonExtra(commonExtra: AppHost): SchemaConfig {
        COMMON_EXTRA = commonExtra
        return this
    }

    fun setSchema(schemaHost: String, schemaPagePath: String): SchemaConfig {
        SCHEMA_HOST_CONFIG = schemaHost
        SCHEMA_PAGE_PATH = schemaPagePath
        return this
    }
}
