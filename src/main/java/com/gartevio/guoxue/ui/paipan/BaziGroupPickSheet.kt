/*
 * Renders the body of a group-pick sheet: a scrollable list whose first entry is the null-id
 * "none" choice, followed by the given groups, and below it a row for creating a new group.
 * Tapping a row reports the id and shown title through onPick. Creating a group calls
 * BaziRepo.categoryAdd in a coroutine, reloads the categories, hands the list to onGroups and then
 * picks the new id. The typed name, the busy flag and the error text are local remembered state
 * that the list and the create row share.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/** 分组选择面板内容：可滚动的分组列表（首项为 [noneLabel]，id 为 null），下方为新建分组输入行。 */
@Composable
fun BaziGroupPickSheetBody(
    groups: List<BaziCategory>,
    selectedId: Int?,
    noneLabel: String,
    onGroups: (List<BaziCategory>) -> Unit,
    onPick: (Int?, String) -> Unit,
) {
    val s = rememberDesignScale()
    val scope = rememberCoroutineScope()
    // Holds the new group name; every edit also clears the error line.
    val newTitle = remember { mutableStateOf("") }
    // Set while a create request runs, and part of the condition that disables the create button,
    // so one tap cannot start a second request.
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = s.dp(18)).padding(bottom = s.dp(18))
    ) {
        // Caps the list at 280 scaled units and scrolls anything taller.
        Column(
            modifier = Modifier.fillMaxWidth().heightIn(max = s.dp(280))
                .verticalScroll(rememberScrollState())
        ) {
            // 首项 noneLabel（id 为 null）+ 各分组
            (listOf(null) + groups.map { it.id }).forEachIndexed { i, id ->
            val selected = selectedId == id
            // Index 0 is the none entry, so groups are read one slot back: i = 1 gives groups[0].
            // A null group name is shown as an empty string.
            val title = if (i == 0) noneLabel else groups[i - 1].name ?: ""
            Column {
                // The whole 46-unit row is the tap target and passes the row's id (null for the
                // none entry) together with the title it shows.
                Row(
                    modifier = Modifier.fillMaxWidth().height(s.dp(46))
                        .clickable { onPick(id, title) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        title,
                        fontSize = s.sp(14.5f),
                        color = if (selected) ColorPalette.gold else ColorPalette.ink,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = AppTypography.sansFamily,
                    )
                    Spacer(Modifier.weight(1f))
                    if (selected) {
                        Text(
                            "✓", fontSize = s.sp(14f), color = ColorPalette.gold,
                            fontWeight = FontWeight.Bold, fontFamily = AppTypography.sansFamily,
                        )
                    }
                }
                // The divider is a fixed 1 dp and does not follow the design scale.
                Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.rowLine))
            }
            }
        }

        // 新建
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = s.dp(12)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.weight(1f).height(s.dp(36)).clip(RoundedCornerShape(s.dp(8)))
                    .background(ColorPalette.fieldBackground).padding(horizontal = s.dp(12)),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder sits in the same Box, drawn under the field, and shows only
                // while the text is empty.
                if (newTitle.value.isEmpty()) Text(
                    "新建分组名", fontSize = s.sp(13f), color = ColorPalette.textWeak,
                    fontFamily = AppTypography.sansFamily,
                )
                BasicTextField(
                    value = newTitle.value,
                    onValueChange = {
                        newTitle.value = it
                        error.value = ""
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = ColorPalette.ink, fontSize = s.sp(13f),
                        fontFamily = AppTypography.sansFamily,
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(ColorPalette.primary),
                )
            }
            Spacer(Modifier.padding(horizontal = s.dp(5)))
            // Names that are blank or only whitespace, such as "  ", disable the button, as does a
            // request already in flight.
            val canCreate = newTitle.value.isNotBlank() && !busy.value
            Text(
                "新建", fontSize = s.sp(13f), fontFamily = AppTypography.sansFamily,
                color = if (canCreate) ColorPalette.primary else ColorPalette.textWeak,
                modifier = Modifier.clickable(enabled = canCreate) {
                    scope.launch {
                        busy.value = true
                        // The name is trimmed before sending, so " Work " is created as "Work".
                        val name = newTitle.value.trim()
                        val r = BaziRepo.categoryAdd(name)
                        // A missing result or id counts as 0, which the check below treats as a
                        // failure.
                        val newId = r.data?.id ?: 0
                        if (r.isSuccess && newId > 0) {
                            val list = BaziRepo.categories()
                            // If reloading fails, the current groups are passed on instead, so the
                            // new group may be missing from that list.
                            val arr = if (list.isSuccess) list.data?.list ?: emptyList() else groups
                            // The list is delivered before the pick, so the caller already holds
                            // the new group when it gets its id.
                            onGroups(arr)
                            newTitle.value = ""
                            // The title comes from the reloaded entry. When the entry is not
                            // found, the trimmed name is used.
                            onPick(newId, arr.firstOrNull { it.id == newId }?.name ?: name)
                        } else error.value = r.msg.ifEmpty { "新建失败,请先登录" }
                        busy.value = false
                    }
                },
            )
        }
        // The error line takes up space only when there is a message.
        if (error.value.isNotEmpty())
            Text(
                error.value, fontSize = s.sp(12f), color = ColorPalette.primary,
                modifier = Modifier.padding(top = s.dp(6)), fontFamily = AppTypography.sansFamily,
            )
    }
}
