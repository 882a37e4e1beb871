/*
 * Reads the fetch currently held in the State once, runs it, and passes the resulting PlayError to
 * done.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.State

/**
 * 等待最新 fetch 结果并交给 [done] 的 suspend 协程块
 */
suspend fun LatestFetchCollector(done: (PlayError) -> Unit, latestFetch: State<suspend () -> PlayError>) {
    val latestFetchFn = latestFetch.value
    done(latestFetchFn())
}
