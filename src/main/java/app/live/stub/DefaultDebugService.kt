package app.live.stub

import android.app.Activity
import app.core.DebugService
import app.shared.AppConfig

/**
 * Used while no module registers a debug service: the switch follows the app's debug flag, and
 * there is no debug page to open.
 */
class DefaultDebugService : DebugService {
    override fun isDebugEnabled(): Boolean = AppConfig.isDebug()
    override fun openDebugPage(activity: Activity?) {}
}
