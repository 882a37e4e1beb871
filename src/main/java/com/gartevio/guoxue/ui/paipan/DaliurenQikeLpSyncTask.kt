/*
 * Wraps one call to PaipanScreen.loadSettings as a suspendable coroutine body, so the settings
 * load can be launched later with the flag and the Compose states it should fill.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.LpProjectTree
import kotlinx.coroutines.CoroutineScope

internal class DaliurenQikeLpSyncTask(
    private val lpOn: Boolean,
    private val lpTree: MutableState<LpProjectTree?>,
    private val saveProjectId: MutableIntState,
    private val groups: MutableState<List<GroupItem>>,
    private val saveGroupId: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and the captured values are passed through unchanged, so the
     * load writes straight into the caller's shared states.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        PaipanScreen.loadSettings(lpOn, lpTree, saveProjectId, groups, saveGroupId)
    }
}
