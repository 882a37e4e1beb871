/*
 * Crash logs are written in two copies: filesDir/crash and the app's external files crash
 * directory. They are sent later through the feedback API. writeCrashLog runs on the
 * uncaught-exception path and writes a header (time, version, build type, device, thread) followed
 * by the stack trace. uploadPending runs later in a coroutine and goes on only when logged in. It
 * hands both files to uploadFrom, which sends the tail of the internal file. uploadFrom deletes
 * both copies after a successful upload or when the log is blank.
 */
package com.gartevio.guoxue.net

import android.content.Context
import android.os.Build
import com.gartevio.guoxue.BuildConfig
import com.gartevio.guoxue.data.ApiRepo2
import com.gartevio.guoxue.data.FeedbackSubmitCoroutine
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 客户端崩溃日志：采集未捕获异常写到本地文件，已登录时经反馈接口上传。
 */
object CrashReporter {
    private const val DIR = "crash"
    private const val FILE = "last_crash.log"
    /**
     * uploadFrom sends only the tail. A 5000-character log drops its first 3200 characters, header
     * included.
     */
    private const val MAX_UPLOAD_CHARS = 1800
    private val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /** 外置私有目录里的同名日志。 */
    fun externalLogFile(context: Context): File? =
        runCatching { context.getExternalFilesDir(DIR)?.let { File(it, FILE) } }.getOrNull()

    /**
     * The path is filesDir/crash/last_crash.log. The directory exists only once writeCrashLog has
     * created it.
     */
    fun internalLogFile(context: Context): File = File(File(context.filesDir, DIR), FILE)

    /** 写崩溃日志：内置 filesDir + 外置私有目录各一份。 */
    fun writeCrashLog(context: Context, threadName: String, e: Throwable) {
        val sw = StringWriter()
        // printStackTrace also prints the cause chain into the captured text.
        e.printStackTrace(PrintWriter(sw))
        val payload = buildString {
            append("time=").append(stamp.format(Date())).append('\n')
            append("app=").append(BuildConfig.VERSION_NAME).append('(').append(BuildConfig.VERSION_CODE)
            append(") ").append(if (BuildConfig.DEBUG) "debug" else "release").append('\n')
            append("device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
            append(" android=").append(Build.VERSION.RELEASE).append("(sdk").append(Build.VERSION.SDK_INT).append(")\n")
            append("thread=").append(threadName).append('\n')
            append(sw.toString())
        }
        val internal = internalLogFile(context)
        // writeText does not create parent directories, so mkdirs is needed the first time.
        internal.parentFile?.mkdirs()
        // writeText overwrites, so only the latest crash is kept.
        internal.writeText(payload)
        // 外置私有目录再写一份，失败忽略。
        runCatching { context.getExternalFilesDir(DIR)?.let { File(it, FILE).writeText(payload) } }
    }

    /** 上传内置崩溃日志；上传成功或内容为空时删除内置与外置文件。 */
    internal suspend fun uploadFrom(internal: File, external: File?, upload: suspend (String) -> Boolean) {
        if (!internal.exists()) return
        // A blank log is deleted without uploading. The external delete sits inside runCatching,
        // so a failure there is ignored.
        val body = internal.readText().takeLast(MAX_UPLOAD_CHARS).ifBlank { internal.delete(); external?.runCatching { delete() }; return }
        val ok = upload("[crash] $body")
        // On a failed upload both files stay for a later attempt.
        if (ok) { internal.delete(); external?.runCatching { delete() } }
    }

    /**
     * 上传并清理待发崩溃日志。需已登录；未登录时保留文件。
     * 上传成功才删除本地文件。
     */
    suspend fun uploadPending(context: Context) {
        // Any exception here is swallowed. Because runCatching is inline, the return below exits
        // uploadPending and leaves the files in place.
        runCatching {
            if (!AuthStore.isLoggedIn()) return
            uploadFrom(internalLogFile(context), externalLogFile(context)) { content ->
                val device = "${Build.MANUFACTURER} ${Build.MODEL} / Android ${Build.VERSION.RELEASE}"
                // The callback returns isSuccess of what ApiRepo2.safeApiCall gives back, and that
                // value decides whether uploadFrom deletes the files.
                ApiRepo2.safeApiCall(
                    FeedbackSubmitCoroutine(
                        content = content,
                        type = "other",
                        device = device,
                        app_version = BuildConfig.VERSION_NAME,
                        attachments = null,
                    )
                ).isSuccess
            }
        }
    }
}
