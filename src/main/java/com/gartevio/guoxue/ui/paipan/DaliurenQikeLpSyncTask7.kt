/*
 * Holds the same flag and Compose states as DaliurenQikeLpSyncTask and hands them to
 * PaipanScreen.loadSettings when a coroutine runs it, so the settings load can be scheduled as a
 * launchable body.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.LpProjectTree
import kotlinx.coroutines.CoroutineScope

internal class DaliurenQikeLpSyncTask7(
    private val lpOn: Boolean,
    private val lpTree: MutableState<LpProjectTree?>,
    private val saveProjectId: MutableIntState,
    private val groups: MutableState<List<GroupItem>>,
    private val saveGroupId: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores scope; whatever loadSettings writes into lpTree, saveProjectId, groups and
     * saveGroupId becomes visible to every composable reading those states.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        PaipanScreen.loadSettings(lpOn, lpTree, saveProjectId, groups, saveGroupId)
    }
}
