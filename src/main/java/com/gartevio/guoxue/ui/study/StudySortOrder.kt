/*
 * Seven sort dimensions for the study centre, each carrying a string id and a display label; the
 * companion object is empty.
 */
package com.gartevio.guoxue.ui.study

/** 学习中心课程排序维度。 */
enum class StudySortOrder(val id: String, val label: String) {
    Purchase("purchase", "按购买时间"),
    Recent("recent", "按最近学习"),
    ProgressAsc("progress_asc", "进度低→高"),
    ProgressDesc("progress_desc", "进度高→低"),
    Finished("finished", "按完成时间"),
    Deadline("deadline", "按有效期临近"),
    Title("title", "按课程名称");

    companion object
}
