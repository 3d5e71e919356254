/*
 * Fresco postprocessor that paints one color over the whole decoded bitmap in place, optionally
 * with a Porter-Duff mode. The color's alpha can be overridden at construction. The resolved color
 * and mode make up the cache key, so differently tinted results of one image are cached apart.
 */
package image.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.request.BasePostprocessor

class TintFilter(@ColorInt color: Int, alpha: Float? = null, private val mode: PorterDuff.Mode? = null) : BasePostprocessor() {

    private val tintColor: Int

    init {
        // Alpha is a 0..1 fraction scaled to 0..255 and clamped; for example 0.5 gives 127 and 1.3
        // gives 255.
        tintColor = when (alpha) {
            null -> color
            else -> ColorUtils.setAlphaComponent(color, (alpha * 255).toInt().coerceIn(0, 255))
        }
    }

    private val cacheKey: CacheKey = SimpleCacheKey("Tint. tintColor=$tintColor, mode=$mode")

    override fun getPostprocessorCacheKey(): CacheKey {
        return cacheKey
    }

    override fun process(sourceBitmap: Bitmap) {
        when (mode) {
            // Without a mode, drawColor blends with SRC_OVER, so a translucent color shades the
            // pixels rather than replacing them.
            null -> Canvas(sourceBitmap).drawColor(tintColor)
            else -> Canvas(sourceBitmap).drawColor(tintColor, mode)
        }
    }

    override fun getName(): String = TintFilter::class.toString()
}
