/*
 * Renders the case-book filter drawer: a side panel where a draft CaseFilter is edited on either a
 * records tab or a notes tab, then handed back through callbacks. FilterContent keeps the draft in
 * one remembered MutableState, and every chip, dropdown and reset button replaces it with a copy.
 * Each new draft value is reported through onChange, and the Confirm button reports it through
 * onApply. The remaining composables are shared building blocks: OptionGroup is the per-pillar
 * dropdown, ExpandableRow is a collapsible header with dividers, SelectableChip is a tab button
 * with a marker dot, and SectionTitle is a heading. Every size goes through the scale from
 * rememberUiScale so the panel follows the UI scale setting.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.CaseFilter
import com.gartevio.guoxue.data.DimensionType
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.NotoSans
import com.gartevio.guoxue.ui.theme.NotoSerif
import com.gartevio.guoxue.ui.theme.rememberUiScale

/**
 * 案例本筛选面板:「记录」页(性别、干支、四柱、出生地区、神煞)与「笔记」页(各维度)。
 * 编辑中的筛选条件每次变化都回调 onChange,点「确定」时回调 onApply。
 */
@Composable
fun FilterContent(
    filter: CaseFilter,
    birthPlaces: List<String>,
    allShenSha: List<String>,
    loadingSsCount: Int,
    onChange: (CaseFilter) -> Unit,
    onApply: (CaseFilter) -> Unit,
    onClose: () -> Unit,
    onNeedBackend: (String) -> Unit,
    unlocked: Boolean,
    onLocked: () -> Unit,
) {
    // All sizes below are passed through s.dp and s.sp, so the whole panel grows or shrinks with
    // the user's UI scale rather than using fixed dp and sp values.
    val s = rememberUiScale()
    // The draft is seeded once from the incoming filter. remember has no key, so a new filter
    // argument on a later recomposition does not replace edits that are already in progress.
    val draftState = remember { mutableStateOf(filter) }
    // The effect is keyed on the draft value itself, so it runs on first composition and again
    // whenever the draft changes. Because copy() yields a structurally equal value when nothing
    // changed, setting the same content again does not re-trigger onChange.
    LaunchedEffect(currentFilter(draftState)) { onChange(currentFilter(draftState)) }
    // Controls whether the birth-region chip grid is expanded under its header row. The panel
    // starts with the grid collapsed.
    val birthOpen = remember { mutableStateOf(false) }
    // Controls whether the shen-sha option grid is shown. It can only flip while unlocked is true,
    // because a locked tap calls onLocked instead.
    val shenShaOpen = remember { mutableStateOf(false) }
    // 笔记条件非空时默认打开「笔记」页
    val tab = remember { mutableIntStateOf(if (!filter.isNotesEmpty()) 1 else 0) }
    // Holds the one notes dimension that is expanded, or null when every dimension is collapsed.
    // The panel opens with JOB expanded.
    val dimState = remember { mutableStateOf<DimensionType?>(DimensionType.JOB) }
    // Builds the ten heavenly stems by splitting the literal one character at a time. Later code
    // depends on the list order: the pillar dropdowns show options in this order, and the gan-zhi
    // grid chunks the lists by position.
    val stems = ArrayList<String>(10)
    for (i in 0 until 10) stems.add("甲乙丙丁戊己庚辛壬癸"[i].toString())
    // Holds the twelve earthly branches in order. They are appended after the stems to form the
    // 22-item gan-zhi grid, and they fill the branch row of the four-pillar dropdowns.
    val branches = ArrayList<String>(12)
    for (i in 0 until 12) branches.add("子丑寅卯辰巳午未申酉戌亥"[i].toString())

    // Layout is a fixed-width column: tab switcher at top, one weighted scrolling body for the
    // active tab, and the reset/confirm row pinned at the bottom because the body takes all
    // remaining height.
    Column(
        Modifier
            .width(s.dp(290))
            .fillMaxHeight()
            .clip(RoundedCornerShape(topStart = s.dp(22), bottomStart = s.dp(22)))
            .background(ColorPalette.surface)
    ) {
        // 顶部 记录/笔记 切换
        Box(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(start = s.dp(16), top = s.dp(8), end = s.dp(16), bottom = s.dp(12)),
            contentAlignment = Alignment.Center,
        ) {
            // The two chips share one rounded, bordered pill. Clipping the Row makes each chip's
            // background follow the outer rounded corners.
            Row(
                Modifier
                    .clip(RoundedCornerShape(s.dp(18)))
                    .border(1.dp, PaipanColors.border, RoundedCornerShape(s.dp(18)))
            ) {
                // Here enabled only controls the dot. It marks that the records tab already has
                // conditions, and the chip stays clickable either way.
                SelectableChip(
                    title = "记录",
                    selected = tab.intValue == 0,
                    enabled = !currentFilter(draftState).isRecordEmpty(),
                ) { tab.intValue = 0 }
                // The dot appears when any notes dimension has a selection. Switching tabs never
                // clears or changes the draft.
                SelectableChip(
                    title = "笔记",
                    selected = tab.intValue == 1,
                    enabled = !currentFilter(draftState).isNotesEmpty(),
                ) { tab.intValue = 1 }
            }
        }

        // Notes tab: one collapsible row per DimensionType, with a chip grid under the expanded
        // one.
        if (tab.intValue == 1) {
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = s.dp(16))
                    .padding(top = s.dp(6), bottom = s.dp(16))
            ) {
                // The when below lists all four DimensionType values with no else branch, so it
                // must cover every enum entry to compile. Adding an entry means adding a branch
                // here and in the click handler.
                for (dim in DimensionType.values()) {
                    // Reads the current selection for this dimension straight from the draft, so
                    // the summary and the chip states always reflect the latest edit.
                    val selected: Set<String> = when (dim) {
                        DimensionType.JOB -> currentFilter(draftState).job
                        DimensionType.EDUCATION -> currentFilter(draftState).education
                        DimensionType.WEALTH -> currentFilter(draftState).wealth
                        DimensionType.MARRIAGE -> currentFilter(draftState).marriage
                    }
                    // Only one dimension can be current at a time, because dimState holds a single
                    // value.
                    val isCurrent = currentDimension(dimState) == dim
                    // The summary covers three cases. Empty shows 不限, one or two picks are joined
                    // in set iteration order, such as "A / B", and three or more collapse to a
                    // count, such as "已选 3".
                    val summary = if (selected.isEmpty()) {
                        "不限"
                    } else if (selected.size <= 2) {
                        selected.joinToString(" / ")
                    } else {
                        "已选 " + selected.size
                    }
                    // enabled asks ExpandableRow to draw a closing divider. It is true only for
                    // the MARRIAGE row while collapsed; when MARRIAGE is expanded, the divider
                    // after its chip grid closes the list instead.
                    ExpandableRow(
                        title = dim.title,
                        subtitle = summary,
                        enabled = dim == DimensionType.MARRIAGE && !isCurrent,
                    ) {
                        // Tapping the open dimension collapses it to null, and tapping another one
                        // moves the expansion there, so at most one chip grid is on screen.
                        dimState.value = if (isCurrent) null else dim
                    }
                    // The option grid is built only for the expanded dimension. Collapsed
                    // dimensions cost nothing beyond their header row.
                    if (isCurrent) {
                        // The options come from CaseFilter.optionsFor, which also receives the
                        // current selection, so what is offered can depend on what is already
                        // picked.
                        val options = CaseFilter.optionsFor(dim, selected)
                        Column(
                            Modifier.padding(top = s.dp(2), bottom = s.dp(12)),
                            verticalArrangement = Arrangement.spacedBy(s.dp(6)),
                        ) {
                            // Options are laid out three per row. For example, seven options give
                            // rows of 3, 3 and 1.
                            options.chunked(3).forEach { row ->
                                Row(horizontalArrangement = Arrangement.spacedBy(s.dp(6))) {
                                    row.forEach { option ->
                                        val on = selected.contains(option)
                                        // Each chip takes weight 1 in its row, so all three
                                        // columns are equal width and a label longer than the cell
                                        // is cut to one line.
                                        Box(
                                            Modifier
                                                .weight(1f)
                                                .height(s.dp(28))
                                                .clip(RoundedCornerShape(s.dp(6)))
                                                .background(if (on) ColorPalette.primary else PaipanColors.chipMute)
                                                .clickable {
                                                    // Notes chips are gated: when locked, the tap only
                                                    // calls onLocked and the draft is untouched.
                                                    if (!unlocked) {
                                                        onLocked()
                                                    } else {
                                                        // Toggle by set arithmetic. Removing an absent item
                                                        // and adding a present one are both no-ops, so a
                                                        // repeated click cannot create duplicates.
                                                        val next = if (on) selected - option else selected + option
                                                        val current = currentFilter(draftState)
                                                        // Writes the new set back into the field that
                                                        // matches dim. Every other field is carried over
                                                        // unchanged by copy.
                                                        draftState.value = when (dim) {
                                                            DimensionType.JOB -> current.copy(job = next)
                                                            DimensionType.EDUCATION -> current.copy(education = next)
                                                            DimensionType.WEALTH -> current.copy(wealth = next)
                                                            DimensionType.MARRIAGE -> current.copy(marriage = next)
                                                        }
                                                    }
                                                },
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Text(
                                                option,
                                                color = if (on) Color.White else ColorPalette.textBody,
                                                fontSize = s.sp(11.5f),
                                                fontFamily = NotoSans,
                                                maxLines = 1,
                                            )
                                        }
                                    }
                                    // Pads a short last row with empty weighted spacers. For
                                    // example, a row of 1 gets 2 spacers, so its chip stays one
                                    // third wide instead of stretching.
                                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                                }
                            }
                        }
                        // Closes the expanded MARRIAGE section with a divider, standing in for the
                        // one ExpandableRow draws only while MARRIAGE is collapsed.
                        if (dim == DimensionType.MARRIAGE) {
                            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.line))
                        }
                    }
                }
                // This explanatory text sits below all dimensions inside the scroll area, so it
                // scrolls with the list.
                Text(
                    "同一组内选多项为「任一」,不同组之间为「同时」。筛的是案例本里已记笔记的案例。",
                    Modifier.padding(top = s.dp(14)),
                    color = ColorPalette.textWeak,
                    fontSize = s.sp(10.5f),
                    fontFamily = NotoSans,
                    lineHeight = s.sp(15.0f),
                )
            }
        }

        // Records tab: gender, gan-zhi, four pillars, birth region and shen-sha, stacked 16 scaled
        // dp apart inside one scrolling column.
        if (tab.intValue == 0) {
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = s.dp(16))
                    .padding(top = s.dp(6), bottom = s.dp(16)),
                verticalArrangement = Arrangement.spacedBy(s.dp(16)),
            ) {
                // Gender is single-choice: each of the two equal-width chips compares its label
                // with draft.gender.
                Column(verticalArrangement = Arrangement.spacedBy(s.dp(9))) {
                    SectionTitle("性别")
                    Row(horizontalArrangement = Arrangement.spacedBy(s.dp(9))) {
                        for (gender in listOf("男", "女")) {
                            val on = currentFilter(draftState).gender == gender
                            Box(
                                Modifier
                                    .weight(1f)
                                    .height(s.dp(34))
                                    .clip(RoundedCornerShape(s.dp(9)))
                                    .background(if (on) PaipanColors.genderSelected else PaipanColors.chipMute)
                                    .border(
                                        1.dp,
                                        if (on) Color(0xFFE6C3BA) else Color.Transparent,
                                        RoundedCornerShape(s.dp(9)),
                                    )
                                    .clickable {
                                        // Tapping the chosen gender clears it to null, which means
                                        // any gender. Tapping the other gender switches to it
                                        // directly. This control is not gated by unlocked.
                                        draftState.value =
                                            currentFilter(draftState).copy(gender = if (on) null else gender)
                                    },
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    gender,
                                    color = if (on) ColorPalette.primary else ColorPalette.textSecondary,
                                    fontSize = s.sp(13.0f),
                                    fontFamily = NotoSans,
                                )
                            }
                        }
                    }
                }

                // Gan-zhi section: a header, a line showing what is picked, then a grid of every
                // stem and branch.
                Column(verticalArrangement = Arrangement.spacedBy(s.dp(9))) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "干支",
                            color = ColorPalette.ink,
                            fontSize = s.sp(14.0f),
                            fontWeight = FontWeight.Bold,
                            fontFamily = NotoSerif,
                        )
                        Spacer(Modifier.weight(1f))
                        // The 干支表 label has no click handler, so it is display only.
                        Text("干支表", color = PaipanColors.accent, fontSize = s.sp(11.5f), fontFamily = NotoSans)
                    }
                    // Picked values are sorted in plain string order and joined with spaces. An
                    // empty result switches the line to its placeholder text and colour.
                    val picked = currentFilter(draftState).ganZhi.sorted().joinToString(" ")
                    Column {
                        Text(
                            if (picked.isEmpty()) "请从下方选择干支" else picked,
                            Modifier.fillMaxWidth().padding(bottom = s.dp(9)),
                            color = if (picked.isEmpty()) PaipanColors.placeholder else ColorPalette.ink,
                            fontSize = s.sp(12.0f),
                            fontFamily = NotoSans,
                        )
                        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.line))
                    }
                    (stems + branches).chunked(10).forEach { row ->
                        Row(horizontalArrangement = Arrangement.spacedBy(s.dp(4))) {
                            // The 22 items chunk into rows of 10, 10 and 2. Each cell has weight
                            // 1, so all cells in the grid share the same width.
                            row.forEach { ganZhi ->
                                val on = currentFilter(draftState).ganZhi.contains(ganZhi)
                                Box(
                                    Modifier
                                        .weight(1f)
                                        .height(s.dp(22))
                                        .clip(RoundedCornerShape(s.dp(5)))
                                        .background(if (on) ColorPalette.primary else PaipanColors.chipMute)
                                        .clickable {
                                            // Multi-select toggle on the ganZhi set, using the
                                            // same add/remove pattern as the notes chips. It is
                                            // not gated by unlocked.
                                            val current = currentFilter(draftState)
                                            draftState.value = current.copy(
                                                ganZhi = if (on) current.ganZhi - ganZhi else current.ganZhi + ganZhi
                                            )
                                        },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(
                                        ganZhi,
                                        color = if (on) Color.White else Color(FiveElementColors.colorOf(ganZhi[0])),
                                        fontSize = s.sp(11.5f),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = NotoSerif,
                                    )
                                }
                            }
                            // Fills the short last row. For example, the 2-item branch tail gets 8
                            // spacers so its cells match the width of the full rows above.
                            repeat(10 - row.size) { Spacer(Modifier.weight(1f)) }
                        }
                    }
                }

                // Four-pillar section: a label row, then one row of stem dropdowns and one row of
                // branch dropdowns, aligned under the labels because every cell has weight 1.
                Column(verticalArrangement = Arrangement.spacedBy(s.dp(9))) {
                    SectionTitle("四柱")
                    Row(horizontalArrangement = Arrangement.spacedBy(s.dp(6))) {
                        for (label in listOf("年柱", "月柱", "日柱", "时柱")) {
                            Text(
                                label,
                                Modifier.weight(1f),
                                color = ColorPalette.textSecondary,
                                fontSize = s.sp(11.0f),
                                fontFamily = NotoSans,
                            )
                        }
                    }
                    // 第一行选天干,第二行选地支;pillars 按 年干、年支、月干、月支…… 排列
                    for (part in listOf(0, 1)) {
                        // part 0 draws the stem row and part 1 the branch row, so each pillar's
                        // stem sits directly above its branch.
                        Row(horizontalArrangement = Arrangement.spacedBy(s.dp(6))) {
                            for (column in 0..3) {
                                // Maps grid position to the pillars list. For example, the month
                                // column (1) in the branch row (1) gives 1*2+1 = 3. The index runs
                                // 0 to 7, so pillars must hold at least eight entries.
                                val index = column * 2 + part
                                val value = currentFilter(draftState).pillars[index]
                                val options = if (part == 0) stems else branches
                                // Each dropdown edits one slot. Locked taps are sent to onLocked
                                // inside OptionGroup, so this callback only runs for real picks.
                                OptionGroup(
                                    selected = value,
                                    options = options,
                                    modifier = Modifier.weight(1f),
                                    unlocked = unlocked,
                                    onLocked = onLocked,
                                ) { picked ->
                                    val current = currentFilter(draftState)
                                    draftState.value = current.copy(
                                        pillars = current.pillars.toMutableList().also { it[index] = picked }
                                    )
                                }
                            }
                        }
                    }
                }

                // Birth region and shen-sha share one column so their header rows stack with
                // dividers and no extra section spacing.
                Column {
                    val place = currentFilter(draftState).birthPlace
                    // A null birthPlace is shown as 全部. Toggling the header is not gated by
                    // unlocked.
                    ExpandableRow(title = "出生地区", subtitle = place ?: "全部") {
                        birthOpen.value = !birthOpen.value
                    }
                    // The grid is shown only while expanded. With an empty birthPlaces list, a
                    // notice replaces it.
                    if (birthOpen.value) {
                        if (birthPlaces.isEmpty()) {
                            Text(
                                "已加载的案例里没有出生地信息",
                                Modifier.padding(vertical = s.dp(8)),
                                color = ColorPalette.textWeak,
                                fontSize = s.sp(11.5f),
                                fontFamily = NotoSans,
                            )
                        } else {
                            Column(
                                Modifier.padding(vertical = s.dp(8)),
                                verticalArrangement = Arrangement.spacedBy(s.dp(6)),
                            ) {
                                // The same three-per-row layout as the notes options, using the
                                // supplied birthPlaces order as is.
                                birthPlaces.chunked(3).forEach { row ->
                                    Row(horizontalArrangement = Arrangement.spacedBy(s.dp(6))) {
                                        row.forEach { option ->
                                            val on = currentFilter(draftState).birthPlace == option
                                            Box(
                                                Modifier
                                                    .weight(1f)
                                                    .height(s.dp(26))
                                                    .clip(RoundedCornerShape(s.dp(6)))
                                                    .background(if (on) ColorPalette.primary else PaipanColors.chipMute)
                                                    .clickable {
                                                        // Single-choice toggle: tapping the chosen region
                                                        // clears it to null, and tapping another replaces
                                                        // it.
                                                        draftState.value = currentFilter(draftState)
                                                            .copy(birthPlace = if (on) null else option)
                                                    },
                                                contentAlignment = Alignment.Center,
                                            ) {
                                                Text(
                                                    option,
                                                    color = if (on) Color.White else ColorPalette.textBody,
                                                    fontSize = s.sp(11.5f),
                                                    fontFamily = NotoSans,
                                                    maxLines = 1,
                                                )
                                            }
                                        }
                                        // Pads the last region row so a lone chip stays one third
                                        // wide.
                                        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                                    }
                                }
                            }
                        }
                    }

                    // 神煞
                    val shenSha = currentFilter(draftState).shenSha
                    // The summary follows the same three cases as the notes dimensions, but it is
                    // sorted first so the two-item text is stable. An empty set reads 全部.
                    val shenShaSummary = if (shenSha.isEmpty()) {
                        "全部"
                    } else if (shenSha.size <= 2) {
                        shenSha.sorted().joinToString(" / ")
                    } else {
                        "已选 " + shenSha.size
                    }
                    // The closing divider is drawn only while collapsed. When open, the divider
                    // after the grid closes the section instead.
                    ExpandableRow(title = "神煞", subtitle = shenShaSummary, enabled = !shenShaOpen.value) {
                        // Expanding shen-sha requires unlocked. Once it is open, the chips inside
                        // are not gated again.
                        if (unlocked) shenShaOpen.value = !shenShaOpen.value else onLocked()
                    }
                    if (shenShaOpen.value) {
                        // With no options, the message depends on loadingSsCount. A positive count
                        // says how many cases still lack shen-sha; zero means none of the saved
                        // cases carry shen-sha yet.
                        if (allShenSha.isEmpty()) {
                            Text(
                                if (loadingSsCount > 0) {
                                    "还有 $loadingSsCount 条案例没算出神煞,重新排一次盘即可"
                                } else {
                                    "已存的案例里还没有神煞数据"
                                },
                                Modifier.padding(vertical = s.dp(8)),
                                color = ColorPalette.textWeak,
                                fontSize = s.sp(11.5f),
                                fontFamily = NotoSans,
                            )
                        } else {
                            // When options exist but some cases are still missing shen-sha, this
                            // warning says the list may be incomplete. The grid is still shown
                            // below it.
                            if (loadingSsCount > 0) {
                                Text(
                                    "还有 $loadingSsCount 条案例没算出神煞,下面的选项可能不全",
                                    Modifier.padding(top = s.dp(8)),
                                    color = ColorPalette.textWeak,
                                    fontSize = s.sp(11.0f),
                                    fontFamily = NotoSans,
                                )
                            }
                            Column(
                                Modifier.padding(vertical = s.dp(8)),
                                verticalArrangement = Arrangement.spacedBy(s.dp(6)),
                            ) {
                                // The grid uses allShenSha in the given order, three per row. The
                                // stored key is the option itself.
                                allShenSha.chunked(3).forEach { row ->
                                    Row(horizontalArrangement = Arrangement.spacedBy(s.dp(6))) {
                                        row.forEach { option ->
                                            val on = currentFilter(draftState).shenSha.contains(option)
                                            Box(
                                                Modifier
                                                    .weight(1f)
                                                    .height(s.dp(26))
                                                    .clip(RoundedCornerShape(s.dp(6)))
                                                    .background(if (on) ColorPalette.primary else PaipanColors.chipMute)
                                                    .clickable {
                                                        // Multi-select toggle on the shenSha set, keyed by
                                                        // the raw option string rather than its display
                                                        // name.
                                                        val current = currentFilter(draftState)
                                                        draftState.value = current.copy(
                                                            shenSha = if (on) current.shenSha - option else current.shenSha + option
                                                        )
                                                    },
                                                contentAlignment = Alignment.Center,
                                            ) {
                                                // Only the label goes through ShenShaNames.display.
                                                // Selection and storage use the raw option value.
                                                Text(
                                                    ShenShaNames.display(option),
                                                    color = if (on) Color.White else ColorPalette.textBody,
                                                    fontSize = s.sp(11.5f),
                                                    fontFamily = NotoSans,
                                                    maxLines = 1,
                                                )
                                            }
                                        }
                                        // Pads the last shen-sha row to three cells.
                                        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                                    }
                                }
                            }
                        }
                        // Divider that closes the expanded shen-sha area, drawn after either the
                        // grid or the empty-state notice.
                        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.line))
                    }
                }
            }
        }

        // The bottom bar sits outside the weighted body, so it stays visible however long the
        // active tab's content is.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = s.dp(16))
                .padding(top = s.dp(12), bottom = s.dp(20)),
            horizontalArrangement = Arrangement.spacedBy(s.dp(10)),
        ) {
            // Reset button. It reads tab at click time, so it clears whichever tab is showing when
            // tapped.
            Box(
                Modifier
                    .weight(1f)
                    .height(s.dp(42))
                    .clip(RoundedCornerShape(s.dp(21)))
                    .border(1.dp, PaipanColors.border, RoundedCornerShape(s.dp(21)))
                    .clickable {
                        // 只清空当前页的条件
                        draftState.value = if (tab.intValue == 0) {
                            // Only the record-side fields are cleared. Notes selections survive,
                            // and the change still reaches onChange through the effect above.
                            currentFilter(draftState).resetRecord()
                        } else {
                            currentFilter(draftState).resetNotes()
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text("重置", color = ColorPalette.textBody, fontSize = s.sp(14.0f), fontFamily = NotoSans)
            }
            // Confirm button. It passes the current draft to onApply. It does not call onClose
            // itself and does not reset the draft.
            Box(
                Modifier
                    .weight(1f)
                    .height(s.dp(42))
                    .clip(RoundedCornerShape(s.dp(21)))
                    .background(Brush.horizontalGradient(listOf(Color(0xFFC19A53), PaipanColors.accent)))
                    .clickable { onApply(currentFilter(draftState)) },
                contentAlignment = Alignment.Center,
            ) {
                Text("确定", color = ColorPalette.surface, fontSize = s.sp(14.0f), fontFamily = NotoSans)
            }
        }
    }
}

