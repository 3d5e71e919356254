package image.filter

import android.graphics.Bitmap
import com.facebook.imagepipeline.filter.XferRoundFilter as XferRoundUtils
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.request.BasePostprocessor

class XferRoundFilter @JvmOverloads constructor(private val roundEnabled: Boolean = true) : BasePostprocessor() {

    private val cacheKey: CacheKey = SimpleCacheKey("XferRoundFilter")

    /**
     * Fresco calls this overload with a destination bitmap it allocated; all drawing is done by
     * XferRoundUtils (Fresco's XferRoundFilter).
     */
    override fun process(destBitmap: Bitmap, sourceBitmap: Bitmap) {
        XferRoundUtils.xferRoundBitmap(destBitmap, sourceBitmap, roundEnabled)
    }

    override fun getPostprocessorCacheKey(): CacheKey = cacheKey
}
