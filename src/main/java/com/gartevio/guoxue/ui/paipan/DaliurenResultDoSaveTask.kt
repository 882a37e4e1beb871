/*
 * Sends a Daliuren chart to DaliurenRecordRepository and then writes the result back into the
 * screen's Compose states. An existing id leads to a short metadata-only update. Otherwise the
 * time fields, the JSON chart, and the raw and plain-text content are all sent. On success the
 * remembered title, group and project are synced and the panel closes; on failure only a toast is
 * shown.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.gartevio.guoxue.data.DaliurenData
import com.gartevio.guoxue.data.DaliurenRecordRepository
import com.gartevio.guoxue.data.DivinationTypes
import com.gartevio.guoxue.data.SavedRecordId
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the result screen's save action.
 * Updates the already saved record, or creates a new one, then reports the outcome.
 */
internal class DaliurenResultDoSaveTask(
    private val finalTitle: String,
    private val c: DaliurenData.ChartData,
    private val gid: Int,
    private val gson: Gson,
    private val lpPid: Int?,
    private val lpDefault: Boolean,
    private val pid: Int,
    private val jumpToNotes: Boolean,
    private val savedRecordId: MutableState<Int?>,
    private val params: MutableState<DaliurenData.ChartState>,
    private val rawContent: MutableState<String?>,
    private val saving: MutableState<Boolean?>,
    private val recordTitle: MutableState<String>,
    private val recordGroupId: MutableIntState,
    private val recordProjectId: MutableIntState,
    private val showSavePanel: MutableState<Boolean?>,
    private val ctx: Context,
    private val tab: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = savedRecordId.value
        val updated = if (id != null) {
            DaliurenRecordRepository.saveRecord(
                dataRemark = finalTitle,
                folderId = gid,
                id = id,
                projectId = lpPid,
                lpDefault = lpDefault,
            )
        } else {
            null
        }
        // Without a saved record, or when the update gives no response, a new record is created
        val resp = updated ?: run {
            val s1: String = params.value.timeUtc
            // The chart's own time type takes priority, and params supplies the fallback when
            // timeInfo or its timeType is absent.
            val pid2: String = c.timeInfo?.timeType ?: params.value.timeType
            val typeStr2: String = DivinationTypes.mapActiveTimeType(pid2)
            val s2: String = gson.toJson(buildChartParams(c))
            val raw = rawContent.value
            // Plain text is derived only when raw content exists, so a chart without raw content
            // is saved with both raw and plain text null.
            val s3: String? = if (raw != null) DaliurenData.toPlainText(raw) else null
            DaliurenRecordRepository.saveRecord(
                activeTimeType = typeStr2,
                activeTimeUtc = s1,
                dataRemark = finalTitle,
                folderId = gid,
                jsonData = s2,
                jsonPlainText = s3,
                jsonRawData = rawContent.value,
                projectId = lpPid,
                lpDefault = lpDefault,
            )
        }
        // The saving flag is cleared before the result is checked, so both the success path and
        // the failure path end with saving false.
        saving.value = false
        if (resp!!.isSuccess) {
            // An id is stored only when none existed, so an update keeps the original id; a null
            // content leaves it null and the next save creates again.
            if (savedRecordId.value == null) {
                savedRecordId.value = (resp.content as SavedRecordId?)?.id
            }
            recordTitle.value = finalTitle
            recordGroupId.intValue = gid
            // The remembered project id comes from pid, while the repository call used lpPid.
            recordProjectId.intValue = pid
            setFlag(showSavePanel, false)
            showToast(ctx, "已保存")
            if (jumpToNotes) tab.value = "批注"
        } else {
            val msg: String = resp.message
            // When the message is empty, a generic "save failed, try later" text is shown instead.
            val wlEnd = if (msg.length == 0) "保存失败,请稍后重试" else msg
            showToast(ctx, wlEnd)
        }
    }
}
