/*
 * Gives an attached player the first look at each touch on a TextureView, and swallows the touches
 * its interceptor claims.
 */
package com.solrino.sharedbox.quavivio.textureview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import com.solrino.sharedbox.quavivio.QuaviVio
import touch.TouchInterceptor

class InnerTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    /**
     * While this is null, touches dispatch normally.
     */
    var player: QuaviVio? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val player = player ?: return super.dispatchTouchEvent(event)
        val interceptorEnabled = player.isTouchInterceptEnabled()
        // A claimed event returns true without reaching super, so the view's own touch handling
        // never sees it. A null event, or an interceptor that is disabled or missing, falls
        // through to normal dispatch.
        if (interceptorEnabled && event != null && player.getTouchInterceptor()?.shouldIntercept(event) == true) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }
}
