/*
 * Wraps one call to loadProjects as a suspending function of a CoroutineScope, so it can be passed
 * wherever such a block is expected. Each call hands loadProjects the flag and the four state
 * holders given at construction.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.LpProjectTree
import kotlinx.coroutines.CoroutineScope

class LpTreeSaveEffect constructor(
    private val lpOn: Boolean,
    private val lpTree: MutableState<LpProjectTree>,
    private val saveProjectId: MutableIntState,
    private val groups: MutableState<List<GroupItem>>,
    private val saveGroupId: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        loadProjects(
            lpOn,
            lpTree,
            saveProjectId,
            groups,
            saveGroupId
        )
    }
}
