/*
 * Implements the permission module's service interface by forwarding each call to app-wide helpers
 * for locale context, logging, shared-preference storage, the application context and the tip
 * background colour.
 */
package com.solrino.base.permission

import android.app.Activity
import android.content.Context
import app.shared.AppConfig
import app.shared.AppConstants
import app.shared.AppContextHolder
import com.solrino.base.utils.LocaleContextUtils
import com.solrino.base.utils.SpUtils
import com.solrino.permission.service.IPermissionService
import logging.Logger2

class PermissionServiceImpl : IPermissionService {
    override fun getLanguageContext(newBase: Context): Context? {
        // Wraps newBase in a context set to the language of the app's configured locale.
        return LocaleContextUtils.setAppLocale(newBase, AppConfig.local().language)

    }

    override fun logCommon(tag: String, msg: String) {
        Logger2.log(tag, msg)
    }

    /**
     * The activity is only passed on to SpUtils as the context for storage.
     */
    override fun setSPParams(activity: Activity, key: String, param: Any) {
        SpUtils.setParam(activity, key, param)
    }

    override fun getSPParams(activity: Activity, key: String, default: Any): Any {
        return SpUtils.getParam(activity, key, default)
    }

    override fun getAppContext(): Context {
        return AppContextHolder.getInstance().context
    }

    override fun getPermissionTipBackground(): Int {
        return AppConstants.Color.app_main_color
    }
}
