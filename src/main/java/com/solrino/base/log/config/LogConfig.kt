package com.solrino.base.log.config

/**
 * The file loggers' settings: the process they write for, how many backup files to keep, how
 * often to flush, the log encryption key and iv, and the type of log the server asks for.
 */
class LogConfig {
    var process: LogProcess = LogProcess.MAIN_PROCESS
    var maxBackupCount: Int = 7
    private var interval: Long = 0L
    private var maxCount: Int = 0
    private var encryptKey: String = "0123456789012345"
    private var encryptIv: String = "0123456789012345"
    private var broadcastAction: String = ""
    private var logType: Int = 0

    fun getProcessType(): LogProcess = process

    fun getInterval(): Long = interval

    fun getMaxCount(): Int = maxCount

    fun getEncryptKey(): String = encryptKey

    fun getEncryptIv(): String = encryptIv

    fun isBroadcastEnabled(): Boolean = broadcastAction.isNotEmpty()

    fun getBroadcastAction(): String = broadcastAction

    fun getLogType(): Int = logType

    fun setLogType(type: Int) {
        logType = type
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: LogConfig by lazy { LogConfig() }

        @JvmStatic
        fun getInstance(): LogConfig = instance

        @JvmStatic
        fun getConfig(): LogConfig = instance
    }
}
