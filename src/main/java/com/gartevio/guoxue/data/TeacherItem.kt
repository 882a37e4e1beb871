package com.gartevio.guoxue.data

// ── Teacher Follow DTOs ──

data class TeacherItem(
    val id: Int = 0,
    val name: String = "",
    val title: String = "",
    val avatar: String = "",
    val intro: String = "",
    val follow_count: Int = 0,
) {
    val followCount: Int get() = follow_count
}
