/*
 * Shows a full-height modal bottom sheet that lists a dimension type's built-in options followed
 * by user-added ones, and reports a tapped option through onPick. The custom list is read once
 * from BaziNotesStore when the picker enters composition and is held in local state. It is written
 * back through saveOptions after every add or delete, so the store always receives the whole
 * current list. An edit toggle in the header shows the add row and a delete button on each custom
 * option, and built-in options can never be removed. Tapping an option only calls onPick, so
 * closing the sheet afterwards is up to the caller.
 */
@file:JvmName("BaziNotesSectionKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.DimensionType
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// Bottom sheet for picking an option of a dimension; in edit mode custom options can be added.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionPicker(
    type: DimensionType,
    current: String,
    onDismiss: () -> Unit,
    onPick: (String) -> Unit
) {
    val s = rememberDesignScale()
    var editing by remember { mutableStateOf(false) }
    var newItem by remember { mutableStateOf("") }
    // Because of remember, the store is read only on first composition, and later recompositions
    // keep the edited list instead of reading the store again.
    var customs by remember { mutableStateOf(BaziNotesStore.loadOptions(type)) }
    // Rebuilt on every recomposition with built-ins first, then customs. A custom entry with the
    // same text as a built-in shows up as two rows.
    val options = type.options + customs
    // The sheet opens straight to full height, skipping the half-expanded stop, which suits the
    // fixed 520 design-unit column inside it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = ColorPalette.card) {
        Column(modifier = Modifier.fillMaxWidth().height(s.dp(520))) {
            Row(
                modifier = Modifier.fillMaxWidth().height(s.dp(60)).padding(horizontal = s.dp(18)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The cancel label and the right-hand box get equal weights, so they split the
                // leftover width evenly and the title stays centred.
                Text("取消", modifier = Modifier.weight(1f).clickable(onClick = onDismiss),
                    color = ColorPalette.textSecondary, fontSize = s.sp(13f), fontFamily = AppTypography.sansFamily)
                Text(type.title, color = ColorPalette.ink, fontSize = s.sp(17f),
                    fontWeight = FontWeight.SemiBold, fontFamily = AppTypography.serifFamily)
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    Text(if (editing) "完成" else "编辑",
                        modifier = Modifier.clip(RoundedCornerShape(s.dp(16)))
                            .background(ColorPalette.accent)
                            .clickable { editing = !editing }
                            .padding(horizontal = s.dp(18), vertical = s.dp(7)),
                        color = ColorPalette.card,
                        fontSize = s.sp(12.5f), fontFamily = AppTypography.sansFamily)
                }
            }
            // Leaving edit mode hides this row but does not clear newItem, so half-typed text
            // comes back when editing is turned on again.
            if (editing) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = s.dp(18)).padding(bottom = s.dp(10)),
                    horizontalArrangement = Arrangement.spacedBy(s.dp(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder sits in the same Box under the text field and is drawn
                        // only while the field is empty.
                        if (newItem.isEmpty()) {
                            Text("新增自定义选项", color = PaipanColors.placeholder, fontSize = s.sp(14f),
                                fontFamily = AppTypography.sansFamily)
                        }
                        BasicTextField(
                            value = newItem,
                            onValueChange = { newItem = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = ColorPalette.ink,
                                fontSize = s.sp(14f),
                                fontFamily = AppTypography.sansFamily
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(ColorPalette.primary)
                        )
                    }
                    Text("添加",
                        modifier = Modifier.clickable {
                            // Only the empty string is rejected. The text is not trimmed, so input
                            // made only of spaces is still added as an option.
                            if (newItem.isNotEmpty()) {
                                customs = customs + newItem
                                // The list is saved after customs has been reassigned, so the
                                // store receives the list with the new item in it, and the field
                                // is cleared only after saving.
                                BaziNotesStore.saveOptions(type, customs)
                                newItem = ""
                            }
                        },
                        color = if (newItem.isEmpty()) ColorPalette.textWeak else ColorPalette.primary,
                        fontSize = s.sp(13f), fontWeight = FontWeight.Medium, fontFamily = AppTypography.sansFamily)
                }
            }
            // weight(1f) gives the list whatever height is left in the 520 column after the
            // 60-unit header and the optional add row, so long lists scroll inside the sheet.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(bottom = s.dp(16))
            ) {
                items(options) { opt ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = s.dp(18)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The selected option is found by exact string equality with current, so
                        // every row with matching text is highlighted.
                        Text(opt, color = if (opt == current) ColorPalette.primary else ColorPalette.textSecondary,
                            fontSize = s.sp(14f), fontFamily = AppTypography.sansFamily,
                            modifier = Modifier.weight(1f).clickable { onPick(opt) })
                        // This check is by text, so a built-in row whose text matches a custom
                        // entry also shows a delete button, but tapping it only changes customs.
                        if (editing && opt in customs) {
                            Text("删除", color = ColorPalette.textWeak, fontSize = s.sp(13f),
                                fontFamily = AppTypography.sansFamily,
                                modifier = Modifier.clickable {
                                    // Reassigning customs and saving straight away makes the row
                                    // disappear on the next recomposition and keeps the store in
                                    // step with the screen.
                                    customs = customs - opt
                                    BaziNotesStore.saveOptions(type, customs)
                                })
                        }
                    }
                }
            }
        }
    }
}
