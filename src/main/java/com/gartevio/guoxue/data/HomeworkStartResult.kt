/*
 * Homework start response holding the paper title, a loosely typed requirement map and the exam
 * items.
 */
package com.gartevio.guoxue.data

data class HomeworkStartResult(
    val paper_title: String="",
    val requirement: Map<String, Any?> = emptyMap(),
    val items: List<ExamItem> = emptyList(),
) {
    val paperTitle: String get() = paper_title
}
