/*
 * Builds a title for the save panel and passes it to saveRecord together with the panel's group
 * and project ids and the shared record state, then clears the saving flag.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.Profile

private suspend fun savePanel(
    panelTitle: MutableState<String>, content: MutableState<Profile>,
    tool: DivinationMode, eventText: String, panelGroupId: MutableIntState,
    panelProjectId: MutableIntState, lpOn: Boolean, rawContent: MutableState<String>,
    savedRecordId: MutableState<Int?>, params: MutableState<List<Pair<String, String>>>,
    recordTitle: MutableState<String>, recordGroupId: MutableIntState,
    recordProjectId: MutableIntState, ctx: android.content.Context,
    showSavePanel: MutableState<Boolean>, saving: MutableState<Boolean>
) {
    // Trimming makes a whitespace-only title count as empty; for example, a title of "  " falls
    // back to resolveTitle.
    val t = panelTitle.value.trim()
    // An empty panel title falls back to one built from the tool, event and content.
    val title = t.ifEmpty { resolveTitle(tool, eventText, content.value) }
    // The group and project ids are read once at this call, so later changes on the panel do not
    // affect this save.
    saveRecord(
        eventText, tool, lpOn, content, rawContent, savedRecordId, params,
        recordTitle, recordGroupId, recordProjectId, ctx, showSavePanel,
        title, panelGroupId.intValue, panelProjectId.intValue, true
    )
    // Cleared only after saveRecord returns; if that call throws, this line is skipped and saving
    // stays set.
    saving.value = false
}