/**
 * Plain accessor for the expanded dimension. Reading state.value inside composition subscribes the
 * caller to changes.
 */
fun currentDimension(state: MutableState<DimensionType?>): DimensionType? = state.value

/**
 * Plain accessor for the draft. Because every read in FilterContent goes through state.value, any
 * draft change recomposes the parts that read it.
 */
fun currentFilter(state: MutableState<CaseFilter>): CaseFilter = state.value

/** 四柱里的单个下拉选择框,未选时显示「-」。 */
@Composable
fun OptionGroup(
    selected: String?,
    options: ArrayList<String>,
    modifier: Modifier,
    unlocked: Boolean,
    onLocked: () -> Unit,
    onChange: (String) -> Unit,
) {
    // Both the trigger box and the menu items use the same UI scale as the rest of the panel.
    val s = rememberUiScale()
    // Menu visibility is local to each dropdown, so the eight pillar dropdowns open and close on
    // their own.
    val expanded = remember { mutableStateOf(false) }
    // The outer Box anchors the DropdownMenu to this cell, so the menu opens beside the cell that
    // was tapped.
    Box(modifier) {
        // The trigger only opens the menu when unlocked. Otherwise the tap goes to onLocked and
        // the menu stays closed.
        Box(
            Modifier
                .fillMaxWidth()
                .height(s.dp(28))
                .clip(RoundedCornerShape(s.dp(7)))
                .background(PaipanColors.chipMute)
                .clickable { if (unlocked) expanded.value = true else onLocked() },
            contentAlignment = Alignment.Center,
        ) {
            // A null selection shows - in placeholder colour. A picked value shows in ink.
            Text(
                if (selected == null) "-" else selected,
                color = if (selected == null) PaipanColors.placeholder else ColorPalette.ink,
                fontSize = s.sp(12.0f),
                fontFamily = NotoSans,
            )
        }
        // Tapping outside closes the menu without calling onChange, so the selection stays as it
        // was.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Every option closes the menu before reporting the pick. Options are shown in list
            // order, and none of them sets the slot back to null.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option, fontSize = s.sp(13.0f), fontFamily = NotoSans) },
                    onClick = {
                        expanded.value = false
                        onChange(option)
                    },
                )
            }
        }
    }
}

