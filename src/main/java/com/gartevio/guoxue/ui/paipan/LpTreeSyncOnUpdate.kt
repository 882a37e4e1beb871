/*
 * Runs the shared paipan load on update by forwarding its four arguments unchanged to loadPaipan.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.LpProjectTree

private suspend fun LpTreeSyncOnUpdate(
    lpOn: Boolean,
    lpTree: MutableState<LpProjectTree?>,
    panelProjectId: MutableIntState,
    groups: MutableState<List<GroupItem>>,
) {
    // The call and its argument order are identical to the entry path.
    loadPaipan(lpOn, lpTree, panelProjectId, groups)
}
