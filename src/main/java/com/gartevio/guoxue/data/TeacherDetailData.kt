package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

// / 名师详情页。`name = ""`、`title = ""`、`avatar = ""`、`intro = ""`、`follow_count = 0`、`followed = false`、`courses = emptyList`、`lineage` / `motto` / `banner` 空串、
// / `row_layout = "B"`、`items = emptyList`、`counts = MingshiCounts`、`classrooms = emptyList`、`assistant = null`。
data class TeacherDetailData(
    val id: Int = 0,
    val name: String = "",
    val title: String = "",
    val avatar: String = "",
    val intro: String = "",
    @SerializedName("follow_count") val followCount: Int = 0,
    @SerializedName("followed") val isFollowed: Boolean = false,
    val courses: List<MingshiCourse> = emptyList(),
    val lineage: String = "",
    val motto: String = "",
    val banner: String = "",
    val row_layout: String = "B",
    val items: List<MingshiItem> = emptyList(),
    val counts: MingshiCounts = MingshiCounts(),
    val classrooms: List<MingshiClassroom> = emptyList(),
    val assistant: MingshiAssistant? = null,
)
