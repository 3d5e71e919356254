/*
 * Writes log messages through log4j into files under a root directory, in a subdirectory named
 * from tag plus the current process name. setDebugEnabled has to run first: it reads the process
 * from LogConfig, detaches and closes any earlier appender, and builds one shared appender at that
 * threshold. doWrite then looks up a logger named after the process and writes at INFO. The first
 * time a logger is used, attachAppender points the shared appender at a per-logger file, and that
 * file's path is what getCurrentLogFile returns.
 */
package com.solrino.base.log.log4j

import android.text.TextUtils
import com.solrino.base.log.config.IDLogger
import com.solrino.base.log.config.LogConfig
import com.solrino.base.log.config.LogProcess
import com.solrino.base.utils.file.FileUtils
import storage.Logger2
import java.io.File
import org.apache.log4j.Level
import org.apache.log4j.LogManager
import org.apache.log4j.Logger
import org.apache.log4j.Priority

class LoggerLog4jImpl : IDLogger {
    /**
     * Stays null until setDebugEnabled runs, so doWrite attaches nothing before that.
     */
    private var fileAppender: Log4jFileAppender? = null

    private var debug = false

    private var process = LogProcess.MAIN_PROCESS

    private var name = ""

    /**
     * Serves both as the appender threshold and as the gate in doWrite.
     */
    private val level: Level
        get() = if (debug) Level.DEBUG else Level.INFO

    /**
     * Being lazy, the path is built once, and later changes to the root directory are not picked
     * up.
     */
    private val baseDir: String by lazy {
        Logger2.getRootDir() + File.separator + dirName
    }

    /**
     * Evaluated on every access: it follows the current process and creates the directory if it is
     * missing.
     */
    private val logDir: String
        get() {
            val dir = File(baseDir, tag + process.processName)
            FileUtils.makeDirs(dir)
            return dir.absolutePath
        }

    override fun getCurrentLogFile(): String = name

    override fun setDebugEnabled(d: Boolean) {
        debug = d
        // Read before logDir is used, so the record file lands under the current process's
        // directory.
        process = LogConfig.instance.process
        val recordFile = File(logDir, RECORD_FILE_NAME)
        val backupIndex = LogConfig.instance.maxBackupCount
        // Detaching the old appender from every current logger before closing it keeps loggers
        // from holding a closed appender.
        fileAppender?.let { old ->
            LogManager.getCurrentLoggers().toList().forEach { (it as Logger).removeAppender(old) }
            old.close()
        }
        fileAppender = Log4jFileAppender(recordFile.absolutePath, level, "%d --> [%t]: %m%n").apply {
            append = true
            bufferedIO = false
            immediateFlush = false
            setLocking(true)
            // A count of zero or less falls back to 7, so 0 gives 7 and 3 stays 3.
            maxBackupIndex = if (backupIndex <= 0) 7 else backupIndex
            // 激活配置
            activateOptions()
        }
    }

    override fun doWrite(tag: LogProcess, message: String, e: Throwable?) {
        // Messages whose process name is empty are dropped.
        if (TextUtils.isEmpty(tag.processName)) return
        val priority: Priority = Level.INFO
        val logger = Logger.getLogger(tag.processName)
        // Both DEBUG and INFO rank at or below INFO in log4j, so this check passes whenever a
        // logger is found.
        if (level.toInt() <= priority.toInt() && logger != null) {
            attachAppender(logger)
            when (priority) {
                Level.TRACE -> logger.trace(message, e)
                Level.DEBUG -> logger.debug(message, e)
                Level.INFO -> logger.info(message, e)
                Level.WARN -> logger.trace(message, e)
                Level.ERROR -> logger.error(message, e)
                Level.FATAL -> logger.fatal(message, e)
            }
        }
    }

    override fun isDebugEnabled(): Boolean = debug

    override fun getLogFilePath(tag: LogProcess): String = ""

    private fun attachAppender(logger: Logger) {
        try {
            val newLoggerName = logger.getName()
            val currentAppender = logger.getAppender(newLoggerName)
            // 当logger尚未挂载同名appender时，需要重新attach
            val shouldRefreshAppender = currentAppender == null
            if (shouldRefreshAppender && fileAppender != null) {
                // For example, logger "main" gives "<logDir>/main.log", which is stored for
                // getCurrentLogFile.
                name = File(logDir, newLoggerName + LOG_SUFFIX).getAbsolutePath()
                fileAppender?.setFile(name)
                // Turns off the append = true that setDebugEnabled set.
                fileAppender?.setAppend(false)
                fileAppender?.attachTo(logger)
            }
        } catch (t: Throwable) {
            // Errors go to logError and are not rethrown, so doWrite carries on and logs the
            // message.
            logError(t)
        }
    }

    companion object {
        private const val LOG_SUFFIX = ".log"

        // 当前日志存储的文件
        private const val RECORD_FILE_NAME = "uxin-record.log"
        val dirName: String
            get() = "log1"
    }

}
