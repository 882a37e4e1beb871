/*
 * Lays out the picker screen from values ArchiveTreePicker has already derived: top bar, hint
 * line, optional category and sub-category chip rows, a scrolling list of rows, and a pinned
 * create button. It changes state only through the three MutableStates it is given. Each write
 * recomposes the parent, which recomputes cats, subs and rows and passes them back in. A tapped
 * row reports its id and title through onPick, and the top bar's back action calls onDismiss. The
 * create dialog is composed inside the same dialog window whenever showCreate is set.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ArchiveEntry
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun ArchivePickerContent(
    nav: NavActions,
    tree: LpProjectTree,
    classify: Boolean,
    selectedId: Int,
    keepTitle: String?,
    onTreeChanged: (LpProjectTree) -> Unit,
    onPick: (Int, String) -> Unit,
    onDismiss: () -> Unit,
    loading: Boolean,
    cats: List<Pair<String, Int>>,
    curCat: String?,
    subs: List<Pair<String, Int>>,
    curSub: String?,
    rows: List<ArchiveEntry>,
    selCat: MutableState<String?>,
    selSub: MutableState<String?>,
    showCreate: MutableState<Boolean>
) {
    val d = rememberDesignScale()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.page())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.card())
                .statusBarsPadding()
        ) {
            TopBarWithSelectableList("选择归档位置", onDismiss)
        }
        Text(
            text = "选择要归档到的项目",
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.card())
                .padding(horizontal = d.dp(16), vertical = d.dp(10)),
            color = ColorPalette.textTertiary(),
            fontSize = d.sp(12),
            fontFamily = AppTypography.sansFamily(),
        )
        // Chips appear only for a classified tree, matching the filtering, which ArchiveTreePicker
        // also skips for flat trees.
        if (classify) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.card())
                    .padding(start = d.dp(16), end = d.dp(16), bottom = d.dp(10)),
                verticalArrangement = Arrangement.spacedBy(d.dp(8)),
            ) {
                // The "全部" total is the sum of all category counts; for example, categories with 5
                // and 3 items give 8. Picking a category also resets the sub-category, because the
                // same sub name in the new category would otherwise pass the parent's check and
                // stay selected.
                CategoryFilterSection(
                    label = "总类",
                    items = cats,
                    selected = curCat,
                    total = cats.sumOf { it.second },
                    onSelect = {
                        selCat.value = it
                        selSub.value = null
                    },
                )
                if (curCat != null) {
                    // The sub-category total counts only the chosen category's items.
                    CategoryFilterSection(
                        label = "子目",
                        items = subs,
                        selected = curSub,
                        total = subs.sumOf { it.second },
                        onSelect = { selSub.value = it },
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(PaipanColors.divider)
        )
        // The weight makes the list take the space between the header and the bottom button, so
        // the button stays pinned while the list scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(d.dp(12))
        ) {
            // Worked case: with keepTitle null, a default item with id 7 leading and selectedId 0,
            // row 0 is highlighted even though 7 ≠ 0. With keepTitle set, row 0 has id 0 and
            // matches selectedId 0 directly.
            rows.forEachIndexed { index, entry ->
                // Without a kept title, the leading entry counts as selected while nothing is picked.
                val selected = entry.id == selectedId || keepTitle == null && index == 0 && selectedId == 0
                ArchiveRow(entry, selected, onClick = { onPick(entry.id, entry.title) })
            }
            // The hint appears only while a load is running and the tree still has no items, so
            // refreshing a tree that already has items shows no hint.
            if (loading && tree.total == 0) {
                Text(
                    text = "正在读取项目…",
                    modifier = Modifier.padding(start = d.dp(4), top = d.dp(6)),
                    color = ColorPalette.textWeak(),
                    fontSize = d.sp(12.5f),
                    fontFamily = AppTypography.sansFamily(),
                )
            }
        }
        // The navigation bar padding keeps the create button above the system navigation bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(d.dp(16))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(d.dp(48))
                    .clip(RoundedCornerShape(d.dp(24)))
                    .background(ColorPalette.primary())
                    .clickable { showCreate.value = true },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "＋ 新建项目",
                    color = Color.White,
                    fontSize = d.sp(16),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.sansFamily(),
                )
            }
        }
    }
    // Composed after the main column inside the picker's dialog content. Closing it only clears
    // the flag, while a successful create sends the new tree out through onTreeChanged.
    if (showCreate.value) {
        CreateProjectDialog(nav, onTreeChanged, onClose = { showCreate.value = false })
    }
}
