/*
 * Creates a category named by newTitle, marking busy during the request, then reports the outcome
 * to onDone.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziRepo

/** 新建案例分组，并把结果提示交给 onDone。 */
class CaseGroupAddJob(private val onDone: (String) -> Unit, private val busy: MutableState<Boolean>, private val newTitle: MutableState<String>) {
    suspend fun run() {
        busy.value = true
        // The trimmed text is both sent and quoted in the success message.
        val title = newTitle.value.trim()
        val r = BaziRepo.categoryAdd(title)
        busy.value = false
        onDone(if (r.isSuccess) "已新建分组「$title」" else r.msg.ifEmpty { "新建失败" })
    }
}
