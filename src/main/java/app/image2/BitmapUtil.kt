/*
 * Takes the bitmap from an image reference and hands it to a BitmapTarget. If the target reports
 * needsAlpha, the bitmap is marked as having alpha before consume.
 */
package app.image2

import android.graphics.Bitmap
import com.facebook.common.references.a_2
import kotlin.jvm.JvmStatic

object BitmapUtil {
    /**
     * 将Fresco图片数据应用到图片目标控件
     * @param imageTarget 图片目标
     * @param imageRef Fresco图片引用
     * @return 是否应用成功
     */
    @JvmStatic
    fun applyBitmap(imageTarget: BitmapTarget?, imageRef: a_2<Bitmap>?): Boolean {
        // If either argument is null, the method returns false and the target receives nothing.
        if (imageTarget == null || imageRef == null) {
            return false
        }

        val bitmap: Bitmap = imageRef.j()
        if (imageTarget.needsAlpha()) {
            bitmap.setHasAlpha(true)
        }
        imageTarget.consume(bitmap)
        return true
    }
}
