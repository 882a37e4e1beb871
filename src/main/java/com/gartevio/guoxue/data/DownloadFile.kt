package com.gartevio.guoxue.data

/** 可下载的附件。 */
data class DownloadFile(
    val id: Int = 0,
    val title: String = "",
    val file_url: String = "",
    val size: Long = 0L
)
