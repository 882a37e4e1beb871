/*
 * Renders the body of a sheet that files one case item into a group, in one of two modes chosen by
 * lpEnabled. In project mode every project row, plus a leading removal row, gets a
 * CaseArchiveSaveJob built from the item, that target, onDone and busy. In category mode each
 * category row gets a CaseGroupToggleJob, and a text field with a create button feeds
 * CaseGroupAddJob through newTitle. The caller owns both busy and newTitle. Every row and the
 * create button are disabled while busy is true.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable fun ColumnScope.ArchiveSheetContent(theme: com.gartevio.guoxue.ui.theme.DensityScale, item: com.gartevio.guoxue.data.BaziCaseItem, lpEnabled: Boolean, projects: List<com.gartevio.guoxue.data.ArchiveItem>, categories: List<com.gartevio.guoxue.data.BaziCategory>, scope: kotlinx.coroutines.CoroutineScope, onDone: (String) -> Unit, busy: MutableState<Boolean>, newTitle: MutableState<String>) {
    Column(modifier = Modifier.fillMaxWidth().padding(theme.a(18)), verticalArrangement = Arrangement.spacedBy(theme.a(14)), horizontalAlignment = Alignment.Start) {
        // A null item name falls back to the "未命名" label in the header.
        Text("把「${item.name ?: "未命名"}」归入分组", color = ColorPalette.ink, fontSize = theme.b(15f), fontWeight = FontWeight.Medium, fontFamily = AppTypography.serifFamily)
        // Exactly one of the two branches renders, so project rows and category rows never appear
        // together.
        if (lpEnabled) {
            // The hint appears on an empty list, but the removal row below still renders, because
            // null is always prepended. For example, two projects give three rows.
            if (projects.isEmpty()) Text("还没有罗盘项目,先去示例 App 的项目中心建一个", color = ColorPalette.textWeak, fontSize = theme.b(12f), fontFamily = AppTypography.sansFamily)
            // The leading null entry removes the case from its project
            val cases = listOf(null) + projects
            cases.forEach { x ->
                val onPick = remember(scope, item, x, onDone) { { scope.launch { CaseArchiveSaveJob(item, x, onDone, busy).run() }; Unit } }
                // Reading busy.value here makes the row recompose and re-enable when busy flips
                // back to false.
                Column(modifier = Modifier.fillMaxWidth().clickable(enabled = !busy.value, onClick = onPick)) {
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = theme.a(10)), verticalAlignment = Alignment.CenterVertically) {
                        // The null row shows the removal text in the weak colour. Project rows
                        // show their name in ink.
                        Text(x?.name ?: "移出项目(不归档)", color = if (x == null) ColorPalette.textWeak else ColorPalette.ink, fontSize = theme.b(13.5f), fontFamily = AppTypography.sansFamily)
                        // The weighted spacer pushes the action label to the row's end. The null
                        // row reads as cancelling archiving, not filing.
                        Spacer(Modifier.weight(1f)); Text(if (x == null) "取消归档" else "归入", color = ColorPalette.primary, fontSize = theme.b(12f), fontFamily = AppTypography.sansFamily)
                    }; Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.rowLine))
                }
            }
            Spacer(Modifier.height(theme.a(8)))
        } else {
            // With no categories, the hint points to the create field below, which is always shown
            // in this mode.
            if (categories.isEmpty()) Text("还没有分组,先在下面建一个", color = ColorPalette.textWeak, fontSize = theme.b(12f), fontFamily = AppTypography.sansFamily)
            categories.forEach { cat ->
                val onToggle = remember(scope, item, cat, onDone) { { scope.launch { CaseGroupToggleJob(item, cat, onDone, busy).run() }; Unit } }
                Column(modifier = Modifier.fillMaxWidth().clickable(enabled = !busy.value, onClick = onToggle)) {
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = theme.a(10)), verticalAlignment = Alignment.CenterVertically) {
                        Text(cat.name ?: "未命名分组", color = ColorPalette.ink, fontSize = theme.b(13.5f), fontFamily = AppTypography.sansFamily)
                        // One label covers both adding and removing. Which of the two happens is
                        // left to CaseGroupToggleJob.
                        Spacer(Modifier.weight(1f)); Text("加入 / 移出", color = ColorPalette.primary, fontSize = theme.b(12f), fontFamily = AppTypography.sansFamily)
                    }; Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.rowLine))
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(theme.a(10)), verticalAlignment = Alignment.CenterVertically) {
                // The weighted box takes all the width the create button leaves.
                Box(modifier = Modifier.weight(1f).height(theme.a(36)).clip(RoundedCornerShape(theme.a(8))).background(ColorPalette.fieldBackground).padding(horizontal = theme.a(12)), contentAlignment = Alignment.CenterStart) {
                    // The placeholder sits under the field in the same Box and shows only while
                    // the text is empty, since BasicTextField draws none itself.
                    if (newTitle.value.isEmpty()) Text("新建分组名", color = ColorPalette.textWeak, fontSize = theme.b(13f), fontFamily = AppTypography.sansFamily)
                    // Each edit is written straight into the caller-owned newTitle, kept to one
                    // line.
                    BasicTextField(value = newTitle.value, onValueChange = { newTitle.value = it }, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(color = ColorPalette.ink, fontSize = theme.b(13f), fontFamily = AppTypography.sansFamily), singleLine = true, cursorBrush = SolidColor(ColorPalette.primary))
                }
                // The handler gets the newTitle state object, not its text. Because the text is
                // not a key, typing does not rebuild the handler.
                val onCreate = remember(scope, onDone) { { scope.launch { CaseGroupAddJob(onDone, busy, newTitle).run() }; Unit } }
                // The button is enabled only when the title is not blank and nothing is busy. For
                // example, "  " counts as blank, so the button stays grey and cannot be clicked.
                // The colour follows the same test.
                Text("新建", color = if (!newTitle.value.isBlank() && !busy.value) ColorPalette.primary else ColorPalette.textWeak, fontSize = theme.b(13f), fontFamily = AppTypography.sansFamily, modifier = Modifier.clickable(enabled = !newTitle.value.isBlank() && !busy.value, onClick = onCreate))
            }; Spacer(Modifier.height(theme.a(8)))
        }
    }
}
