/*
 * Groups download states, where isActive is true only for downloading, queued or
 * waiting-for-Wi-Fi.
 */
package com.gartevio.guoxue.offline

/** 缓存条目在界面上的状态。 */
enum class CacheState { QUEUED, DOWNLOADING, PAUSED, WAITING_WIFI, DONE, INVALID, FAILED }

typealias DownloadStatus = CacheState

object DownloadStates {
    const val STOP_REASON_PAUSED = 1

    fun isActive(s: CacheState): Boolean =
        s == CacheState.DOWNLOADING || s == CacheState.QUEUED || s == CacheState.WAITING_WIFI
}
