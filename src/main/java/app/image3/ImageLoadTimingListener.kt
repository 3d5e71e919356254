/*
 * Times a Fresco image load: onSubmit records the start, and onFinalImageSet passes the elapsed
 * milliseconds to the tracker.
 */
package app.image3

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener

internal class ImageLoadTimingListener(callback: ImageLoadTracker?) :
    BaseControllerListener<Any>() {
    /**
     * Stays -1 until onSubmit runs.
     */
    private var submitTime = -1L
    private var finalTime = -1L
    private val tracker: ImageLoadTracker? = callback

    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        finalTime = System.currentTimeMillis()
        tracker?.recordLoadTime(finalTime - submitTime)
    }

    override fun onSubmit(id: String, callerContext: Any?) {
        submitTime = System.currentTimeMillis()
    }
}
