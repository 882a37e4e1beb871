/*
 * One notice in the user's inbox: what it says, when it was sent, whether it has been read, and
 * where tapping it leads (kind plus target id, or a web url).
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class Notice(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val ctime: Long = 0,
    @SerializedName("is_read") val isRead: Int = 0,
    val kind: String = "",
    @SerializedName("target_id") val targetId: Int = 0,
    val url: String = "",
) {
    val type: String get() = kind
    val status: Int get() = isRead
    val time: Long get() = ctime
}
