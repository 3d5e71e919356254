/*
 * Formats and routes log lines. doWrite prefixes the message with the thread, the process and the
 * calling site, echoes it to Android Log when isDebugEnabled allows, then hands it to writeLog.
 * Any failure in writeLog goes through handleError and logThrowable to logError. writeLog does
 * nothing by default, so an implementation must override it for output to go anywhere other than
 * Android Log.
 */
package com.solrino.base.log.config

import android.os.Process
import android.util.Log
import com.solrino.base.utils.ProcessUtils
import logger.Logger2

/**
 * 组件所使用的 Logger 接口
 *
 */
interface IDLogger: LogDelegate {

    @Suppress("NON_EXPORTABLE_TYPE")
    fun writeLog(tag: LogProcess, message: String, exception: Throwable? = null) {
    }

    fun flush() = Unit

    fun getName3(): String = "log"

    /**
     * Reports a throwable the logger itself hit; LogDelegate.logError by another name.
     */
    fun logThrowable(throwable: Throwable?) {
        logError(throwable)
    }

    fun handleError(throwable: Throwable) {
        logThrowable(throwable)
    }

    @Suppress("NON_EXPORTABLE_TYPE")
    fun doWrite(tag: LogProcess, message: String, throwable: Throwable? = null) {
        // The same prefixed text goes to both Android Log and writeLog, so both outputs match.
        val msg = buildLogPrefix(tag) + message
        if (isDebugEnabled()) {
            if (throwable != null) {
                Log.e(tag.getTagName(), msg, throwable)
            } else {
                Log.i(tag.getTagName(), msg)
            }
        }
        // runCatching catches any Throwable from writeLog, so a failing writer never reaches the
        // caller of doWrite and is reported through handleError instead.
        val exceptionOrNull = runCatching {
            writeLog(tag, msg, throwable)
        }.exceptionOrNull()
        if (exceptionOrNull != null) {
            handleError(exceptionOrNull)
        }
    }

    @Suppress("NON_EXPORTABLE_TYPE")
    fun getThreadInfo(tag: LogProcess): String? {
        // Example: on thread "main" this gives "[main]".
        return String.format(threadFormat, Thread.currentThread().name)
    }

    @Suppress("NON_EXPORTABLE_TYPE")
    fun getProcessInfo(tag: LogProcess): String? {
        val processName = ProcessUtils.getProcessName()

        // Example: process "com.app", pid 1234 and uid 10056 give "[com.app 1234-10056]". A null
        // name gives "[ 1234-10056]".
        return String.format(
            processThreadFormat,
            processName ?: "",
            Process.myPid(),
            Process.myUid()
        )
    }

    /**
     * 取调用方位置：栈中最后一个 Logger 帧之后的那一帧
     */
    @Suppress("NON_EXPORTABLE_TYPE")
    fun getCallerLocation(tag: LogProcess): String? {
        val stackTrace = Thread.currentThread().stackTrace
        // Outer callers sit at higher indices, so the last Logger2 frame is the outermost one, and
        // the next frame is the code that called into Logger2, even when Logger2 calls itself.
        val loggerIndex = stackTrace.indexOfLast {
            it?.className == Logger2::class.java.name
        }
        if (loggerIndex == -1) {
            return null
        }
        val stackTraceElement = stackTrace.getOrNull(loggerIndex + 1 ) ?: return null
        val className = stackTraceElement.className ?: return null

        // Everything up to the first dot is dropped: "com.solrino.Foo" becomes "uxin.Foo". Names with
        // no dot or a trailing dot give null.
        val classIndex = className.indexOf('.')
        if (classIndex < 0 || classIndex + 1 >= className.length) {
            return null
        }
        return String.format(
            stackTraceFormat,
            className.substring(classIndex + 1),
            stackTraceElement.methodName ?: unknownText,
            stackTraceElement.lineNumber,
        )
    }

    @Suppress("NON_EXPORTABLE_TYPE")
    fun buildLogPrefix(tag: LogProcess): String {
        // Each part is skipped if it is null or empty. With all three parts the prefix is "[main]
        // [com.app 1234-10056] app.Foo.bar(L:42): ", and its trailing space separates it from the
        // message.
        return StringBuilder()
            .apply {
                getThreadInfo(tag)?.takeIf(String::isNotEmpty)?.let {
                    append(it)
                    append(separator)
                }
                getProcessInfo(tag)?.takeIf(String::isNotEmpty)?.let {
                    append(it)
                    append(separator)
                }
                getCallerLocation(tag)?.takeIf(String::isNotEmpty)?.let {
                    append(it)
                    append(separator)
                }
            }
            .toString()
    }

    companion object {
        private const val stackTraceFormat = "%s.%s(L:%d):"

        private const val processThreadFormat = "[%s %d-%d]"

        private const val threadFormat = "[%s]"

        private const val separator = " "

        private const val unknownText = "unknown"
    }

}
