/*
 * Process-wide share settings held in one lazily created instance. They are configured through
 * chained setters and pass share log messages on to an optional logger.
 */
package com.solrino.share

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.login.LoginLogger
import base.R
import kotlin.jvm.JvmStatic

class ShareConfig {

    @get:JvmName("getDefaultShareIcon")
    var defaultShareIcon: Int? = null
        private set
    @get:JvmName("getAppNameResId")
    var shareAppName: Int = R.string.base_default_share_app_name
        private set
    private var logger:LoginLogger? = null

    fun setLogger(logger:LoginLogger) : ShareConfig {
        this.logger = logger
        return this
    }

    fun setDefaultShareIcon(@DrawableRes icon: Int): ShareConfig {
        this.defaultShareIcon = icon
        return this
    }

    fun setShareAppName(@StringRes appName:Int):ShareConfig{
        this.shareAppName = appName
        return this
    }

    fun log(msg:String){
        // Messages are dropped while no logger has been set.
        logger?.log(msg)
    }

    companion object {

        @JvmStatic
        val instance : ShareConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareConfig()
        }

        @JvmStatic
        fun obtain(): ShareConfig = instance

        const val TAG = "SHARESDK_TAG"
    }

}
