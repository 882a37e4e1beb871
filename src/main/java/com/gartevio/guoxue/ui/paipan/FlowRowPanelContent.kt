/*
 * Fills a flow row with one of two filing choices, picked by lpOn. When lpOn is set, it shows the
 * chosen project's name and opens a tree picker that writes the picked id back into
 * panelProjectId. Otherwise it shows an ungrouped chip and one chip per group, all bound to
 * panelGroupId.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.KnowledgeTreeUtils
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
private fun FlowRowScope.FlowRowPanelContent(
    lpOn: Boolean, nav: NavActions,
    lpTree: MutableState<LpProjectTree?>, panelProjectId: MutableIntState,
    showProjectPicker: MutableState<Boolean>, panelGroupId: MutableIntState,
    groups: MutableState<List<GroupItem>>
) {
    if (lpOn) {
        // lpTree.value may be null here, and a project id with no name shows a fixed default
        // label.
        val projLabel = lpTree.value.let {
            KnowledgeTreeUtils.findNameById(it, panelProjectId.intValue).ifEmpty { "\u9ed8\u8BA4" }
        }
        ActionRow(projLabel) { showProjectPicker.value = true }
        if (showProjectPicker.value) {
            // onSetProjects lets the picker replace the shared tree, and both selecting and
            // closing hide the picker.
            ArchiveTreePicker(nav = nav, projects = lpTree.value, isKnowledge = false,
                selectedId = panelProjectId.intValue,
                onSetProjects = { lpTree.value = it }, onSelect = { sel, _ ->
                    panelProjectId.intValue = sel; showProjectPicker.value = false
                }, onClose = { showProjectPicker.value = false })
        }
    } else {
        // Id 0 means no group, so tapping a group whose id is null also selects this chip.
        ChoiceChip("\u672A\u5206\u7EC4", panelGroupId.intValue == 0) { panelGroupId.intValue = 0 }
        groups.value.forEach { g ->
            ChoiceChip(g.name ?: "",
                g.id.let { it != null && panelGroupId.intValue == it }) { panelGroupId.intValue = g.id ?: 0 }
        }
    }
}
