/*
 * Pairs a result id with paper metadata and an item list.
 */
package com.gartevio.guoxue.data

data class ExamStartResult(
    val result_id: Int = 0,
    val paper: ExamPaperMeta = ExamPaperMeta(),
    val items: List<ExamItem> = emptyList()
) {
    val resultId: Int get() = result_id
    /** 重做会话 id，即 [result_id]。 */
    val sessionId: Int get() = result_id
}

/** 错题重做拉题的返回，与开始答题同形。 */
typealias ExamSession = ExamStartResult
