/*
 * Implements ActionCallback by turning its callbacks into navigations. onStart and onResult open
 * the main-activity route through ARouter, and onResult adds currentTabId as defaultPage. onStop
 * opens customer-service chat, onFinish opens the teenager-home route, and onError opens the URL
 * through WebUrlLauncher.
 */
package com.belvazo.novels.app.jumpservice

import android.app.Activity
import android.content.Context
import app.dorveria.WebUrlLauncher
import app.jump.ActionCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.easeui.CustomerServiceManager

class NavigationServiceImpl : ActionCallback {

    override fun onStart(activity: Activity) {
        // The activity is not used; navigation() is called without a context.
        ARouter.getInstance().build("/ch/mainactivity").navigation()
    }

    override fun onStop(activity: Activity) {
        CustomerServiceManager.getInstance().openChatActivity(activity)
    }

    override fun onFinish(activity: Activity) {
        ARouter.getInstance().build("/ch/teenager_home").navigation()
    }

    override fun onResult(context: Context?, isNight: Boolean, currentTabId: Int, traceId: String?) {
        ARouter.getInstance().build("/ch/mainactivity").withInt("defaultPage", currentTabId).navigation()
    }

    override fun onSelect(context: Context?, uid: Long?) {}

    override fun onError(activity: Context?, url: String?) {
        WebUrlLauncher.openWebUrl(activity,url)
    }
}
