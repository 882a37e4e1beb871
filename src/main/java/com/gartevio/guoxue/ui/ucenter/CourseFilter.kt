/*
 * Course filters, each pairing a display label with a nullable source key.
 */
package com.gartevio.guoxue.ui.ucenter

/** 课程筛选。*/
enum class CourseFilter(val label: String, val source: String?) {
    All("全部", null),
    Online("线上课程", "course"),
    Replay("线下回放", "classroom");

    /** 学习历史按条目类型筛选时的同一键。 */
    val type: String? get() = source
}
