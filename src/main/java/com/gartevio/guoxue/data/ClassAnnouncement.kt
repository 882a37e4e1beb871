package com.gartevio.guoxue.data

data class ClassAnnouncement(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val created_time: Long = 0
) {
    val createdTime: Long get() = created_time
}
