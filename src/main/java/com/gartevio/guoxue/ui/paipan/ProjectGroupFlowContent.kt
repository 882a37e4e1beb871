/*
 * Composes the contents of a FlowRow in one of two modes chosen by lpOn. With lpOn set, it shows
 * the selected project's name from lpTree and, while showProjectPicker is true, an
 * ArchiveTreePicker bound to the same lpTree, panelProjectId and showProjectPicker states.
 * Otherwise it shows a chip for no group, one chip per entry in groups, all selecting into
 * panelGroupId, and a create entry tied to showGroupEditor. All state lives in the caller's
 * Mutable states, so reading them here makes this content recompose when they change.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import card.applyCardStyle
import com.gartevio.guoxue.NavStateResetter
import com.gartevio.guoxue.ShareActionTask
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.KnowledgeTreeUtils
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.dianji.StateSetterAction
import com.gartevio.guoxue.dianji.StateSetterFunction
import com.gartevio.guoxue.shop.CounterAdjustAction
import com.gartevio.guoxue.shop.ShopSetValueAction
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.sansFamily
import shape.roundedShape

/**
 * FlowRow 内容：开启 lp 时为项目行，否则为分组行
 */
class ProjectGroupFlowContent(
    private val lpOn: Boolean,
    private val nav: NavActions,
    private val density: DensityScale,
    private val lpTree: androidx.compose.runtime.MutableState<LpProjectTree>,
    private val panelProjectId: androidx.compose.runtime.MutableIntState,
    private val showProjectPicker: androidx.compose.runtime.MutableState<Boolean>,
    private val panelGroupId: androidx.compose.runtime.MutableIntState,
    private val groups: androidx.compose.runtime.MutableState<List<GroupItem>>,
    private val showGroupEditor: androidx.compose.runtime.MutableState<Boolean>
) : @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        if (lpOn) {
            val tree = lpTree.value
            // When findNameById returns an empty string, the label falls back to the fixed default
            // text.
            val projName = KnowledgeTreeUtils.findNameById(tree, panelProjectId.intValue).ifEmpty { "默认" }
            // remember with no keys keeps one action object for this call site across
            // recompositions.
            ActionRow(projName, remember { StateSetterAction(28, showProjectPicker) })

            // The picker is composed only while this flag reads true, and it leaves composition as
            // soon as the flag turns false.
            if (showProjectPicker.value) {
                val pickerTree = lpTree.value
                val selectedId = panelProjectId.intValue
                ArchiveTreePicker(
                    nav = nav, tree = pickerTree, isChineseTab = false,
                    selectedId = selectedId,
                    onTreeUpdated = remember { StateSetterFunction(13, lpTree) },
                    onItemSelected = remember {
                        DropdownSelectAction(panelProjectId, showProjectPicker)
                    },
                    onDismiss = remember { NavStateResetter(28, showProjectPicker) }
                )
            }
        } else {
            // group 选择区
            ChoiceChip("未分组", panelGroupId.intValue == 0, remember { CounterAdjustAction(panelGroupId, 2) })

            // Entries with a null id are skipped, and a null name gives an empty label. A chip
            // shows as selected when its id equals panelGroupId, so a value of 0 marks the first
            // chip instead.
            groups.value.forEach { g ->
                val id = g.id?.toInt() ?: return@forEach
                val nm = g.name ?: ""
                // Keyed by id, so the action at this position is rebuilt when a different group id
                // lands there.
                ChoiceChip(nm, panelGroupId.intValue == id, remember(id) { ShopSetValueAction(id, panelGroupId, 3) })
            }

            // 新建分组入口
            Text("+ 新建", color = Color(0xFFB08842), fontSize = density.scaledSp(12), fontFamily = sansFamily,
                modifier = applyCardStyle(5, density, Modifier.border(1.dp, Color(0xFFD9C9A6), roundedShape(14, density)).clickable(onClick = remember { ShareActionTask(24, showGroupEditor) }), density.toPxFloat(13))
            )
        }
    }
}
