/*
 * Writes a crash log and ignores any failure in doing so. It then passes the same thread and
 * throwable to the handler it wraps, if there is one.
 */
package com.gartevio.guoxue.net

import android.content.Context

/**
 * 全局未捕获异常处理器：写本地日志后，把崩溃交还给原有的处理器。
 */
class CrashHandler(
    private val previousHandler: Thread.UncaughtExceptionHandler?,
    private val context: Context,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        runCatching { CrashReporter.writeCrashLog(context, thread.name, e) }
        previousHandler?.uncaughtException(thread, e)
    }
}
