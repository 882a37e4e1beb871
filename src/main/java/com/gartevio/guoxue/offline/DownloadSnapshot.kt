package com.gartevio.guoxue.offline

/** 下载快照：状态、停止原因、下载百分比与已下载字节数。 */
data class DlSnapshot(val state: Int, val stopReason: Int, val percent: Float, val bytes: Long) {
    val bytesDownloaded: Long get() = bytes
}

typealias DownloadSnapshot = DlSnapshot
