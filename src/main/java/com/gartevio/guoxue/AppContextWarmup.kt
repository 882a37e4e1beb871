/*
 * Suspending step that uploads any pending crash reports through CrashReporter, using the given
 * context.
 */
package com.gartevio.guoxue

import android.content.Context
import com.gartevio.guoxue.net.CrashReporter
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.AppContextWarmup(appCtx: Context) {
    CrashReporter.uploadPending(appCtx)
}
