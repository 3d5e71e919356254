package com.solrino.person.helper

import android.content.Context
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.config.DataConfiguration

/**
 * Applies a configuration the server sent to the pay and person pages: they read it from the
 * account's stored configuration.
 */
object ConfigurationHelper {
    @JvmStatic
    fun apply(context: Context?, config: DataConfiguration?) {
        if (config != null) {
            LoginInfoManager.getInstance().dataConfiguration = config
        }
    }
}
