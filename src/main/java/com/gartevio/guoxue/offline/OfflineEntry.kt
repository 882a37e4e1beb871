package com.gartevio.guoxue.offline

import com.gartevio.guoxue.data.WatermarkConfig

/** 离线下载的本地索引条目，记录下载相关的附加信息。 */
data class OfflineEntry(
    val key: String = "",
    val kind: String = "task",
    val id: Int = 0,
    val uid: String = "",
    val title: String = "",
    val groupKey: String = "",
    val groupTitle: String = "",
    val quality: String = "sd",
    val qualityLabel: String = "",
    val sizeEst: Long = 0L,
    val license: String = "",
    val expireAt: Long = 0L,
    val url: String = "",
    val urlType: String = "hls",
    val audioOnly: Boolean = false,
    val chat: Boolean = false,
    val watermark: WatermarkConfig? = null,
    val revoked: Boolean = false,
    val revokeReason: String = "",
    val pendingSec: Long = 0L,
    val lastPosSec: Long = 0L,
    val endedPending: Boolean = false,
    val regrants: Int = 0,
    val createdAt: Long = 0L,
) {
    val itemTitle: String get() = title
    val totalBytes: Long get() = sizeEst
    val subtitle: String get() = qualityLabel
    val hasChatReplay: Boolean get() = chat
    val courseName: String get() = groupTitle
    val lecturer: String get() = ""
    val ownerUid: String get() = uid
    val isRevoked: Boolean get() = revoked
    fun isChat(): Boolean = chat
}

typealias CacheEntry = OfflineEntry
