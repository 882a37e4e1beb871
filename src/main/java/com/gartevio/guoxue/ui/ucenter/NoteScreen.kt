/*
 * Shows the user's course notes and hosts the dialogs for writing, editing and deleting them. In
 * split layout it hands the list, selection and callbacks to NotesScreen; otherwise it draws
 * its own top bar, spinner, empty state or card list. All state lives in remembered Compose
 * variables, and a one-time LaunchedEffect fills it through NoteRepo's list call. Setting
 * editing or deleting to a note opens the matching dialog, and setting it back to null closes it.
 * A successful save or delete calls the same loadNotes again, so the list and split-pane selection
 * stay in step with the server.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoteRepo
import com.gartevio.guoxue.data.noteDelete
import com.gartevio.guoxue.ui.common.FontSizeSettings
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Month-day and hour-minute pattern with the China locale, built once at file level and reused by
 * every note row instead of being created on each recomposition.
 */
private val noteTimeFmt = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

@androidx.compose.runtime.Composable
fun NoteScreen(nav: NavActions) {
    val scale = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read once per composition, this decides which branch renders and whether loadNotes and
    // selectDefaultNote touch selectedId at all.
    val layoutMode = GxNavHost.localGxLayoutMode.current
    var notes by remember { mutableStateOf<List<NoteItem>>(emptyList()) }
    // Starts true so the first frame shows the spinner before the effect has run; only the
    // effects' finally blocks set it false, and reloads after save or delete never set it back, so
    // the list stays visible while they run.
    var loading by remember { mutableStateOf(true) }
    // A non-null value opens the editor; a fresh NoteItem() is treated as a new note whenever its
    // id is not above zero.
    var editing by remember { mutableStateOf<NoteItem?>(null) }
    var deleting by remember { mutableStateOf<NoteItem?>(null) }
    // Used only in split mode; the single-pane list has no selection.
    var selectedId by remember { mutableStateOf<Int?>(null) }

    // Loads the note list; in split mode keeps the current selection if it still exists, else picks the first note.
    suspend fun loadNotes() {
        // A failed result or a null payload leaves notes and selectedId untouched and shows no
        // message, so the previous list stays on screen.
        val result = NoteRepo.safeCall { NoteRepo.api.listNotes() }
        if (result.isSuccess) {
            val data = result.data
            if (data != null) {
                notes = data.list
                if (layoutMode == LayoutMode.SPLIT) {
                    // Example: selectedId 7 with returned ids [3, 5] falls back to 3; with ids [7,
                    // 9] it stays 7; with an empty list it becomes null.
                    selectedId = if (selectedId != null && notes.any { it.id == selectedId }) {
                        selectedId
                    } else {
                        notes.firstOrNull()?.id
                    }
                }
            }
        }
    }

    // active comes from the effect's isActive, so a cancelled effect never writes a selection; an
    // existing selection is never overwritten.
    fun selectDefaultNote(active: Boolean) {
        if (active && layoutMode == LayoutMode.SPLIT && selectedId == null) {
            selectedId = notes.firstOrNull()?.id
        }
    }

    // Both branches register their own LaunchedEffect, so the load runs again if the layout mode
    // changes and the other branch enters composition.
    if (layoutMode == LayoutMode.SPLIT) {
        NotesScreen(
            nav = nav,
            notes = notes,
            loading = loading,
            selectedId = selectedId,
            onSelect = { selectedId = it },
            onNewNote = { editing = NoteItem() },
            onEdit = { editing = it },
            onDelete = { deleting = it },
        )
        // Keyed on Unit, this runs once each time the branch enters composition; finally clears
        // loading even if loadNotes throws or the effect is cancelled by leaving the screen.
        LaunchedEffect(Unit) {
            try {
                loadNotes()
                selectDefaultNote(isActive)
            } finally {
                loading = false
            }
        }
    } else {
        // Single-pane layout, where this composable draws the whole page itself.
        Column(Modifier.fillMaxSize().background(ColorPalette.page)) {
            // The trailing "写笔记" action opens the editor with a blank note, the same as the
            // empty-state button.
            topBar("课程笔记", { nav.back() }) {
                Text(
                    "写笔记",
                    Modifier.clickable { editing = NoteItem() },
                    color = ColorPalette.accent,
                    fontSize = scale.toSp(12.5),
                )
            }
            when {
                // Checked before emptiness so the empty-state message is not shown while the first
                // fetch is still running.
                loading -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = ColorPalette.accent)
                    }
                }

                // Also reached when the fetch failed, because notes then keeps its initial empty
                // list.
                notes.isEmpty() -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                "还没有笔记",
                                color = ColorPalette.ink,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = TitleFontFamily,
                            )
                            Spacer(Modifier.height(6.dp))
                            Text(
                                text = "学习时随手记，重点不再丢",
                                color = ColorPalette.textSecondary,
                                fontSize = 12.sp,
                            )
                            Spacer(Modifier.height(14.dp))
                            // Pill button that opens the editor for a first, blank note.
                            Box(
                                Modifier
                                    .clip(RoundedCornerShape(16))
                                    .background(ColorPalette.accent)
                                    .clickable { editing = NoteItem() }
                                    .padding(horizontal = 22.dp, vertical = 8.dp),
                            ) {
                                Text("写第一条笔记", color = Color.White, fontSize = 13.sp)
                            }
                        }
                    }
                }

                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            start = scale.toPxFloat(18),
                            top = scale.toPxFloat(13),
                            end = scale.toPxFloat(18),
                            bottom = scale.toPxFloat(22),
                        ),
                        verticalArrangement = Arrangement.spacedBy(scale.toPxFloat(11)),
                    ) {
                        // Keying by id keeps each row tied to its note across reloads; LazyColumn
                        // requires these keys to be unique, so duplicate note ids would fail at
                        // layout.
                        items(notes, key = { it.id }) { n ->
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(scale.toPxFloat(14)))
                                    .background(ColorPalette.surface)
                                    .border(1.dp, ColorPalette.border, RoundedCornerShape(scale.toPxFloat(14)))
                                    .clickable { editing = n }
                                    .padding(scale.toPxFloat(13)),
                            ) {
                                // Content is cut to four lines; both font size and line height
                                // pass through the user's FontSizeSettings before the design
                                // scale.
                                Text(
                                    n.content,
                                    color = ColorPalette.ink,
                                    fontSize = scale.toSp(FontSizeSettings.scaleByFontLevel(context, 13.5f)),
                                    lineHeight = scale.toSp(FontSizeSettings.scaleByFontLevel(context, 22.0f)),
                                    maxLines = 4,
                                )
                                Spacer(Modifier.height(scale.toPxFloat(8)))
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // Optional course title prefix, then the note time in seconds
                                    val meta = buildString {
                                        // An empty or whitespace-only title drops both the
                                        // bracketed title and the " · " separator, leaving just
                                        // the time.
                                        if (!n.taskTitle.isBlank()) {
                                            append("《" + n.taskTitle + "》 · ")
                                        }
                                        // createdTime wins when positive, otherwise updatedTime is
                                        // used; seconds are multiplied by 1000 for Date, for
                                        // example createdTime 0 and updatedTime 1000 give
                                        // Date(1000000).
                                        append(
                                            noteTimeFmt.format(
                                                Date((if (n.createdTime > 0L) n.createdTime else n.updatedTime) * 1000)
                                            )
                                        )
                                    }
                                    // weight(1f) lets the meta text take the remaining width and
                                    // pushes the delete link to the row's end.
                                    Text(
                                        meta,
                                        Modifier.weight(1f),
                                        color = ColorPalette.textWeak,
                                        fontSize = scale.toSp(10.5),
                                    )
                                    // Opens the confirmation dialog instead of deleting right
                                    // away.
                                    Text(
                                        "删除",
                                        Modifier
                                            .clickable { deleting = n }
                                            .padding(start = scale.toPxFloat(10)),
                                        color = ColorPalette.textWeak,
                                        fontSize = scale.toSp(11.5),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Unlike the split branch, this skips selectDefaultNote because single-pane mode keeps no
        // selection.
        LaunchedEffect(Unit) {
            try {
                loadNotes()
            } finally {
                loading = false
            }
        }
    }

    // Draws the editor whenever editing is set, in both layouts.
    editing?.let { note ->
        var text by remember(note.id) { mutableStateOf(note.content) }
        var saving by remember(note.id) { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { editing = null },
            confirmButton = {
                TextButton(onClick = {
                    val trimmed = text.trim()
                    if (trimmed.isEmpty()) {
                        // Whitespace-only input trims to empty and is refused here, so no request
                        // is sent.
                        Toast.makeText(context, "请输入笔记内容", Toast.LENGTH_SHORT).show()
                    } else if (!saving) {
                        saving = true
                        scope.launch {
                            // A non-positive id is sent as null, so the repository gets no id for
                            // a new note; taskId is copied from the note so an edit keeps its
                            // course link.
                            val result = NoteRepo.safeCall {
                                NoteRepo.api.saveNote(
                                    id = note.id.takeIf { it > 0 },
                                    content = trimmed,
                                    taskId = note.taskId,
                                )
                            }
                            if (result.isSuccess) {
                                Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show()
                                // The dialog closes before the reload so the refreshed list shows
                                // at once; on failure it stays open with the draft intact.
                                editing = null
                                loadNotes()
                            } else {
                                saving = false
                                Toast.makeText(context, result.message ?: "保存失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }) { Text("保存") }
            },
            dismissButton = {
                TextButton(onClick = { editing = null }) { Text("取消") }
            },
            title = {
                Text(
                    if (note.id > 0) "编辑笔记" else "写笔记",
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFontFamily,
                )
            },
            text = {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp)
                        .clip(RoundedCornerShape(10))
                        .background(ColorPalette.page)
                        .padding(12.dp),
                ) {
                    // Placeholder shown while the field is empty
                    if (text.isEmpty()) {
                        // The field is transparent, so this hint sits behind the BasicTextField in
                        // the same Box and disappears as soon as text is non-empty.
                        Text("记录这一刻的学习心得…", color = ColorPalette.textWeak, fontSize = 13.sp)
                    }
                    // Drawn after the placeholder, so it takes touches and shows the cursor on top
                    // of the hint.
                    BasicTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = ColorPalette.ink, fontSize = 13.sp, lineHeight = 21.sp),
                        cursorBrush = SolidColor(ColorPalette.accent),
                    )
                }
            },
            containerColor = ColorPalette.surface,
        )
    }

    // Confirmation dialog for the note chosen through either layout's delete action.
    deleting?.let { note ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // The delete runs in the screen's coroutine scope, so leaving the screen
                        // cancels a request still in flight.
                        val result = NoteRepo.safeCall { noteDelete(note.id) }
                        if (result.isSuccess) {
                            deleting = null
                            // Clearing a deleted selection lets loadNotes pick the first remaining
                            // note in split mode instead of keeping an id that no longer exists.
                            if (selectedId == note.id) selectedId = null
                            loadNotes()
                        } else {
                            // On failure the dialog stays open, so the user can retry or cancel.
                            Toast.makeText(context, result.message ?: "删除失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { deleting = null }) { Text("取消") }
            },
            title = { Text("删除笔记") },
            text = { Text("确定删除这条笔记吗？") },
            containerColor = ColorPalette.surface,
        )
    }
}
