/*
 * Shows a modal bottom sheet for picking one year-keyed row from a chart's step list, plus a
 * fortune mark, and passes the pick to onConfirm as a BaziNoteEvent. The rows are rebuilt from
 * bazi.dayunLiuianList whenever the tab or the chart changes. The list's first visible index is
 * read as the current selection, and the fixed heights and paddings keep that row under the
 * highlight band. Tab, mark and scroll position are remembered state local to the sheet, and
 * nothing leaves it until 确定 is tapped, which only calls onConfirm.
 */
@file:JvmName("BaziNotesSectionKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.BaziTenItem
import com.gartevio.guoxue.data.FortuneLevels
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDensityScale

// Bottom sheet that picks a dayun / liunian row of a bazi chart together with a
// fortune mark. The list snaps its rows under a fixed highlight band.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPeriodSheet(
    bazi: BaziContent,
    initialTab: Int,
    onDismiss: () -> Unit,
    onConfirm: (BaziNoteEvent) -> Unit,
) {
    val D = rememberDensityScale()
    // Seeded from initialTab once, because remember has no key here; a later change to initialTab
    // does not move the tab.
    var tab by remember { mutableStateOf(initialTab) }
    // The mark is independent of the tab, so switching between 大运 and 流年 keeps the chosen level.
    var mark by remember { mutableStateOf("平") }
    // Keyed on tab and bazi, so toggling the segmented control recomputes the rows instead of
    // reusing the other tab's list.
    val rows = remember(tab, bazi) {
        val list = bazi.getDayunLiunianList()
        if (tab == 0) {
            // On tab 0 each step yields one row only if both ten and start are present. Dropped
            // steps mean a row index need not equal the step's index in the source list.
            list.mapNotNull { step ->
                val ten = step.dayun ?: return@mapNotNull null
                val start = step.start ?: return@mapNotNull null
                EventRow(start, ten, "${AgeModeCache.formatAge(step.timeSui)}  $ten  ${start}年起")
            }
        } else {
            // On tab 1 each step with a start yields one row per shensha item with a non-empty
            // name.
            buildList {
                for (step in list) {
                    val start = step.start ?: continue
                    (step.ten ?: emptyList<BaziTenItem>()).forEachIndexed { index, item ->
                        val name = item.name ?: ""
                        if (name.isNotEmpty()) {
                            // The year is the step's start plus the item's position. For example,
                            // items "甲","","丙" with start 1990 give rows for 1990 and 1992,
                            // because the blank item is skipped but still uses up its offset.
                            val year = start + index
                            add(EventRow(year, name, "${year}年  $name"))
                        }
                    }
                }
            }
        }
    }
    val rowListState = rememberLazyListState()
    // derivedStateOf recomposes readers only when the index itself changes, not on every scrolled
    // pixel.
    val targetIndex by remember(rowListState) {
        androidx.compose.runtime.derivedStateOf { rowListState.firstVisibleItemIndex }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ColorPalette.card,
        dragHandle = null,
    ) {
        // Heights add up as 64 top bar, 66 mark row and 262 left for the list area
        // (64+262+66=392).
        Column(Modifier.fillMaxWidth().height(D.dp(392))) {
            // 顶栏：取消 ... 确定
            Row(Modifier.fillMaxWidth()
                .height(D.dp(64))
                .padding(horizontal = D.dp(18)), verticalAlignment = Alignment.CenterVertically) {
                Text("取消", modifier = Modifier
                    .clickable(onClick = onDismiss), color = ColorPalette.textSecondary, fontFamily = AppTypography.sans, fontSize = D.sp(14f))
                Spacer(Modifier.weight(1f))
                // 大运 / 流年 切换
                Row(Modifier.clip(RoundedCornerShape(D.dp(20))).background(ColorPalette.card), verticalAlignment = Alignment.Top) {
                    // The index i is the same 0/1 value that the rows block tests, so the label
                    // order must match that branch.
                    listOf("大运", "流年").forEachIndexed { i, label ->
                        val selected = tab == i
                        Text(label, modifier = Modifier
                            .clip(RoundedCornerShape(D.dp(20)))
                            .background(if (selected) ColorPalette.accent else Color.Transparent)
                            .clickable { tab = i }
                            .padding(horizontal = D.dp(24), vertical = D.dp(8)),
                            color = if (selected) ColorPalette.card else Color(0xFF3A352D),
                            fontFamily = AppTypography.sans,
                            fontSize = D.sp(14f),
                            fontWeight = FontWeight.Bold)
                    }
                }
                Spacer(Modifier.weight(1f))
                Text("确定", modifier = Modifier
                    .clickable {
                        // With no rows, or an index past the end, the tap does nothing. The label
                        // is greyed in the empty case to match.
                        val row = rows.getOrNull(targetIndex) ?: return@clickable
                        // Only year, name and mark are sent; the display label is not part of the
                        // event.
                        onConfirm(BaziNoteEvent(row.year, row.ganzhi, mark))
                    },
                    color = if (rows.isEmpty()) ColorPalette.textWeak else ColorPalette.primary,
                    fontFamily = AppTypography.sans, fontSize = D.sp(14f), fontWeight = FontWeight.Bold)
            }
            // weight(1f) gives this box the remaining 262dp, which the list padding below relies
            // on.
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                if (rows.isEmpty()) {
                    Text(
                        "这张盘还没有大运数据,无法按大运或流年定位事件。",
                        modifier = Modifier.padding(horizontal = D.dp(24)),
                        color = ColorPalette.textWeak,
                        fontFamily = AppTypography.sans,
                        fontSize = D.sp(13f),
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // highlight band behind the snapped row
                    Box(Modifier.fillMaxWidth()
                        .height(D.dp(42))
                        .padding(horizontal = D.dp(18))
                        .background(PaipanColors.tableHead))
                    // Declared after the band inside the same Box, so the rows draw on top of it.
                    // The 110dp padding on each side plus one 42dp row fills the 262dp area
                    // exactly (110+42+110). A row at the start of the content therefore sits
                    // centred, where the 42dp band is drawn.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = rowListState,
                        contentPadding = PaddingValues(vertical = D.dp(110)),
                        flingBehavior = rememberSnapFlingBehavior(rowListState),
                    ) {
                        // Every row is 42dp, the same height as the band, so a snapped row fits
                        // inside it.
                        itemsIndexed(rows) { index, r ->
                            val selected = index == targetIndex
                            Box(Modifier.fillMaxWidth().height(D.dp(42)), contentAlignment = Alignment.Center) {
                                Text(r.text,
                                    color = if (selected) ColorPalette.primary else ColorPalette.textWeak,
                                    fontFamily = AppTypography.sans,
                                    fontSize = D.sp(14f))
                            }
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth()
                .height(D.dp(66)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // Each level acts as a radio option: tapping anywhere on its row, ring or text,
                // sets mark.
                for (level in FortuneLevels.all) {
                    Row(Modifier
                        .padding(horizontal = D.dp(13))
                        .clickable { mark = level },
                        horizontalArrangement = Arrangement.spacedBy(D.dp(7)),
                        verticalAlignment = Alignment.CenterVertically) {
                        // A 17dp coloured disc under a 14dp card-coloured disc leaves a 1.5dp
                        // coloured ring. The 9dp inner dot appears only for the selected level.
                        Box(Modifier.size(D.dp(17))
                            .clip(CircleShape)
                            .background(Color(FortuneLevels.getLevelColor(level))), contentAlignment = Alignment.Center) {
                            Box(Modifier.size(D.dp(14))
                                .clip(CircleShape)
                                .background(ColorPalette.card), contentAlignment = Alignment.Center) {
                                if (mark == level) {
                                    Box(Modifier.size(D.dp(9))
                                        .clip(CircleShape)
                                        .background(Color(FortuneLevels.getLevelColor(level))))
                                }
                            }
                        }
                        // The label uses the same level colour as its ring, so the mark reads the
                        // same in both places.
                        Text(level, color = Color(FortuneLevels.getLevelColor(level)), fontFamily = AppTypography.sans, fontSize = D.sp(14.5f))
                    }
                }
            }
        }
    }
}
