/*
 * Uploads the app's logs through LogUploader, optionally after a delay, and exposes the
 * directories Logger2 writes to.
 */
package com.belvazo.novels.app

import com.solrino.common.report.LogUploadCallback
import com.solrino.common.report.LogUploader
import kotlin.jvm.JvmStatic
import logging.Logger2

object LogReporter {

    @JvmStatic
    fun getLogDirPaths(): List<String> = Logger2.getLogsDirPath()

    @JvmStatic
    fun uploadDelayed(desc: String?, delayMs: Long = 0L) {
        val callback = object : LogUploadCallback {
            override fun onFinished() {
                // Resets Logger2's uploading flag when the uploader reports completion.
                Logger2.setUploading(false)
            }
        }
        LogUploader(callback).upload(desc, delayMs)
    }

    @JvmStatic
    fun upload(desc: String?) {
        // Same as uploadDelayed with no delay.
        uploadDelayed(desc, 0L)
    }
}
