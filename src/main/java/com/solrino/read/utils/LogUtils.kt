/*
 * Logs at info level and cuts long messages into pieces whose size depends on the tag length.
 */
package com.solrino.read.utils

import android.util.Log

/**
 * 日志工具类
 */
object LogUtils {
    const val TAG: String = "小说流程梳理"
    /**
     * 输出信息日志，自动分片超出大小限制的日志
     * @param message 日志内容
     */
    fun info(message: String) {
        infoChunked(TAG, message)
    }

    /**
     * 分块打印超长日志
     * @param tag 日志标签
     * @param msg 日志内容
     */
    fun infoChunked(tag: String, msg: String) {
        // With a 3-character tag, each piece is 1998 characters, so 5000 characters log as 1998,
        // 1998 and 1004. An empty message still logs once.
        val maxLogSize: Int = 2000 + 1 - tag.length
        var remainingMsg: String = msg
        while (remainingMsg.length > maxLogSize) {
            val logPart = remainingMsg.substring(0, maxLogSize)
            Log.i(tag, logPart)
            // 截取剩余部分继续处理
            remainingMsg = remainingMsg.substring(maxLogSize)
        }
        // 打印剩余部分（最后一段）
        Log.i(tag, remainingMsg)
    }
}
