/*
 * Builds a full-screen dialog for choosing the project an archive is filed under.
 * ArchiveTreePicker turns an LpProjectTree and the user's current filter choices into category
 * chips, sub-category chips and a list of rows, then hands them all to ArchivePickerContent. The
 * filter and create-dialog flags live in three remembered MutableStates owned by ArchiveTreePicker
 * and written by the content, so each tap recomposes the picker and recomputes every derived list.
 * CreateProjectDialog collects a name and runs createLpProject in a coroutine. On success it sends
 * the new tree through onTreeChanged and closes; otherwise it shows a quota paywall or an inline
 * error.
 */
@file:JvmName("ArchivePickerKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.gartevio.guoxue.data.ArchiveEntry
import com.gartevio.guoxue.data.DefaultLastComparator
import com.gartevio.guoxue.data.KnowledgeTreeUtils
import com.gartevio.guoxue.data.LpProjectTree
import com.gartevio.guoxue.data.SortComparator
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/**
 * One pickable entry, where the whole row is the click target and selection changes only the
 * border colour and the trailing label.
 */
@Composable
fun ArchiveRow(
    entry: ArchiveEntry,
    selected: Boolean,
    onClick: () -> Unit
) {
    val d = rememberDesignScale()
    val colors = ColorPalette
    val shape = RoundedCornerShape(d.dp(10))
    // Modifier order matters: the bottom padding comes before clip, so the gap sits outside the
    // card, and clip comes before background and clickable, so both the fill and the ripple follow
    // the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = d.dp(10))
            .clip(shape)
            .background(colors.card())
            .border(1.dp, if (selected) colors.primary() else colors.border(), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = d.dp(14), vertical = d.dp(14)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the text column take all the width the trailing label leaves, so long
        // titles are cut off with an ellipsis instead of pushing the label off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = entry.title,
                color = colors.ink(),
                fontSize = d.sp(16),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.sansFamily(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The location is empty for flat trees and for the leading entry, so the second line
            // is left out rather than drawn blank.
            if (entry.location.length > 0) {
                Text(
                    text = entry.location,
                    modifier = Modifier.padding(top = d.dp(3)),
                    color = colors.textWeak(),
                    fontSize = d.sp(12),
                    fontFamily = AppTypography.sansFamily(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Spacer(modifier = Modifier.width(d.dp(10)))
        Text(
            text = if (selected) "当前 ✓" else "归到此项目 ›",
            color = colors.primary(),
            fontSize = d.sp(13),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            fontFamily = AppTypography.sansFamily(),
        )
    }
}

@Composable
fun ArchiveTreePicker(
    nav: NavActions,
    tree: LpProjectTree,
    loading: Boolean,
    selectedId: Int,
    keepTitle: String? = null,
    onTreeChanged: (LpProjectTree) -> Unit,
    onPick: (Int, String) -> Unit,
    onDismiss: () -> Unit
) {
    // These hold the raw names tapped in the chips. They are never cleared when the tree changes;
    // they are checked against the current tree below instead.
    val selCat = remember { mutableStateOf<String?>(null) }
    val selSub = remember { mutableStateOf<String?>(null) }
    val showCreate = remember { mutableStateOf(false) }
    // A flat tree gets no chips, no location labels and no filtering.
    val flat = KnowledgeTreeUtils.isSingleLeaf(tree)
    val classify = !flat

    // Categories with their item counts are only offered for a classified tree.
    val cats = if (!flat) {
        // A category's count is the sum of item counts over its subs. For example, subs holding 2
        // and 3 items give the pair (name, 5).
        tree.categories
            .map { cat -> cat.name to cat.subs.sumOf { it.items.size } }
            .sortedWith(DefaultLastComparator())
    } else {
        emptyList()
    }
    // A stale selection, such as a category missing after the tree reloads, falls back to null,
    // which means "全部". Nothing is written back to selCat, so the stale name stays stored but is
    // ignored.
    val curCat = selCat.value?.takeIf { sel -> cats.any { it.first == sel } }

    // Sub-category chips exist only while a valid category is chosen; otherwise the list is empty
    // and the second chip row is hidden.
    val subs = if (curCat != null) {
        tree.categories.firstOrNull { it.name == curCat }
            ?.subs
            ?.map { sub -> sub.name to sub.items.size }
            ?.sortedWith(DefaultLastComparator())
            ?: emptyList()
    } else {
        emptyList()
    }
    // The stored sub-category name is checked the same way, against the subs of the current
    // category only.
    val curSub = selSub.value?.takeIf { sel -> subs.any { it.first == sel } }

    // Every item in the tree, in tree order and unfiltered. For a classified tree each item gets a
    // "category / sub" location label.
    val allRows = tree.categories.flatMap { cat ->
        cat.subs.flatMap { sub ->
            sub.items.map { item ->
                ArchiveEntry(item.id, item.title, if (flat) "" else "${cat.name} / ${sub.name}")
            }
        }
    }
    // The first row is always a leading entry. With keepTitle, a synthetic entry with id 0 titled
    // keepTitle comes before all items.
    var rows = if (keepTitle != null) {
        listOf(ArchiveEntry(0, keepTitle, "")) + allRows
    } else {
        // Without keepTitle, the tree's default item leads if it has one.
        val defaultItem = KnowledgeTreeUtils.findSmallestDefaultNode(tree)
        if (defaultItem == null) {
            // No default item exists, so a synthetic "默认" entry with id 0 stands in front.
            listOf(ArchiveEntry(0, "默认", "")) + allRows
        } else {
            // The default item is moved to the front and removed from its original place, so it is
            // not listed twice.
            listOf(ArchiveEntry(defaultItem.id, defaultItem.title, "")) + allRows.filter { it.id != defaultItem.id }
        }
    }
    if (!flat) {
        // Keep the leading entry plus every item under the chosen category and sub-category.
        val visibleIds = tree.categories
            .filter { curCat == null || it.name == curCat }
            .flatMap { cat -> cat.subs.filter { curSub == null || it.name == curSub } }
            .flatMap { sub -> sub.items.map { it.id } }
            .toSet()
        // Index 0 is kept whatever the filter. For example, with curCat "A" and curSub null, only
        // rows whose ids belong to A's subs remain after the leading entry, so a row from category
        // B is dropped.
        rows = rows.filterIndexed { index, entry -> index == 0 || entry.id in visibleIds }
    }

    // Turning off the platform default width lets the picker fill the whole screen rather than a
    // narrow dialog card.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The state holders themselves are passed, not their values, so the content's chips and
        // create button can write them. The arguments are positional and must keep the order of
        // ArchivePickerContent's parameter list.
        ArchivePickerContent(
            nav, tree, classify, selectedId, keepTitle, onTreeChanged, onPick, onDismiss, loading,
            cats, curCat, subs, curSub, rows, selCat, selSub, showCreate
        )
    }
}

/**
 * A tappable label followed by a chevron. The label is kept to one line and cut off with an
 * ellipsis.
 */
@Composable
fun ActionRow(
    label: String,
    onClick: () -> Unit
) {
    val d = rememberDesignScale()
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = d.dp(4)),
        horizontalArrangement = Arrangement.spacedBy(d.dp(6)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = ColorPalette.ink(),
            fontSize = d.sp(14),
            fontFamily = AppTypography.sansFamily(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = "›",
            color = PaipanColors.chevron,
            fontSize = d.sp(16),
            fontFamily = AppTypography.sansFamily(),
        )
    }
}

/**
 * A pill-shaped filter chip. When selected it fills with the primary colour, turns its label white
 * and draws its count in white at 70% alpha.
 */
@Composable
fun FilterChip(
    label: String,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    val d = rememberDesignScale()
    val colors = ColorPalette
    // A 999 dp corner radius is larger than half of any chip's height, so both ends always come
    // out as semicircles.
    val shape = RoundedCornerShape(999.dp)
    Row(
        modifier = Modifier
            .clip(shape)
            .background(if (selected) colors.primary() else colors.card())
            .border(1.dp, if (selected) colors.primary() else colors.border(), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = d.dp(14), vertical = d.dp(7)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = if (selected) Color.White else colors.textSecondary(),
            fontSize = d.sp(13),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            fontFamily = AppTypography.sansFamily(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.width(d.dp(5)))
        Text(
            text = count.toString(),
            color = if (selected) Color.White.copy(alpha = 0.7f) else colors.textWeak(),
            fontSize = d.sp(11),
            fontFamily = AppTypography.sansFamily(),
        )
    }
}

/**
 * Has its own local state for the name, busy flag, error text and paywall flag, so closing and
 * reopening it starts empty.
 */
@Composable
fun CreateProjectDialog(
    nav: NavActions,
    onTreeChanged: (LpProjectTree) -> Unit,
    onClose: () -> Unit
) {
    val d = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var name by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }
    var quotaPaywall by remember { mutableStateOf(false) }
    // Shown on top of this dialog when createLpProject reports that the project quota is exceeded.
    // Closing it only clears the flag and leaves the typed name in place.
    if (quotaPaywall) {
        showVipFeatureDialog(nav, { quotaPaywall = false }, "项目数量已达上限")
    }
    val focus = remember { FocusRequester() }
    // requestFocus can throw if the requester is not yet attached to the text field. runCatching
    // swallows that failure and leaves the field unfocused.
    LaunchedEffect(Unit) {
        runCatching { focus.requestFocus() }
    }
    // Blank or whitespace-only names, and any request already in flight, disable the confirm
    // button.
    val canSubmit = name.isNotBlank() && !busy
    // Back presses and taps outside are ignored while a request is running. The cancel button is
    // disabled the same way.
    Dialog(onDismissRequest = { if (!busy) onClose() }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(d.dp(14)))
                .background(ColorPalette.card())
                .padding(horizontal = d.dp(20), vertical = d.dp(20))
        ) {
            Text(
                text = "新建项目",
                color = ColorPalette.ink(),
                fontSize = d.sp(17),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.sansFamily(),
            )
            Box(
                modifier = Modifier
                    .padding(top = d.dp(16))
                    .fillMaxWidth()
                    .height(d.dp(44))
                    .border(1.dp, ColorPalette.outline(), RoundedCornerShape(d.dp(8)))
                    .padding(horizontal = d.dp(12)),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder is drawn in the same Box, under the text field, and only while
                // the name is empty.
                if (name.length == 0) {
                    Text(
                        text = "请输入项目名称",
                        color = ColorPalette.textWeak(),
                        fontSize = d.sp(14),
                        fontFamily = AppTypography.sansFamily(),
                    )
                }
                BasicTextField(
                    value = name,
                    onValueChange = {
                        name = it.take(32)
                        error = ""
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focus),
                    textStyle = TextStyle(
                        color = ColorPalette.ink(),
                        fontSize = d.sp(14),
                        fontFamily = AppTypography.sansFamily(),
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(ColorPalette.primary()),
                )
            }
            // The counter shows the untrimmed length, including spaces that are trimmed before
            // submitting.
            Text(
                text = "${name.length}/32",
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = d.dp(4)),
                color = ColorPalette.textWeak(),
                fontSize = d.sp(11),
                fontFamily = AppTypography.sansFamily(),
            )
            if (error.length > 0) {
                Text(
                    text = error,
                    modifier = Modifier.padding(top = d.dp(4)),
                    color = ColorPalette.primary(),
                    fontSize = d.sp(12.5f),
                    fontFamily = AppTypography.sansFamily(),
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = d.dp(16)),
                horizontalArrangement = Arrangement.spacedBy(d.dp(10)),
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(d.dp(42))
                        .clip(RoundedCornerShape(d.dp(21)))
                        .border(1.dp, ColorPalette.outline(), RoundedCornerShape(d.dp(21)))
                        .clickable(enabled = !busy) { onClose() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "取消",
                        color = ColorPalette.textSecondary(),
                        fontSize = d.sp(15),
                        fontFamily = AppTypography.sansFamily(),
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(d.dp(42))
                        .clip(RoundedCornerShape(d.dp(21)))
                        .background(if (canSubmit) ColorPalette.primary() else ColorPalette.buttonDisabled())
                        .clickable(enabled = canSubmit) {
                            // busy is set before the call and reset after createLpProject returns.
                            // This covers the disabled buttons and the "创建中…" label for the whole
                            // request. The name is sent trimmed.
                            scope.launch {
                                busy = true
                                error = ""
                                createLpProject(
                                    context,
                                    name.trim(),
                                    onCreated = { newTree ->
                                        onTreeChanged(newTree)
                                        onClose()
                                    },
                                    onQuotaExceeded = { quotaPaywall = true },
                                    onError = { message -> error = message },
                                )
                                // Runs for every outcome that returns normally. On success the
                                // dialog may already have been closed through onClose.
                                busy = false
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = if (busy) "创建中…" else "确定",
                        color = Color.White,
                        fontSize = d.sp(15),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTypography.sansFamily(),
                    )
                }
            }
        }
    }
}

/**
 * A fixed-width label followed by a horizontally scrolling chip row. The leading "全部" chip shows
 * the total and is selected when selected is null; the other chips match by name, so two equal
 * names would both light up.
 */
@Composable
fun CategoryFilterSection(
    label: String,
    items: List<Pair<String, Int>>,
    selected: String?,
    total: Int,
    onSelect: (String?) -> Unit
) {
    val d = rememberDesignScale()
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(d.dp(32)),
            color = ColorPalette.textTertiary(),
            fontSize = d.sp(13),
            fontFamily = AppTypography.sansFamily(),
        )
        Row(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(d.dp(8)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FilterChip("全部", total, selected == null, onClick = { onSelect(null) })
            for ((name, count) in items) {
                FilterChip(name, count, selected == name, onClick = { onSelect(name) })
            }
        }
    }
}
