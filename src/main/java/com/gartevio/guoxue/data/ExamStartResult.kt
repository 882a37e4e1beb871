/*
 * Pairs a result id with paper metadata and an item list.
 */
package com.gartevio.guoxue.data

data class ExamStartResult(
    val result_id: Int = 0,
    val paper: ExamPaperMeta = ExamPaperMeta(),
    val items: List<ExamItem> = emptyList()
)
