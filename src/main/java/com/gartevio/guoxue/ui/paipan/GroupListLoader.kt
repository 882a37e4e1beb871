/*
 * Fetches the group list and, on success, replaces the shared groups state; on failure both groups
 * and the selection stay unchanged.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.GroupItem

suspend fun GroupListLoader(
    panelGroupId: MutableIntState,
    groups: MutableState<List<GroupItem>>,
) {
    val resp = DaliurenRecordClient.groups()
    if (resp.isSuccess) {
        // A missing content or list becomes an empty list, which then clears any nonzero
        // selection.
        val list = resp.content?.list ?: emptyList()
        groups.value = list
        // Reset the selected group when it no longer exists in the loaded list
        if (panelGroupId.intValue != 0 && groups.value.none { it.id == panelGroupId.intValue }) {
            panelGroupId.intValue = 0
        }
    }
}
