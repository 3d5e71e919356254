package interfaces

import android.app.Activity

/** A hosted page that takes over its host's back press; the host closes only if the page does so. */
interface HandleBackPressedInterface {
    fun handleBackPressed(activity: Activity)
}
