/*
 * One teacher on the discover tab's teacher wall (Discover/teachers): profile, the row layout type
 * (A to D), live status, whether the user studies with them, and their content items.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class Teacher(
    val id: Int = 0,
    val name: String = "",
    val avatar: String = "",
    val title: String = "",
    val intro: String = "",
    /** 行布局 A/B/C/D */
    val type: String = "",
    /** "living" 表示正在直播 */
    val status: String = "",
    @SerializedName("is_my_teacher") val isMyTeacher: Boolean = false,
    val courses: List<MingshiItem> = emptyList(),
) {
    /** 老师的内容条目（即 [courses]）。 */
    val contents: List<MingshiItem> get() = courses
    val contentCount: Int get() = courses.size
}
