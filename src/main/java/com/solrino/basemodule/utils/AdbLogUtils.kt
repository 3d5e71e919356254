/*
 * Dumps the device log buffer into a text file under the app's logcat folder, and shares the
 * newest file there. dumpLogAsync uses a new thread that first deletes every earlier file in that
 * folder. It then copies the output of logcat -d line by line into a new file named with the
 * version and a timestamp, and reports the result through AdbLogListener. shareLog sends the most
 * recently modified file through a FileProvider URI.
 */
package com.solrino.basemodule.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Looper
import android.util.Log
import androidx.core.content.FileProvider
import app.shared.AppContextHolder
import com.solrino.base.utils.file.FileUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader
import java.text.SimpleDateFormat

object AdbLogUtils {

    /**
     * onFailure fires when starting logcat or copying its output throws. onSuccess fires from
     * finish unless a failure was recorded.
     */
    interface AdbLogListener {
        fun onFailure()
        fun onSuccess()
    }

    fun dumpLogAsync(adbLogListener: AdbLogListener) {
        Thread {
            deleteOldLogs()
            writeLogcat(createLogFile(), adbLogListener)
        }.start()
    }

    fun shareLog(context: Context, appId: String) {
        // Picks the newest file by lastModified. If the folder is missing or empty, it falls back
        // to a fresh path from createLogFile.
        val logFile = AppContextHolder.getInstance().context.getFileStreamPath("logcat")?.listFiles()
            ?.maxByOrNull { it.lastModified() } ?: createLogFile()
        val uri = getLogUri(context, logFile, appId)
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "text/plain"
        }
        context.startActivity(Intent.createChooser(intent, "日志分享"))
    }

    private fun createLogFile(): File {
        val appVersion = getAppVersionName()
        // The name becomes V<version>_<yyyy-MM-dd_HH.mm.ss>_log.txt. If versionName is null or the
        // lookup fails, the version part is "null" or empty.
        val timestamp = SimpleDateFormat("yyyy-MM-dd_HH.mm.ss")
            .format(System.currentTimeMillis())
        val filename = "V${appVersion}_${timestamp}_log.txt"
        val dir = AppContextHolder.getInstance().context.getFileStreamPath("logcat")
        val file = File(dir, filename)
        // mkdir only creates the folder and has no effect when it already exists. The file itself
        // is created later by the FileWriter.
        if (!FileUtils.exists(file.path)) dir.mkdir()
        return file
    }

    fun getAppVersionName(): String? {
        return try {
            AppContextHolder.getInstance().context.packageManager
                .getPackageInfo(AppContextHolder.getInstance().context.packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Clears the folder, so only the newest dump is kept.
     */
    private fun deleteOldLogs() {
        AppContextHolder.getInstance().context.getFileStreamPath("logcat")?.listFiles()
            ?.forEach { file -> file.delete() }
    }

    private fun getLogUri(context: Context, logFile: File, appId: String): Uri {
        // The authority must match a FileProvider declared as <appId>.fileprovider whose paths
        // cover the logcat folder, or getUriForFile throws.
        val authority = "$appId.fileprovider"
        val uri = FileProvider.getUriForFile(context, authority, logFile)
        Log.v("devuser", "uri.toString() = $uri")
        return uri
    }

    private fun writeLogcat(file: File, listener: AdbLogListener) {
        var bufferedReader: BufferedReader? = null
        var bos: BufferedWriter? = null
        var failed = false
        // Gives this worker thread a Looper so the CountDownTimer can be created here. Each dump
        // runs on a new thread, so prepare is called once per thread.
        Looper.prepare()

        // Nulls each stream after closing it, so a second call, from the timer or from finally,
        // does not close it again.
        fun finish() {
            bufferedReader?.close(); bufferedReader = null
            bos?.close(); bos = null
            if (!failed) listener.onSuccess()
        }

        val timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() { finish() }
        }
        timer.start()
        try {
            // -d dumps the current buffer and exits, so readLine eventually returns null and the
            // loop ends; -v time prefixes each line with a timestamp.
            val cmd = arrayListOf("logcat", "-d", "-v", "time")
            val process = Runtime.getRuntime().exec(cmd.toTypedArray())
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            bos = BufferedWriter(FileWriter(file))
            var line: String?
            while (true) {
                line = bufferedReader?.readLine()
                when {
                    line == null -> break
                    line.isEmpty() -> continue
                    else -> {
                        bos?.write(line)
                        bos?.newLine()
                        bos?.flush()
                    }
                }
            }
        } catch (e: Exception) {
            // Set before finally runs finish, so onSuccess is not reported after onFailure.
            failed = true
            listener.onFailure()
        } finally {
            timer.cancel()
            finish()
        }
    }
}
