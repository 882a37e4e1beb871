/*
 * Repository over DaliurenRecordClient for the record screens: saves a 大六壬 chart (saveRecord) or a
 * chart of another mode (save), stores an AI reading on a saved record, reads one record back, and
 * saves and lists a record's notes. Every call returns the client's DlrRecordResp and never throws.
 * JSON texts handed in are sent as nested objects, so the detail reads them back as result, input
 * and ai.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type

object DaliurenRecordRepository {

    /** A JSON text as a nested element; text that is not JSON is sent as it is. */
    private fun nested(json: String?): Any? =
        json?.let { runCatching<JsonElement> { JsonParser.parseString(it) }.getOrNull() ?: it }

    /** Posts params to action; content comes back as the type named, for the caller to cast. */
    suspend fun request(action: String, type: Type, params: Map<String, Any?>): DlrRecordResp<Any?> =
        DaliurenRecordClient.request(action, type, params)

    /** Saves a 大六壬 chart; with an id only the title, group and project of that record change. */
    suspend fun saveRecord(
        activeTimeType: String? = null,
        activeTimeUtc: String? = null,
        dataRemark: String,
        folderId: Int,
        id: Int? = null,
        jsonData: String? = null,
        jsonPlainText: String? = null,
        jsonRawData: String? = null,
        projectId: Int?,
        lpDefault: Boolean,
    ): DlrRecordResp<SavedRecordId?> {
        val body = linkedMapOf<String, Any?>("title" to dataRemark, "group_id" to folderId, "lp_default" to lpDefault)
        if (id != null) body["id"] = id else body["paipan_type"] = "daliuren"
        if (projectId != null) body["project_id"] = projectId
        if (activeTimeType != null) body["active_time_type"] = activeTimeType
        if (activeTimeUtc != null) body["active_time_utc"] = activeTimeUtc
        if (jsonData != null) body["input"] = nested(jsonData)
        if (jsonRawData != null) body["result"] = nested(jsonRawData)
        if (jsonPlainText != null) body["plain_text"] = jsonPlainText
        return DaliurenRecordClient.request("save", DaliurenRecordClientSave10().type, body)
    }

    /** Saves a chart of another mode (tool), in its group or, when useGroup is false, its project. */
    suspend fun save(
        id: Int?, title: String, question: String, type: String, groupId: Int, info: String,
        params: String, content: String, projectId: Int?, useGroup: Boolean, tool: String,
    ): DlrRecordResp<SavedRecordId?> {
        val body = linkedMapOf<String, Any?>(
            "paipan_type" to tool, "title" to title, "event" to question, "mode" to type,
            "summary" to nested(info), "input" to nested(params), "result" to nested(content),
        )
        if (id != null) body["id"] = id
        if (useGroup) body["group_id"] = groupId
        if (projectId != null) body["project_id"] = projectId
        return DaliurenRecordClient.request("save", DaliurenRecordClientSave10().type, body)
    }

    /** Stores an AI reading (a JSON snapshot) on the saved record id. */
    suspend fun save(id: Int, content: String): DlrRecordResp<SavedRecordId?> =
        DaliurenRecordClient.request("save", DaliurenRecordClientSave10().type, mapOf("id" to id, "ai" to nested(content)))

    suspend fun fetchDetail(id: Int): DaliurenRecordClient.DlrRecordDetail = DaliurenRecordDetailFetch(id).fetch()

    /** A new note on record rid, or an edit of note cid. */
    suspend fun saveNote(rid: Int? = null, cid: Int? = null, text: String): DlrRecordResp<SavedRecordId?> =
        DaliurenRecordClient.request("note-save", DaliurenRecordClientNoteSave2().type, mapOf("rid" to rid, "cid" to cid, "content" to text).filterValues { it != null })

    suspend fun fetchNotes(rid: Int): DlrRecordResp<DlrRecordNotes?> =
        DaliurenRecordClient.request("notes", DaliurenRecordClientNotes2().type, mapOf("rid" to rid))

    suspend fun fetchGroups(): DlrRecordResp<DlrRecordGroups?> = DaliurenRecordClient.groups()

    suspend fun fetchLpTree(): DlrRecordResp<LpProjectTree?> =
        DaliurenRecordClient.request("lp-projects", DaliurenRecordClientLpProjects2().type, emptyMap())
}
