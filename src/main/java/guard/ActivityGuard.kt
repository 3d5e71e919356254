package guard

import android.content.Context
import com.solrino.collect.youth.utils.TeenagerModeUtils

/**
 * Stops a page that youth mode does not allow from opening: in youth mode it intercepts the
 * launch.
 */
object ActivityGuard {
    @JvmStatic
    fun intercept(context: Context, target: String?): Boolean {
        return TeenagerModeUtils.isTeenagerMode(context)
    }
}
