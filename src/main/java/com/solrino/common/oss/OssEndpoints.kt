/*
 * Holds two process-wide endpoint strings, both empty until set, with private setters; they are
 * changed only through the chainable methods below.
 */
package com.solrino.common.oss

import kotlin.jvm.JvmStatic

object OssEndpoints {

    /**
     * The JvmName on the getter keeps the Java accessor named normalEndPoint, matching the Kotlin
     * property.
     */
    @JvmStatic
    @get:JvmName("normalEndPoint")
    var normalEndPoint: String = ""
        private set

    @JvmStatic
    @get:JvmName("videoEndPoint")
    var videoEndPoint: String = ""
        private set

    fun setNormalEndPoint(normalEndPoint: String): OssEndpoints {
        this.normalEndPoint = normalEndPoint
        return this
    }

    fun setVideoEndPoint(videoEndPoint: String): OssEndpoints {
        this.videoEndPoint = videoEndPoint
        return this
    }
}
