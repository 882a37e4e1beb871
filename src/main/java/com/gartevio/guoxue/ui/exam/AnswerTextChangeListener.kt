/*
 * Adapts a text field's one-argument callback to onChange(questionId, text) by binding the
 * ExamItem whose question id is sent with each edit.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem

class AnswerTextChangeListener(
    private val onChange: (Int, String) -> Unit,
    private val item: ExamItem,
) : (String) -> Unit {

    override fun invoke(text: String) {
        onChange(item.question.id, text)
    }
}
