/*
 * Answer texts for a question whose options are known (wrong-question book): each chosen key shows
 * with its option text, e.g. "A. 《论语》"; several keys are joined with "、". A key that no option
 * holds (an essay answer, a judge answer sent as true/false) falls back to formatAnswer.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamOption

/** 我的答案按选项展示；空答案为空串。 */
fun formatMyAnswer(answer: Any?, options: List<ExamOption>): String = when (answer) {
    null -> ""
    is List<*> -> answer.filterNotNull().joinToString("、") { formatMyAnswer(it, options) }
    else -> {
        val key = answer.toString().trim()
        options.firstOrNull { it.key == key }?.let { if (it.text.isBlank()) it.key else "${it.key}. ${it.text}" }
            ?: formatAnswer(answer, "judge")
    }
}

/** 正确答案按选项展示。 */
fun formatCorrectAnswer(answer: List<Any>, options: List<ExamOption>): String = formatMyAnswer(answer, options)
