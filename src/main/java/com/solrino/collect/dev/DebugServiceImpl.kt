package com.solrino.collect.dev

import android.app.Activity
import app.core.DebugService
import app.live.stub.DefaultDebugService

/**
 * The debug service (ServiceLocator.debugService): the about page's hidden page is the log and API
 * switches page; the switch follows the app's debug flag, as DefaultDebugService's does.
 */
class DebugServiceImpl : DebugService by DefaultDebugService() {

    override fun openDebugPage(activity: Activity) {
        LogAndApiOperationActivity.start(activity)
    }
}
