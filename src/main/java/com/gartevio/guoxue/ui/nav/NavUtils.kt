/*
 * Helpers the wide layouts use to pick a destination and a grid width: a course-like item opens the
 * free-class player when it is a video and the course page otherwise, and a pane width (dp) gives
 * the number of card columns.
 */
package com.gartevio.guoxue.ui.nav

object NavUtils {
    /** kind 为 "video" 的条目进公开课播放页，其余进课程详情。 */
    fun courseDetail(id: Int, kind: String): NavDestination =
        if (kind == "video") NavDestination.FreePlay(id) else NavDestination.CourseDetail(id.toString())
}

/** 按面板宽度（dp）决定卡片网格列数：窄于 720 两列，窄于 1100 三列，更宽四列。 */
fun gridColumnsFor(widthDp: Int): Int = when {
    widthDp < 720 -> 2
    widthDp < 1100 -> 3
    else -> 4
}
