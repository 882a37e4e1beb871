/*
 * Toggles a case into or out of a category, with busy set around the request, and reports a
 * message to onDone.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziRepo

/** 把案例加入或移出分组:结果提示 "已加入/已移出「分组」"。 */
class CaseGroupToggleJob(private val item: BaziCaseItem, private val c: BaziCategory, private val onDone: (String) -> Unit, private val busy: MutableState<Boolean>) {
    suspend fun run() {
        busy.value = true
        val r = BaziRepo.categoryToggle(caseId = item.id ?: 0, categoryId = c.id ?: 0, null)
        busy.value = false
        val tgl = r.data
        // On success, added true reads 已加入 and anything else reads 已移出. On failure it uses r.msg,
        // or 操作失败 when that is empty.
        val msg = if (r.isSuccess) "${if (tgl?.added == true) "已加入「" else "已移出「"}${c.name ?: ""}」" else r.msg.ifEmpty { "操作失败" }
        onDone(msg)
    }
}
