package com.solrino.router

import android.content.Intent
import app.core.ServiceLocator
import java.util.function.Supplier

/**
 * The services as the modules' pages reach them: the activity router hands a page's activity result
 * on to the share service that the program hands in (the share and sign-in SDKs' results).
 */
object RouterHub {

    val serviceHub: Supplier<ServiceHub> = Supplier { ServiceHub }

    object ServiceHub {
        fun activityRouter(): ActivityRouter = ActivityRouter
    }

    object ActivityRouter {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            ServiceLocator.getInstance().shareService.handleResult(requestCode, resultCode, data)
        }
    }
}
