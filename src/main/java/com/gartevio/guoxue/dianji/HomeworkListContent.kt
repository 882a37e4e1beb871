/*
 * Fills a homework list with a header item followed by one item per question.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.ui.exam.AnswerFieldItem
import com.gartevio.guoxue.ui.exam.PaperHeaderItem

/** 作业列表内容：标题项 + 每题一项。 */
fun homeworkListContent(
    questions: List<Any>,
    title: String,
    total: Int,
    answers: Map<*, *>,
    onAnswer: (Any?, Any?) -> Unit,
): LazyListScope.() -> Unit = {
    item(key = "hw_title") { PaperHeaderItem(title, total) }
    items(questions, key = MappingFunction(10)) { question ->
        AnswerFieldItem(question, answers, onAnswer)
    }
}
