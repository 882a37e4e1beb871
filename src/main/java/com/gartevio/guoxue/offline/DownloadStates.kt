/*
 * Groups download states, where isActive is true only for downloading, queued or
 * waiting-for-Wi-Fi.
 */
package com.gartevio.guoxue.offline

object DownloadStates {
    const val STOP_REASON_PAUSED = 1

    fun isActive(s: CacheState): Boolean =
        s == CacheState.DOWNLOADING || s == CacheState.QUEUED || s == CacheState.WAITING_WIFI
}
