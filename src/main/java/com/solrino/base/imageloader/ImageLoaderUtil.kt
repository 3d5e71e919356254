/*
 * Shared image-loading helpers: dp-to-pixel conversion, ratio and scale constants, size bucketing,
 * and building ImageLog records from the target view. logImageLoad covers Glide loads by calling
 * createImageLog and then reportImageLog, and ImageLogListener does the same for Fresco callbacks.
 * ProgressListenerAdapter forwards the Fresco status to a ProgressListener.
 */
package com.solrino.base.imageloader

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.facebook.drawee.backends.pipeline.info.ImageOriginListener
import runtime.LogSwitch
import runtime.RuntimeUtil

/**
 * 图片加载工具：尺寸换算、比例常量与加载日志。
 */
class ImageLoaderUtil {

    interface ProgressListener {
        fun onProgress(progress: Int)
    }

    companion object {
        // 缩放比例
        /**
         * 正常比例
         */
        const val NORMAL_SCALE = 1.0

        /**
         * 小比例
         */
        const val SMALL_SCALE = 0.9

        /**
         * 大比例
         */
        const val LARGE_SCALE = 1.1


        /// 图片比例
        const val RATIO_16_9 = 16.0 / 9.0
        const val RATIO_165 = 1.65
        const val RATIO_185 = 1.85

        const val SCALE_075 = 0.75
        const val SCALE_070 = 0.7
        const val SCALE_080 = 0.8

        /**
         * Scales by the app density and truncates, so 10 dp at density 2.75 gives 27 px; a missing
         * density or one under 0.1 becomes 3.0.
         */
        @JvmStatic
        fun dpToPx(dp: Int): Int {
            // 这里保护下scale太小时无法显示的问题
            val scale = RuntimeUtil.getInstance().getAppContext().resources?.displayMetrics?.density.let {
                if (it == null || it < 0.1f) 3.0f else it
            }
            return (dp * scale).toInt()
        }

        @JvmStatic
        fun logImageLoad(
            dataSource: DataSource,
            requestUrl: String?,
            view: ImageView?,
            options: ImageOptions?
        ) {
            if (!LogSwitch.enabled) return

            val imageLog = createImageLog(requestUrl, view, options)
            if (imageLog != null) {
                // True only for REMOTE Glide sources; a null log still reaches reportImageLog.
                imageLog.isNeedDown = dataSource == DataSource.REMOTE
            }
            reportImageLog(imageLog)
        }

        @JvmStatic
        fun createImageLog(
            requestUrl: String?,
            view: ImageView?,
            options: ImageOptions?
        ): ImageLog? {
            // Only views with an http or https URL get a record; anything else yields null.
            if (view == null || requestUrl == null || !requestUrl.startsWith("http")) {
                return null
            }
            return try {
                val idName: String? = view.resources?.getResourceEntryName(view.id)
                var parentName: String? = ""
                // Without a parent the name stays empty; a non-ViewGroup parent or an id with no
                // resource entry throws, and the catch returns null.
                if (view.parent != null) {
                    parentName = view.resources?.getResourceEntryName((view.parent as ViewGroup).id)
                }
                val activity = view.context
                val activityName = activity?.javaClass?.simpleName
                ImageLog(
                    oldUrl = options?.getProcessedUrl(requestUrl),
                    newUrl = options?.getOssBuilder()?.url,
                    viewName = idName,
                    parentViewName = parentName,
                    activityName = activityName
                )
            } catch (e: java.lang.Exception) {
                null
            }
        }

        @JvmStatic
        fun aspectRatio(width: Int, height: Int): Double {
            // A zero height returns 1.0 instead of dividing; otherwise 1920 by 1080 gives about
            // 1.78.
            if (height == 0) return 1.0
            return (width * 1.0) / (height * 1.0)
        }

        @JvmStatic
        fun reportImageLog(imageLog: ImageLog?) {
        }

        /**
         * Truncates the quotient, so 1080 divided by RATIO_16_9 gives 607.
         */
        @JvmStatic
        fun divideByRatio(denominator: Int, ratio: Double): Int = (denominator / ratio).toInt()

        /**
         * 尺寸分桶阶梯值表
         */
        @JvmStatic
        fun sizeBucket(px: Int): Int {
            // Inclusive upper bounds map to fixed sizes that can fall below the input: 150 gives
            // 144, 300 gives 288, 700 gives 1080.
            return when {
                px <= 100 -> 96
                px <= 200 -> 144
                px <= 350 -> 288
                px <= 500 -> 384
                px <= 650 -> 576
                else -> 1080
            }
        }
    }

    /**
     * 包装 ProgressListener 为 Fresco 回调
     */
    class ProgressListenerAdapter(
        var progressListener: ProgressListener?
    ) : ImageOriginListener {
        override fun onImageLoaded(id: String?, status: Int, successful: Boolean, extra: String?) {
            // The Fresco status value is passed on unchanged as the progress.
            progressListener?.onProgress(status)
        }
    }

    /**
     * 日志监听器
     */
    class ImageLogListener(
        var imageLog: ImageLog?
    ) : ImageOriginListener {
        override fun onImageLoaded(id: String?, status: Int, successful: Boolean, extra: String?) {
            // isNeedDown is set true only for status 2, then the record is reported.
            imageLog?.isNeedDown = status == 2
            reportImageLog(imageLog)
        }
    }
}
