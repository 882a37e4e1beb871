/*
 * Sends one request that files a case under a project, or takes it out when no project is given,
 * and then reports a user-facing message. run sets busy around the call and posts the case id and
 * project id. It then gives onDone either a success text, chosen by whether a project was passed,
 * or the server's message.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.BaziResp
import com.gartevio.guoxue.data.ArchiveItem
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziRepo

class CaseArchiveSaveJob(
    private val item: BaziCaseItem,
    private val pj: ArchiveItem?,
    private val onDone: (String) -> Unit,
    private val busy: MutableState<Boolean>,
) {
    suspend fun run() {
        busy.value = true
        // A missing case id is sent as 0. A null pj sends project_id 0, which the success branch
        // reports as removal from the project.
        val id = item.id ?: 0
        val pid = pj?.id ?: 0
        val body = mapOf("id" to id, "project_id" to pid)
        val type = object : TypeToken<BaziResp<Any>>() {}.type
        val r: BaziResp<Any> = BaziRepo.postJson("caseArchive", type, body)
        busy.value = false
        onDone(
            if (r.isSuccess) {
                if (pj == null) {
                    "已移出项目"
                } else {
                    "已归入「${pj.name}」"
                }
            } else {
                // An empty server message falls back to a generic failure text, so onDone never
                // receives an empty string on failure.
                r.msg.ifEmpty { "操作失败" }
            },
        )
    }
}
