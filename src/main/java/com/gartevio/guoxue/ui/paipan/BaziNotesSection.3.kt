/*
 * Shows an editable notes page for one chart. It starts from the note saved on the device, or a
 * blank one, then replaces it with the server copy and writes that copy back to BaziNotesStore.
 * Every edit path (the feedback fields, the comment area, the dimension sheet, the event rows and
 * the add-event sheet) replaces the single `note` state with a modified copy and clears `saved`.
 * The save bar hands the current note, the server ids and the pending event deletions to
 * saveAndSync, whose callback takes back the events' server ids, the note and case ids and the
 * deletions still pending, and marks the note saved. State remembered
 * with the `params` key resets when another chart is shown, while the tab, the sheet flags and
 * `saved` carry over.
 */
@file:JvmName("BaziNotesSectionKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.DimensionType
import com.gartevio.guoxue.ui.theme.BodyFontFamily
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDimens
import java.util.UUID

/**
 * 八字笔记页：反馈 / 点评两栏、关键事件列表，以及底部的保存栏。
 */
@Composable
fun BaziNotesSection(c: BaziContent, params: BaziParams) {
    val dimens = rememberDimens()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Tab 0 is feedback and tab 1 is the comment tab, so the page opens on the comment tab; the
    // value is compared with the index of the two labels below.
    var tab by remember { mutableStateOf(1) }
    // 先取本机保存的笔记，没有就用空白笔记；联网拉到后再覆盖
    var note by remember(params) {
        // The store is looked up by `params.name` only, so charts that share a name also share a
        // stored note. The fallback is a blank note with null id and timestamp, empty text fields,
        // no events and an edit time of 0.
        mutableStateOf(
            BaziNotesStore.loadNotes()[params.name]
                ?: BaziNote(params.name, null, null, "", "", "", "", "", "", "", "", emptyList(), 0.0)
        )
    }
    // Stays 0 until the server answers and also stays 0 when the server returns no note detail;
    // a save sets both ids to the ones the server returned.
    var noteId by remember(params) { mutableStateOf(0) }
    var casesId by remember(params) { mutableStateOf(0) }
    // While false, the offline warning is shown and saveAndSync is told the page is offline; only
    // a successful fetch sets it to true.
    var online by remember(params) { mutableStateOf(false) }
    // Collects the server ids of events removed since the last load or save, so that the sync can
    // delete them remotely; events without a server id never enter this list.
    var deletedServerIds by remember(params) { mutableStateOf(emptyList<Int>()) }
    var editingDimension by remember { mutableStateOf<DimensionType?>(null) }
    var showAddSheet by remember { mutableStateOf(false) }
    // 0 means the calendar button (add by luck period) was used and 1 means the round plus button
    // was used; the value only selects how showPeriodSheet behaves.
    var addMode by remember { mutableStateOf(1) }
    // Drives the save button label. Any edit sets it back to false, and a server load or a
    // completed save sets it to true.
    var saved by remember { mutableStateOf(false) }

    // Runs once for each `params` value. On failure or when `data` is null nothing changes, so the
    // local note stays on screen and `online` stays false.
    LaunchedEffect(params) {
        val result = BaziClient.note(params)
        val data = result.data
        if (result.isSuccess && data != null) {
            online = true
            noteId = data.note?.id ?: 0
            casesId = data.casesId
            // A fresh server event list replaces any pending deletions, because the removed events
            // are no longer in the loaded list.
            deletedServerIds = emptyList()
            val detail = data.note
            // The id is kept as a string only when it is positive and otherwise becomes null. The
            // timestamp is in seconds as a Double, so 12_345 ms becomes 12.345.
            val loaded = BaziNote(
                params.name,
                detail?.id?.takeIf { it > 0 }?.toString(),
                System.currentTimeMillis() / 1000.0,
                detail?.analysis ?: "",
                detail?.knockprs ?: "",
                detail?.gejuName ?: "",
                detail?.cyjx ?: "",
                detail?.bzpg ?: "",
                detail?.bzjy ?: "",
                detail?.jzdf ?: "",
                data.dayun,
                (data.events ?: emptyList()).map { e ->
                    BaziNoteEvent(UUID.randomUUID().toString(), e.id, e.period, e.kind, e.what, e.fix, e.remark)
                },
                detail?.edtDate ?: 0.0
            )
            // The server copy overwrites any edits typed before the response arrived. Saving it to
            // the store means the next offline visit shows this version.
            note = loaded
            BaziNotesStore.saveNote(loaded)
            saved = true
        }
    }

    val density = LocalDensity.current
    // 键盘弹出时隐藏顶部命盘头
    val imeVisible = WindowInsets.ime.getBottom(density) > with(density) { 120.dp.roundToPx() }
    val focusManager = LocalFocusManager.current

    // imePadding lifts both the scrolling content and the bottom save bar above the keyboard.
    Box(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.paper)
            .imePadding()
    ) {
        Column(Modifier.fillMaxSize()) {
            if (!imeVisible) {
                BaziPillarsHeader(c, params)
            }
            // weight(1f) gives the scroll area the height left below the header. The 96 dp bottom
            // padding keeps the last items clear of the save bar, which is drawn over this column.
            // A tap anywhere in the area clears focus and so dismisses the keyboard.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
                    .padding(horizontal = dimens.dp(18))
                    .padding(top = dimens.dp(16), bottom = dimens.dp(96)),
                verticalArrangement = Arrangement.spacedBy(dimens.dp(15))
            ) {
                // A two-segment toggle; the selected segment gets the gradient fill and semibold
                // text, and clicking a segment sets `tab` to its index.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(dimens.dp(21)))
                        .background(PaipanColors.card)
                        .border(1.dp, PaipanColors.line, RoundedCornerShape(dimens.dp(21)))
                        .padding(dimens.dp(3)),
                    horizontalArrangement = Arrangement.spacedBy(dimens.dp(3))
                ) {
                    listOf("反馈", "点评").forEachIndexed { index, label ->
                        val selected = index == tab
                        Box(
                            Modifier
                                .weight(1f)
                                .height(dimens.dp(36))
                                .clip(RoundedCornerShape(dimens.dp(18)))
                                .then(
                                    if (selected) {
                                        Modifier.background(
                                            Brush.horizontalGradient(listOf(Color(0xFFC19A53), ColorPalette.accent))
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .clickable { tab = index },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                label,
                                color = if (selected) ColorPalette.paper else ColorPalette.inkSoft,
                                fontSize = dimens.sp(15f),
                                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                fontFamily = TitleFontFamily,
                                letterSpacing = dimens.sp(3f)
                            )
                        }
                    }
                }

                // The feedback tab lists every DimensionType as a row that opens the edit sheet,
                // followed by three free-text fields for health, relatives and temperament.
                if (tab == 0) {
                    Column(Modifier.fillMaxWidth()) {
                        DimensionType.entries.forEach { dim ->
                            ClickableFieldRow(dim.title, fieldValueOf(note, dim)) { editingDimension = dim }
                        }
                        NoteSection("健康状态", note.health) {
                            note = note.copy(health = it)
                            saved = false
                        }
                        NoteSection("六亲状况", note.family) {
                            note = note.copy(family = it)
                            saved = false
                        }
                        NoteSection("性情描述", note.temperament) {
                            note = note.copy(temperament = it)
                            saved = false
                        }
                    }
                } else {
                    // The comment tab holds a single text area for the master's comment inside a
                    // card.
                    Column(
                        Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(dimens.dp(8))
                    ) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(dimens.dp(14)))
                                .background(PaipanColors.card)
                                .padding(dimens.dp(12))
                        ) {
                            NoteTextField(note.masterComment, "请输入师傅点评", 14f, dimens.dp(150)) {
                                note = note.copy(masterComment = it)
                                saved = false
                            }
                        }
                    }
                }

                Text(
                    "关键事件反馈记录",
                    color = ColorPalette.ink,
                    fontSize = dimens.sp(15f),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFontFamily
                )
                // When there are no events, a hint points the user to the add button instead of
                // showing an empty list.
                if (note.events.isEmpty()) {
                    Text(
                        "还没有关键事件。点右下角 ⊕ 选一个大运或流年,标上平/吉/凶,再写发生了什么。",
                        Modifier.padding(vertical = dimens.dp(6)),
                        color = ColorPalette.textWeak,
                        fontSize = dimens.sp(12.5f),
                        fontFamily = BodyFontFamily
                    )
                } else {
                    Column(Modifier.fillMaxWidth()) {
                        // The second argument is true only for the final row.
                        note.events.forEachIndexed { index, event ->
                            showRecordRow(
                                event,
                                index == note.events.lastIndex,
                                { updated ->
                                    note = note.copy(events = note.events.map { if (it == event) event.copy(note = updated) else it })
                                    saved = false
                                },
                                {
                                    // Only events that came from the server (positive serverId)
                                    // are queued for remote deletion. Kotlin's list minus then
                                    // drops the first entry equal to this event.
                                    if (event.serverId > 0) deletedServerIds = deletedServerIds + event.serverId
                                    note = note.copy(events = note.events - event)
                                    saved = false
                                }
                            )
                        }
                    }
                }

                // Both buttons open the same add sheet and differ only in the mode they set first.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dimens.dp(2)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        Modifier
                            .size(dimens.dp(34))
                            .clip(RoundedCornerShape(dimens.dp(9)))
                            .background(PaipanColors.card)
                            .clickable {
                                addMode = 0
                                showAddSheet = true
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Default.DateRange,
                            "按大运添加",
                            Modifier.size(dimens.dp(19)),
                            tint = ColorPalette.accent
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    Box(
                        Modifier
                            .size(dimens.dp(36))
                            .clip(CircleShape)
                            .background(ColorPalette.accent)
                            .clickable {
                                addMode = 1
                                showAddSheet = true
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Default.Add,
                            "添加关键事件",
                            Modifier.size(dimens.dp(18)),
                            tint = ColorPalette.paper
                        )
                    }
                }

                // Shown until a server fetch succeeds, warning that the note exists only on this
                // device.
                if (!online) {
                    Text(
                        "当前未登录或网络不通,这份笔记只存在本机 —— 换手机、重装 App 会丢,也不会同步到网页端。登录后重新进入本页即可同步。",
                        color = ColorPalette.textWeak,
                        fontSize = dimens.sp(11f),
                        fontFamily = BodyFontFamily,
                        lineHeight = dimens.sp(17f)
                    )
                }
            }
        }

        // 底部保存栏
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(ColorPalette.paper)
                .padding(horizontal = dimens.dp(18))
                .padding(top = dimens.dp(12), bottom = dimens.dp(20)),
            horizontalArrangement = Arrangement.spacedBy(dimens.dp(12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This Row is declared after the content column inside the Box, so it is drawn over
            // that column at the bottom edge.
            Box(
                Modifier
                    .weight(1f)
                    .height(dimens.dp(46))
                    .clip(RoundedCornerShape(dimens.dp(23)))
                    .background(Brush.horizontalGradient(listOf(Color(0xFFC19A53), ColorPalette.accent)))
                    .clickable {
                        // Reads the state values as they are at click time. The callback takes the
                        // saved ids and the deletions still pending and marks the note saved, so
                        // later edits are tracked against this save.
                        saveAndSync(scope, context, c, params, note, online, noteId, casesId, deletedServerIds) { savedNote, savedNoteId, savedCasesId, pendingIds ->
                            note = note.copy(events = savedNote.events)
                            noteId = savedNoteId
                            casesId = savedCasesId
                            deletedServerIds = pendingIds
                            saved = true
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    if (saved) "已保存" else "保存",
                    color = ColorPalette.paper,
                    fontSize = dimens.sp(16f),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFontFamily,
                    letterSpacing = dimens.sp(3.2f)
                )
            }
            // Opens the AI chat; the nested circles only draw a ring-and-dot icon.
            Box(
                Modifier
                    .size(dimens.dp(46))
                    .clip(CircleShape)
                    .background(PaipanColors.card)
                    .clickable { openAiChat(context) },
                contentAlignment = Alignment.Center
            ) {
                Box(
                    Modifier
                        .size(dimens.dp(20))
                        .clip(CircleShape)
                        .background(Color(0xFF8A6A2E)),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        Modifier
                            .size(dimens.dp(16))
                            .clip(CircleShape)
                            .background(PaipanColors.card),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            Modifier
                                .size(dimens.dp(6))
                                .clip(CircleShape)
                                .background(Color(0xFF8A6A2E))
                        )
                    }
                }
            }
        }
    }

    // The sheet stays open while editingDimension is non-null. Dismissing it clears the value;
    // confirming writes the text through withDimension, marks the note unsaved and closes the
    // sheet.
    editingDimension?.let { dim ->
        OptionPicker(
            dim,
            fieldValueOf(note, dim),
            { editingDimension = null },
            { text ->
                note = note.withDimension(dim, text)
                saved = false
                editingDimension = null
            }
        )
    }

    // A confirmed event is appended to the end of the list, and the sheet closes in the same step.
    if (showAddSheet) {
        showPeriodSheet(
            c,
            addMode,
            { showAddSheet = false },
            { event ->
                note = note.copy(events = note.events + event)
                saved = false
                showAddSheet = false
            }
        )
    }
}
