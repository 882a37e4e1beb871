package com.gartevio.guoxue.data

/** 分页（list + total） */
data class TeacherPage(
    val list: List<TeacherItem> = emptyList(),
    val total: Int = 0
)
