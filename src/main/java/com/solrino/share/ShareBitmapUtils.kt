package com.solrino.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/**
 * Bitmap helpers for the share SDKs: thumbnails as bytes under a size limit, and request ids.
 */
object ShareBitmapUtils {

    private const val LOAD_TIMEOUT_MS = 5000

    /** PNG bytes of the bitmap; recycles it afterwards when asked. */
    @JvmStatic
    fun bmpToByteArray(bitmap: Bitmap?, needRecycle: Boolean): ByteArray {
        if (bitmap == null) {
            return ByteArray(0)
        }
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bitmap.recycle()
        }
        return output.toByteArray()
    }

    /** A request id unique to this moment, prefixed with the content type. */
    @JvmStatic
    fun buildTransaction(type: String?): String =
        if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()

    /** The image at a local path or an http(s) url; null when it cannot be read. */
    @JvmStatic
    fun loadBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) {
            return null
        }
        return try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                val connection = URL(path).openConnection()
                connection.connectTimeout = LOAD_TIMEOUT_MS
                connection.readTimeout = LOAD_TIMEOUT_MS
                connection.getInputStream().use { BitmapFactory.decodeStream(it) }
            } else if (File(path).exists()) {
                BitmapFactory.decodeFile(path)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * JPEG bytes of the bitmap at most maxSize long: the quality drops step by step, then the
     * bitmap is halved until it fits.
     */
    @JvmStatic
    fun compressBitmap(context: Context?, bitmap: Bitmap?, maxSize: Int, needRecycle: Boolean): ByteArray {
        if (bitmap == null) {
            return ByteArray(0)
        }
        var current: Bitmap = bitmap
        var bytes: ByteArray
        while (true) {
            var quality = 100
            do {
                val output = ByteArrayOutputStream()
                current.compress(Bitmap.CompressFormat.JPEG, quality, output)
                bytes = output.toByteArray()
                quality -= 10
            } while (bytes.size > maxSize && quality > 10)
            if (bytes.size <= maxSize || current.width <= 1 || current.height <= 1) {
                break
            }
            val smaller = Bitmap.createScaledBitmap(current, current.width / 2, current.height / 2, true)
            if (current !== bitmap) {
                current.recycle()
            }
            current = smaller
        }
        if (current !== bitmap) {
            current.recycle()
        }
        if (needRecycle) {
            bitmap.recycle()
        }
        return bytes
    }

    /** The share icon set in ShareConfig, else the app's launcher icon. */
    @JvmStatic
    fun getDefaultThumb(context: Context): Bitmap {
        val drawable = ShareConfig.instance.defaultShareIcon?.let { context.getDrawable(it) }
            ?: context.packageManager.getApplicationIcon(context.applicationInfo)
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