/**
 * Bold-free serif heading used for the gender, four-pillar and other records-tab sections. The
 * gan-zhi header is built inline instead because it carries an extra label on the right.
 */
@Composable
fun SectionTitle(text: String) {
    val s = rememberUiScale()
    Text(
        text,
        color = ColorPalette.ink,
        fontSize = s.sp(14.0f),
        fontWeight = FontWeight.Medium,
        fontFamily = NotoSerif,
    )
}

/** 可展开的条目行,上方带分隔线;enabled 时下方再画一条分隔线。 */
@Composable
fun ExpandableRow(title: String, subtitle: String, enabled: Boolean = false, onClick: () -> Unit) {
    // The header row is a fixed 44 scaled dp tall, and the whole row is the tap target.
    val s = rememberUiScale()
    Column {
        // The top divider is always drawn, so consecutive ExpandableRows read as one ruled list.
        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.line))
        Row(
            Modifier
                .fillMaxWidth()
                .height(s.dp(44))
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(s.dp(8)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                title,
                color = ColorPalette.ink,
                fontSize = s.sp(14.0f),
                fontWeight = FontWeight.Medium,
                fontFamily = NotoSerif,
            )
            // The filling spacer pushes the subtitle and arrow to the right edge whatever the
            // title length.
            Spacer(Modifier.weight(1f, true))
            Text(subtitle, color = ColorPalette.textSecondary, fontSize = s.sp(12.5f), fontFamily = NotoSans)
            Text("⌄", color = ColorPalette.textWeak, fontSize = s.sp(13.0f), fontFamily = NotoSans)
        }
        // Callers set enabled for the last row in a group, and only while it is collapsed, so the
        // list gets a closing rule.
        if (enabled) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.line))
        }
    }
}

/** 顶部切换标签;enabled 时在右上角显示小圆点,表示该页已有筛选条件。 */
@Composable
fun SelectableChip(
    title: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit
) {
    // Padding, text size and dot placement all follow the UI scale.
    val s = rememberUiScale()
    // The selected chip takes the panel surface colour so it reads as raised against the muted
    // pill. The unselected chip uses the muted chip colour.
    Box(
        Modifier
            .background(if (selected) ColorPalette.surface else PaipanColors.chipMute)
            .clickable(onClick = onClick)
            .padding(horizontal = s.dp(22), vertical = s.dp(8))
    ) {
        Text(
            title,
            color = if (selected) ColorPalette.ink else ColorPalette.textSecondary,
            fontSize = s.sp(13.5f),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = NotoSans,
        )
        // The dot is independent of selected, so a tab can show it whether or not it is the active
        // one.
        if (enabled) {
            // The dot is aligned to the top end, then shifted right by 10 scaled dp into the
            // horizontal padding, so it sits beside the title rather than over it.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = s.dp(2))
                    .offset(x = s.dp(10))
                    .size(s.dp(5))
                    .clip(CircleShape)
                    .background(ColorPalette.primary)
            )
        }
    }
}
