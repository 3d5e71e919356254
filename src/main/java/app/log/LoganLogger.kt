/*
 * Implements IDLogger by passing formatted log lines to b_2. configure reads LogConfig and builds
 * per-process cache and output directories. It also applies the interval, the count limit and the
 * key/iv, then hands the built config to b_2. doWrite stamps each message with a time and any
 * stack trace. flush calls b_2 and may then send a broadcast. Until configure runs, getPath
 * returns an empty string and writes use the MAIN_PROCESS level.
 */
package app.log

import android.content.Context
import android.content.Intent
import app.shared.AppContextHolder
import app.storage.Logger2
import com.dianping.logan.b_2
import com.solrino.base.log.config.IDLogger
import com.solrino.base.log.config.LogConfig
import com.solrino.base.log.config.LogProcess
import com.solrino.base.utils.ClipboardUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import util.time.TimeUtils

class LoganLogger : IDLogger {
    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
        private const val LOG_FORMAT = "%s --> %s %s"
        private const val DEFAULT_INTERVAL = 10L
        private const val DEFAULT_MAX_COUNT = 5

        fun getLogName(): String = "log2"
    }

    /**
     * Resolved once, on first use, to <cacheDir>/ulog/log2/<getName()>. configure appends the
     * process suffix to it.
     */
    private val cacheDirProvider: String by lazy {
        val base: String = getLogRootDir()
        base + File.separator + getLogName() + File.separator + getName()
    }

    /**
     * Uses the same log2/<name> layout under Logger2's external dir. Because it is lazy,
     * getExternalDir is read only once.
     */
    private val externalDirProvider: String by lazy {
        val base: String = Logger2.getExternalDir()
        base + File.separator + getLogName() + File.separator + getName()
    }

    private var enabled: Boolean = false
    private var currentPath: String = ""
    /**
     * Replaced by the configured type in configure. doWrite takes its level from this field.
     */
    private var processType: LogProcess = LogProcess.MAIN_PROCESS

    override fun configure(flag: Boolean) {
        enabled = flag
        val config: LogConfig = LogConfig.getConfig()
        processType = config.getProcessType()
        val cacheDir: String = cacheDirProvider + processType.getSuffix()
        currentPath = externalDirProvider + processType.getSuffix()
        // A non-positive interval falls back to 10: 0 or -5 becomes 10, while 30 stays 30.
        val intervalMs: Long = config.getInterval().takeIf { it > 0L } ?: DEFAULT_INTERVAL
        // Likewise, a max count of 0 or less becomes 5.
        val maxLimit: Int = config.getMaxCount().takeIf { it > 0 } ?: DEFAULT_MAX_COUNT
        // Both directories carry the current process suffix. The key and IV strings are passed on
        // as UTF-8 bytes.
        val builder: com.dianping.logan.c_2.a_2 = com.dianping.logan.c_2.a_2().b(cacheDir)
            .i(currentPath)
            .g(intervalMs)
            .f(maxLimit)
            .e(config.getEncryptKey().toByteArray(Charsets.UTF_8))
            .d(config.getEncryptIv().toByteArray(Charsets.UTF_8))
        val logConfig: com.dianping.logan.c_2 = builder.a()
        // b_2.h receives the enabled flag before b_2.c receives the built config.
        b_2.h(flag)
        b_2.c(logConfig)
    }

    override fun doWrite(tag: LogProcess, message: String, throwable: Throwable?) {
        val nowMillis: Long = TimeUtils.currentMillis()
        val formatted: String? = TimeUtils.formatMillis(nowMillis, DATE_FORMAT)
        // When formatting yields null, the raw millisecond number is used as the time text.
        val timeText: String = if (formatted != null) formatted else nowMillis.toString()
        val trace: String = stackTraceOf(throwable)
        // The line reads "<time> --> <message> <trace>". With no throwable the trace is empty,
        // which leaves a trailing space.
        val line: String = String.format(LOG_FORMAT, timeText, message, trace)
        // The tag carries the level of the process type read in configure.
        val finalTag = tag.withLevel(processType.getLevel())
        b_2.j(line, finalTag)
    }

    override fun flush() {
        // Any exception from b_2 or from the broadcast is caught and passed to logThrowable rather
        // than propagating.
        runCatching {
            b_2.a()
            // The broadcast needs both the ClipboardUtils logging switch and the config's
            // broadcast flag. The intent carries only the configured action.
            if (ClipboardUtils.isLoggingEnabled()) {
                val cfg: LogConfig = LogConfig.getConfig()
                if (cfg.isBroadcastEnabled()) {
                    val ctx: Context = AppContextHolder.getInstance().getContext()
                    val intent: Intent = Intent(cfg.getBroadcastAction())
                    ctx.sendBroadcast(intent)
                }
            }
        }.exceptionOrNull()?.let { e ->
            logThrowable(e)
        }
    }

    override fun getPrefix(tag: LogProcess): String? {
        // Skipped tags get an empty prefix; all other tags use the IDLogger default.
        return if (isSkippedTag(tag)) "" else super.getPrefix(tag)
    }

    override fun getPath(): String = currentPath

    override fun isDebugEnabled(): Boolean = enabled

    override fun getName(): String {
        return super.getName()
    }

    // 日志根目录：应用缓存目录下的 ulog
    private fun getLogRootDir(): String {
        return File(AppContextHolder.getInstance().getContext().cacheDir, "ulog").absolutePath
    }

    // 这些标签不附带额外信息
    private fun isSkippedTag(tag: LogProcess): Boolean {
        // Request-time, HTTP and visit-path tags return true. getPrefix, getProcessInfo and
        // getCallerLocation then return empty strings for them.
        return when (tag) {
            LogProcess.TAG_REQUEST_TIME, LogProcess.TAG_HTTP, LogProcess.TAG_VISIT_PATH -> true
            else -> false
        }
    }

    override fun getProcessInfo(tag: LogProcess): String? {
        return if (isSkippedTag(tag)) "" else super.getProcessInfo(tag)
    }

    override fun getCallerLocation(tag: LogProcess): String? {
        return if (isSkippedTag(tag)) "" else super.getCallerLocation(tag)
    }

    override fun logThrowable(throwable: Throwable?) {
        super.logThrowable(throwable)
    }

    private fun stackTraceOf(throwable: Throwable?): String {
        // A null throwable gives an empty trace. Any failure while printing the trace also yields
        // an empty string.
        if (throwable == null) return ""
        return runCatching {
            ByteArrayOutputStream().also { out ->
                throwable.printStackTrace(PrintStream(out))
            }.toString()
        }.getOrDefault("")
    }
}
