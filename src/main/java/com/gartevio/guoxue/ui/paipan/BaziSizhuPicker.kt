/*
 * Lets the user build the four pillars (year, month, day, hour) of a Bazi chart cell by cell, then
 * looks up solar birth dates that match them and lets the user pick one. `BaziSizhuPane` owns the
 * screen. Tapping a `WuxingCell` moves the focus to that slot. `SizhuDraft.optionsFor` chooses
 * what `OptionGrid` offers for the slot, and `setDraftValue` writes the pick back through
 * `onChange` and moves the focus on. Only `draft` and `birth` leave through `onChange`. The
 * candidate list, the loading flag, the hint and the hour hint returned by the server live in
 * remembered local state, and a `LaunchedEffect` keyed on the pillars rebuilds them.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.unit.dp
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.AgeCandidate
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziResp
import com.gartevio.guoxue.data.CandidatesData
import com.gartevio.guoxue.data.ComposeState
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.data.LunarDateFormat
import com.gartevio.guoxue.data.PillarSlot
import com.gartevio.guoxue.data.SizhuDraft
import com.gartevio.guoxue.ui.theme.BodyFontFamily
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DisplayFontFamily
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** Round cell showing one stem or branch, tinted by its five-element colour. */
@Composable
private fun WuxingCell(word: String, selected: Boolean, onClick: () -> Unit) {
    val s = rememberDesignScale()
    // An empty word gets the plain cell background and, further down, no text, so unfilled slots
    // show as blank circles.
    val background = if (word.isEmpty()) {
        PaipanColors.cellBg
    } else {
        // The element of the first character picks a fixed pale tint. Any character that
        // `elementOf` does not map to one of the five elements falls through to the last colour.
        Color(
            when (word.firstOrNull()?.let { FiveElementColors.elementOf(it) }) {
                "金" -> 0xFFFDF4E4
                "火" -> 0xFFFBECEB
                "水" -> 0xFFEAF1F8
                "木" -> 0xFFEAF5EA
                "土" -> 0xFFF7F1E4
                else -> 0xFFFFFDF8
            },
        )
    }
    // The 2-dp border is always drawn. When the cell is not selected only its colour turns
    // transparent, so selecting a cell changes just the ring colour.
    val borderColor = if (selected) Color(FiveElementColors.textColor(word)) else Color.Transparent
    Box(
        Modifier
            .size(s.dp(56))
            .clip(CircleShape)
            .background(background)
            .border(s.dp(2), borderColor, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (word.isNotEmpty()) {
            Text(
                word,
                color = Color(FiveElementColors.textColor(word)),
                fontSize = s.sp(26f),
                fontWeight = FontWeight.Bold,
                fontFamily = DisplayFontFamily,
            )
        }
    }
}

/** Grid of selectable options, [columns] per row; short rows are padded with empty cells. */
@Composable
private fun OptionGrid(options: List<String>, columns: Int, fontSize: Float, onPick: (String) -> Unit) {
    val s = rememberDesignScale()
    Column(verticalArrangement = Arrangement.spacedBy(s.dp(8))) {
        // `chunked` needs `columns` to be positive. For example, 12 branches in 3 columns give
        // four full rows, and 6 pillars in 4 columns give a row of 4 and a row of 2.
        for (row in options.chunked(columns)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(s.dp(8))) {
                for (option in row) {
                    Box(
                        Modifier
                            .weight(1f)
                            .heightIn(min = s.dp(52))
                            .clip(RoundedCornerShape(s.dp(12)))
                            .background(PaipanColors.cellBg)
                            .clickable { onPick(option) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Any other length, such as a single stem or branch, is coloured as a
                        // whole with `textColor`.
                        if (option.length == 2) {
                            // Two-character pillar: colour stem and branch separately.
                            Row(verticalAlignment = Alignment.Bottom) {
                                Text(
                                    option.take(1),
                                    color = Color(FiveElementColors.charColor(option[0])),
                                    fontSize = s.sp(fontSize),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = DisplayFontFamily,
                                )
                                Text(
                                    option.drop(1),
                                    color = Color(FiveElementColors.charColor(option[1])),
                                    fontSize = s.sp(fontSize),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = DisplayFontFamily,
                                )
                            }
                        } else {
                            Text(
                                option,
                                color = Color(FiveElementColors.textColor(option)),
                                fontSize = s.sp(fontSize),
                                fontWeight = FontWeight.Bold,
                                fontFamily = DisplayFontFamily,
                            )
                        }
                    }
                }
                // Fills a short row with empty weighted boxes so its cells keep the same width as
                // full rows. For example, a last row of 2 in a 4-column grid gets 2 blank boxes.
                repeat(columns - row.size) {
                    Box(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun BaziSizhuPane(v: BaziBirthValue, onChange: (BaziBirthValue) -> Unit) {
    val s = rememberDesignScale()
    // Focus starts on the first slot of `SizhuDraft.slotOrder()`. If that order is empty the focus
    // is null and no option picker is shown.
    val activeSlot = remember { mutableStateOf(SizhuDraft.slotOrder().firstOrNull()) }
    val draft = v.draft
    var candidates by remember { mutableStateOf<List<AgeCandidate>>(emptyList()) }
    var picked by remember { mutableStateOf<Int?>(null) }
    var loading by remember { mutableStateOf(false) }
    var emptyHint by remember { mutableStateOf("") }
    var apiHour by remember { mutableStateOf<String?>(null) }
    // Becomes true after the effect's first run. It separates restoring a stored birth on first
    // display from later pillar edits, which clear it.
    var reactedOnce by remember { mutableStateOf(false) }
    val pillars = draft.ganZhiPillars

    // Any change to the pillars restarts this block. Compose cancels the previous run of the
    // effect when its key changes.
    LaunchedEffect(pillars) {
        // Despite its name, this is true on every run after the first, whether or not the draft
        // was complete before.
        val wasComplete = reactedOnce
        reactedOnce = true
        // With an incomplete draft nothing is looked up. All result state is reset so an old
        // candidate list can't stay on screen for pillars it no longer matches.
        if (!draft.isComplete()) {
            candidates = emptyList()
            picked = null
            loading = false
            emptyHint = ""
            apiHour = null
            // A birth chosen for earlier pillars is dropped once the user edits them. On the first
            // run the stored birth is kept, so opening a half-filled draft does not erase it.
            if (wasComplete && v.birth.isNotEmpty()) {
                onChange(v.copy(fantuiTime = ""))
            }
            return@LaunchedEffect
        }
        loading = true
        emptyHint = ""
        picked = null
        apiHour = null
        // On the first run keep the stored birth so it can be matched against the results.
        val initialBirth = if (!wasComplete) v.birth else ""
        // Any birth picked for the previous complete pillars is invalid once the pillars change,
        // so it is cleared before the new lookup.
        if (wasComplete && v.birth.isNotEmpty()) {
            onChange(v.copy(fantuiTime = ""))
        }
        // Indices 0–3 of `pillars` are read as year, month, day and hour, the same order as the
        // column labels below.
        val body = mapOf(
            "time" to 2,
            "ganzhi_year" to pillars[0],
            "ganzhi_month" to pillars[1],
            "ganzhi_day" to pillars[2],
            "ganzhi_hour" to pillars[3],
        )
        // The anonymous `TypeToken` subclass keeps the generic `CandidatesData` argument at run
        // time, so the response can be parsed into the nested type.
        val type = object : TypeToken<BaziResp<CandidatesData>>() {}.type
        val resp: BaziResp<CandidatesData> = BaziClient.request("fantui", type, body)
        loading = false
        if (resp.isSuccess) {
            candidates = resp.data?.items ?: emptyList()
            apiHour = resp.data?.hint
            // Restoring only happens on the first run, when `initialBirth` holds the stored value.
            // Each candidate is formatted exactly as a tap would format it and compared with that
            // value. For example, if candidate 2 formats to the stored string, `picked` becomes 2.
            // If none matches, the stored birth is cleared because it no longer points at any
            // listed date.
            if (initialBirth.isNotEmpty()) {
                val hourZhi = draft.zhis[3]
                val restored = candidates.indexOfFirst { candidate ->
                    GanZhiCalendar.formatDateTime(candidate.solar, apiHour, hourZhi) == initialBirth
                }
                if (restored >= 0) {
                    picked = restored
                } else {
                    onChange(v.copy(fantuiTime = ""))
                }
            }
            // A successful reply with no items shows a hint in place of an empty list.
            if (candidates.isEmpty()) {
                emptyHint = "这个年段里没有匹配的日期，换一个年段再找"
            }
        } else {
            // On failure the server message is shown, or the fixed retry text when that message is
            // empty.
            candidates = emptyList()
            apiHour = null
            emptyHint = resp.msg.ifEmpty { "查找失败，请稍后重试" }
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(s.dp(14))) {
        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.divider))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(s.dp(10))) {
            val names = listOf("年柱", "月柱", "日柱", "时柱")
            names.forEachIndexed { idx, label ->
                val stemSelected: Boolean
                val branchSelected: Boolean
                // Year and day pillars highlight the stem and branch cells separately, so only the
                // tapped cell is marked.
                if (idx != 1 && idx != 3) {
                    stemSelected = activeSlot.value == PillarSlot(idx, true)
                    branchSelected = activeSlot.value == PillarSlot(idx, false)
                } else {
                    // Month and hour pillars are picked as a whole.
                    stemSelected = activeSlot.value?.pillar == idx
                    branchSelected = stemSelected
                }
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(s.dp(9)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        label,
                        color = Color(0xFF8A8172),
                        fontSize = s.sp(12f),
                        fontFamily = BodyFontFamily,
                    )
                    WuxingCell(
                        word = draft.gans[idx],
                        selected = stemSelected,
                    ) { activeSlot.value = PillarSlot(idx, true) }
                    WuxingCell(
                        word = draft.zhis[idx],
                        selected = branchSelected,
                    ) { activeSlot.value = PillarSlot(idx, false) }
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(s.dp(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "查找范围",
                color = ColorPalette.inkSoft,
                fontSize = s.sp(12.5f),
                fontFamily = BodyFontFamily,
            )
            Row(
                Modifier
                    .clip(RoundedCornerShape(s.dp(15)))
                    .background(PaipanColors.chipBg)
                    .padding(horizontal = s.dp(14), vertical = s.dp(6)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "1900–2100",
                    color = PaipanColors.goldSoftInk,
                    fontSize = s.sp(12.5f),
                    fontFamily = BodyFontFamily,
                )
            }
            // The spacer pushes the clear button to the right edge of the row.
            Spacer(Modifier.weight(1f))
            Row(
                Modifier
                    .clip(RoundedCornerShape(s.dp(15)))
                    .background(PaipanColors.cellBg)
                    .clickable {
                        // Only the draft is reset here. The effect then sees the new pillars and
                        // clears the results, and clears the birth if the effect has already run
                        // once.
                        onChange(v.copy(sizhu = draft.cleared()))
                        // The focus goes back to the first slot so the user starts filling again
                        // from the top.
                        activeSlot.value = SizhuDraft.slotOrder().firstOrNull()
                    }
                    .padding(horizontal = s.dp(14), vertical = s.dp(6)),
                horizontalArrangement = Arrangement.spacedBy(s.dp(6)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ClearIcon(s.dp(13), Color.Transparent)
                Text(
                    "清除",
                    color = ColorPalette.inkSoft,
                    fontSize = s.sp(12.5f),
                    fontFamily = BodyFontFamily,
                )
            }
        }
        val slot = activeSlot.value
        if (slot != null) {
            // `optionsFor` decides what the focused slot accepts. A message replaces the grid.
            // Stems use 5 columns, branches 3 and whole pillars 4, each with its own font size.
            when (val options = draft.optionsFor(slot.pillar, slot.stem)) {
                is ComposeState.Blocked -> Text(
                    options.text,
                    Modifier.fillMaxWidth().padding(vertical = s.dp(14)),
                    color = ColorPalette.textWeak,
                    fontSize = s.sp(12.5f),
                    fontFamily = BodyFontFamily,
                    textAlign = TextAlign.Center,
                )
                is ComposeState.Gans -> OptionGrid(options.items, 5, 24f) {
                    setDraftValue(draft, slot, onChange, v, activeSlot, it)
                }
                is ComposeState.Zhis -> OptionGrid(options.items, 3, 20f) {
                    setDraftValue(draft, slot, onChange, v, activeSlot, it)
                }
                is ComposeState.Pairs -> OptionGrid(options.items, 4, 20f) {
                    setDraftValue(draft, slot, onChange, v, activeSlot, it)
                }
            }
        }
        // Loading takes precedence over the hint, and the hint over the list, so stale candidates
        // are hidden while a lookup runs.
        if (loading) {
            Text(
                "正在查找…",
                Modifier.fillMaxWidth().padding(vertical = s.dp(12)),
                color = ColorPalette.textWeak,
                fontSize = s.sp(12.5f),
                fontFamily = BodyFontFamily,
                textAlign = TextAlign.Center,
            )
        } else if (emptyHint.isNotEmpty()) {
            Text(
                emptyHint,
                Modifier.fillMaxWidth().padding(vertical = s.dp(12)),
                color = ColorPalette.primary,
                fontSize = s.sp(12.5f),
                fontFamily = BodyFontFamily,
                textAlign = TextAlign.Center,
            )
        } else if (candidates.isNotEmpty()) {
            // The list is capped at 220 scaled dp and scrolls inside that height, so a long result
            // keeps the rest of the pane in view.
            Column(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = s.dp(220))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(s.dp(8)),
            ) {
                // The hour branch comes from the draft, not from the candidate. It is used both in
                // the formatted solar date and in the lunar line.
                val hourZhi = draft.zhis[3]
                candidates.forEachIndexed { idx, cand ->
                    val selected = picked == idx
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(s.dp(12)))
                            .background(if (selected) PaipanColors.selectedBg else PaipanColors.cellBg)
                            .clickable {
                                // `picked` is local and only marks the row. The chosen date goes
                                // out through `onChange` in the same format the first-run restore
                                // compares against.
                                picked = idx
                                onChange(v.copy(fantuiTime = GanZhiCalendar.formatDateTime(cand.solar, apiHour, hourZhi)))
                            },
                    ) {
                        Box(
                            Modifier
                                .width(s.dp(3))
                                .heightIn(min = s.dp(62))
                                .background(if (selected) ColorPalette.primary else Color.Transparent),
                        )
                        Column(
                            Modifier.padding(horizontal = s.dp(14), vertical = s.dp(11)),
                            verticalArrangement = Arrangement.spacedBy(s.dp(3)),
                        ) {
                            Row(horizontalArrangement = Arrangement.spacedBy(s.dp(4))) {
                                Text(
                                    "阳历：",
                                    color = ColorPalette.textWeak,
                                    fontSize = s.sp(12.5f),
                                    fontFamily = BodyFontFamily,
                                )
                                Text(
                                    GanZhiCalendar.formatDateTime(cand.solar, apiHour, hourZhi),
                                    color = ColorPalette.inkSoft,
                                    fontSize = s.sp(14.5f),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = BodyFontFamily,
                                )
                            }
                            // Blank lunar fields are treated like missing ones. The lunar line
                            // appears only when year, month and day are all present.
                            val year = cand.lunarYear?.takeIf { it.isNotEmpty() }
                            val month = cand.lunarMonth?.takeIf { it.isNotEmpty() }
                            val day = cand.lunarDay?.takeIf { it.isNotEmpty() }
                            val lunar = if (year != null && month != null && day != null) {
                                // Numeric month/day are turned into their lunar names when known.
                                val monthText = month.toIntOrNull()?.let { LunarDateFormat.monthName(it) } ?: month
                                val dayText = day.toIntOrNull()?.let { LunarDateFormat.dayName(it) } ?: day
                                "${year}年$monthText$dayText ${hourZhi}时"
                            } else {
                                ""
                            }
                            // When any lunar part is missing, `lunar` is empty and the whole lunar
                            // row is left out.
                            if (lunar.isNotEmpty()) {
                                Row(horizontalArrangement = Arrangement.spacedBy(s.dp(4))) {
                                    Text(
                                        "阴历：",
                                        color = ColorPalette.textWeak,
                                        fontSize = s.sp(12.5f),
                                        fontFamily = BodyFontFamily,
                                    )
                                    Text(
                                        lunar,
                                        color = ColorPalette.inkSoft,
                                        fontSize = s.sp(12.5f),
                                        fontFamily = BodyFontFamily,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Writes [text] into [slot] of the draft and moves the focus to the slot the draft suggests next. */
fun setDraftValue(
    draft: SizhuDraft,
    slot: PillarSlot,
    onChange: (BaziBirthValue) -> Unit,
    v: BaziBirthValue,
    activeSlot: MutableState<PillarSlot?>,
    text: String,
) {
    // `withValue` returns the updated draft together with the slot to focus next. If that slot is
    // null, the option picker disappears until a cell is tapped.
    val (updated, next) = draft.withValue(slot, text)
    // The focus is local state, so it changes at once. The draft change reaches the screen only
    // when the caller passes the updated value back in.
    activeSlot.value = next
    onChange(v.copy(sizhu = updated))
}
