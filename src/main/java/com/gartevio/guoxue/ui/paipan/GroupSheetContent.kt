/*
 * Sheet body for choosing a group: a header whose dismiss closes the sheet, then a picker seeded
 * with the current groups and groupId, keeping a fixed label for the unchanged choice.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.shop.StateSetterCallback

@Composable
private fun ColumnScope.GroupSheetContent(
    groupId: MutableState<Int?>,
    groupName: MutableState<String>,
    archive: MutableState<Boolean>,
    showGroupSheet: MutableState<Boolean>,
    groups: MutableState<List<BaziCategory>>,
) {
    val onDismiss = remember {
        {
            showGroupSheet.value = false
        }
    }
    SheetHeader(null, onDismiss)
    // onGroups is remembered once with no keys. onPick is rebuilt only when groupId, groupName or
    // archive is a different state object.
    BaziGroupPickSheetBody(
        groups = groups.value,
        selectedId = groupId.value,
        noneLabel = "保持不变",
        onGroups = remember { StateSetterCallback(9, groups as MutableState<Any?>) },
        onPick = remember(groupId, groupName, archive) {
            GroupSheetSaveAction(groupId, groupName, showGroupSheet, archive)
        },
    )
}
