/*
 * Saves a bazi note in a fixed order. The note fields go to the server first, and the returned id
 * becomes caseIdState, which gates event saving. Queued event deletions follow, then each event is
 * saved with its server id written back, and the case record is saved last. A failing step only
 * sets a flag. The note is always stored locally before a toast reports the outcome.
 */
@file:JvmName("BaziNotesSectionKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.BaziResp
import com.gartevio.guoxue.data.BaziSavedId
import com.gartevio.guoxue.data.DimensionType
import com.gartevio.guoxue.data.GanZhiCalendar

/**
 * The when has no else branch, so every DimensionType value must be listed here.
 */
fun fieldValueOf(note: BaziNote, dim: DimensionType): String = when (dim) {
    DimensionType.JOB -> note.job
    DimensionType.EDUCATION -> note.education
    DimensionType.WEALTH -> note.wealth
    DimensionType.MARRIAGE -> note.marriage
}

/** 确认保存：同步服务端，再存本地（同步失败不影响本地已存）。 */
suspend fun saveAndSync(
    ctx: BaziContent,
    params: BaziParams,
    notesState: MutableState<BaziNote?>,
    savedIdState: MutableState<Int>,
    caseIdState: MutableState<Int>,
    deletedIdsState: MutableState<List<Int>>,
    context: Context,
) {
    // Set by any failed request; no step aborts, so later steps still run after a failure.
    var anyFailed = false
    val baziFull = listOf(
        ctx.ganzhi?.ganzhiYear, ctx.ganzhi?.ganzhiMonth,
        ctx.ganzhi?.ganzhiDay,
        GanZhiCalendar.maskIfHidden(ctx.ganzhi?.ganzhiHour, params.isHourUnknown),
    ).joinToString(" ")

    // Requires a loaded note; a null value throws here before any request is sent.
    val note = notesState.value!!
    val metaMap = mapOf(
        "job" to note.job,
        "edu" to note.education,
        "wealth" to note.wealth,
        "marriage" to note.marriage,
        "health" to note.health,
        "liuqin" to note.family,
        "xingqing" to note.temperament,
    )
    // Zero or negative means no saved case yet, giving null so cases_id stays out of the body.
    val casesId = savedIdState.value.takeIf { it > 0 }
    val noteSaveBody = params.toMap().toMutableMap().apply {
        putAll(metaMap)
        if (casesId != null && casesId > 0) put("cases_id", casesId)
    }
    val noteResp = BaziRepo.postJson<BaziSavedId>(
        "noteSave",
        object : TypeToken<BaziResp<BaziSavedId>>() {}.type,
        noteSaveBody,
    )
    // A missing id counts as 0, so a success response without an id is still treated as a failure.
    val newCaseId = noteResp.data?.id ?: 0
    if (noteResp.isSuccess && newCaseId > 0) {
        caseIdState.value = newCaseId
    } else {
        anyFailed = true
    }

    // ② 删除记录
    deletedIdsState.value.forEach { delId ->
        val delBody = mapOf("id" to delId)
        val dr = BaziRepo.postJson<Any>(
            "noteEventDelete",
            object : TypeToken<BaziResp<Any>>() {}.type,
            delBody,
        )
        if (!dr.isSuccess) anyFailed = true
    }
    // Cleared only when every request so far succeeded, including the note save, so the deletions
    // are sent again on the next save otherwise.
    if (!anyFailed) deletedIdsState.value = emptyList()

    // ③ 保存事件（逐条同步,回填服务端 id）
    if (caseIdState.value > 0) {
        val updatedEvents = mutableListOf<BaziNoteEvent>()
        notesState.value!!.events.forEachIndexed { idx, ev ->
            val evServerId = ev.serverId.takeIf { it > 0 }
            // The list index is sent as sort, e.g. the third event goes with sort 2.
            val evBody = mutableMapOf<String, Any?>(
                "note_id" to caseIdState.value,
                "year" to ev.year, "pillar" to ev.ganzhi,
                "level" to ev.mark, "note" to ev.note,
                "sort" to idx, "title" to ev.title,
            )
            if (evServerId != null && evServerId > 0) evBody["id"] = evServerId
            val er = BaziRepo.postJson<BaziSavedId>(
                "noteEventSave",
                object : TypeToken<BaziResp<BaziSavedId>>() {}.type,
                evBody,
            )
            val newEvId = er.data?.id ?: 0
            if (er.isSuccess && newEvId > 0) {
                updatedEvents.add(ev.copy(serverId = newEvId))
            } else {
                anyFailed = true
                // A failed event keeps its old serverId, so the next save sends it again.
                updatedEvents.add(ev)
            }
        }
        // Rebuilt in the original order, now carrying any new server ids.
        notesState.value = notesState.value!!.copy(events = updatedEvents)
    }

    // Still the id from before this save, so caseSave runs without an id when the case was never
    // saved.
    val existingCaseId = savedIdState.value.takeIf { it > 0 }
    val noteDesc = notesState.value!!.masterComment
    val resp = BaziRepo.caseSave(
        params = params, sizhu = baziFull,
        remark = noteDesc, casesId = existingCaseId,
        bazi = ctx.ganzhi?.let { BaziRepo.gson.toJson(it) },
    )
    val newId = resp.data?.id ?: 0
    if (resp.isSuccess && newId > 0) {
        savedIdState.value = newId
    } else {
        anyFailed = true
    }

    // 本地立即保存笔记（无论服务端是否成功）
    BaziNotesStore.saveNote(notesState.value!!)

    // The failure text says the content is kept on the device, which matches the unconditional
    // local save above.
    Toast.makeText(
        context,
        if (anyFailed) "部分内容没同步成功,已存在本机" else "已保存并同步",
        Toast.LENGTH_SHORT,
    ).show()
}

/**
 * The save bar's form: runs [saveAndSync] in [scope] on the page's current values and calls [onDone] once
 * it has finished, with the saved note, its note id, its case id and the deletions still pending.
 * [online] only tells whether the page's last load reached the server.
 */
fun saveAndSync(
    scope: CoroutineScope,
    context: Context,
    c: BaziContent,
    params: BaziParams,
    note: BaziNote,
    online: Boolean,
    noteId: Int,
    casesId: Int,
    deletedIds: List<Int>,
    onDone: (BaziNote, Int, Int, List<Int>) -> Unit,
) {
    val noteState = mutableStateOf<BaziNote?>(note)
    val casesIdState = mutableStateOf(casesId)
    val noteIdState = mutableStateOf(noteId)
    val deletedIdsState = mutableStateOf(deletedIds)
    scope.launch {
        saveAndSync(
            c, params, noteState, casesIdState, noteIdState,
            deletedIdsState, context,
        )
        onDone(noteState.value!!, noteIdState.value, casesIdState.value, deletedIdsState.value)
    }
}

/** The notes page's AI button: no AI chat screen is in the app yet, so it says so. */
fun openAiChat(context: Context) {
    Toast.makeText(context, "AI 解读暂未开放", Toast.LENGTH_SHORT).show()
}
