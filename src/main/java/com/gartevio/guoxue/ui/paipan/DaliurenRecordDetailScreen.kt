/*
 * Detail of one saved 大六壬 record (NavDestination.DaliurenRecordDetail, opened from the records
 * list): the record's title and matter read through DaliurenRecordRepository.fetchDetail, and its
 * notes (批注), which can be written, edited by tapping one, and deleted. Notes are saved through
 * submitNotes and deleted through NoteDeleter.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DaliurenRecordRepository
import com.gartevio.guoxue.data.DlrRecordItem
import com.gartevio.guoxue.data.DlrRecordNotes
import com.gartevio.guoxue.data.RecordNote
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.GxTheme
import com.gartevio.guoxue.ui.theme.TitleFont
import com.gartevio.guoxue.ui.theme.currentDensityScale
import kotlinx.coroutines.launch

@Composable
fun DaliurenRecordDetailScreen(id: Int, nav: NavActions) {
    // Density scale for every size on this screen.
    val D = currentDensityScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Border colour shared by the note rows and the input field.
    val line = Color(0xFFF0E9DC)
    // record and errorText are set only by the load below, and each load sets at most one of them.
    var record by remember { mutableStateOf<DlrRecordItem?>(null) }
    var errorText by remember { mutableStateOf<String?>(null) }
    // submitNotes and NoteDeleter write these states directly.
    val notes = remember { mutableStateOf<List<RecordNote>>(emptyList()) }
    // Draft text of the bottom field. It is also filled from a note when that note is tapped for
    // editing.
    val input = remember { mutableStateOf("") }
    // Id of the note being edited. Null means the button adds a new note instead of updating one.
    val editingId = remember { mutableStateOf<Int?>(null) }
    // True while a save runs. The tap handler checks it so a second save is not started, and it is
    // passed to submitNotes with the other states that function writes.
    val submitting = remember { mutableStateOf(false) }

    // Reruns when id changes. Notes are fetched after the detail whatever the detail's outcome, so
    // notes can show even when the record failed to load.
    LaunchedEffect(id) {
        val detail = DaliurenRecordRepository.fetchDetail(id)
        if (detail.result.isSuccess) record = detail.result.content
        else errorText = detail.result.message.ifEmpty { "记录加载失败,请稍后重试" }
        val n = DaliurenRecordRepository.fetchNotes(id)
        // A failed notes fetch keeps the current list. A success with no content or no list
        // empties it.
        if (n.isSuccess) notes.value = (n.content as DlrRecordNotes?)?.list ?: emptyList()
    }

    Column(Modifier.fillMaxSize().background(Color(0xFFFFFDF8))) {
        Row(
            Modifier.fillMaxWidth().background(GxTheme.card).statusBarsPadding()
                .padding(horizontal = D.dp(16), vertical = D.dp(12)),
            horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_nav_back),
                contentDescription = "返回",
                modifier = Modifier.size(D.dp(21)).clickable { nav.back() },
                tint = GxTheme.ink,
            )
            Text("记录详情", color = GxTheme.ink, fontSize = D.sp(17), fontWeight = FontWeight.Bold, fontFamily = TitleFont)
        }
        // weight(1f) gives the scrolling middle all the height between the top bar and the input
        // row, so the input stays at the bottom.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(D.dp(16))) {
            errorText?.let { Text(it, color = Color(0xFF8A8172), fontSize = D.sp(13), fontFamily = BodyFont) }
            record?.let { r ->
                Text(r.title.orEmpty(), color = GxTheme.ink, fontSize = D.sp(18), fontWeight = FontWeight.Bold, fontFamily = TitleFont)
                // The matter is shown only when it differs from the title.
                r.matter?.takeIf { it.isNotEmpty() && it != r.title }?.let {
                    Text(it, Modifier.padding(top = D.dp(6)), color = Color(0xFF5A5147), fontSize = D.sp(14), fontFamily = BodyFont)
                }
                /**
                 * createdAt is shown exactly as received.
                 */
                Text(r.createdAt.orEmpty(), Modifier.padding(top = D.dp(6)), color = Color(0xFF8A8172), fontSize = D.sp(12), fontFamily = BodyFont)
            }
            Text("批注", Modifier.padding(top = D.dp(20), bottom = D.dp(8)), color = GxTheme.ink, fontSize = D.sp(16), fontWeight = FontWeight.Bold, fontFamily = TitleFont)
            // The placeholder shows only when the list is empty.
            if (notes.value.isEmpty()) {
                Text("暂无批注", color = Color(0xFF8A8172), fontSize = D.sp(13), fontFamily = BodyFont)
            }
            notes.value.forEach { note ->
                Row(
                    Modifier.fillMaxWidth().padding(vertical = D.dp(6))
                        .border(1.dp, line, RoundedCornerShape(D.dp(8))).padding(D.dp(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Tapping a note's text puts it into edit mode: its id and content go to the
                    // input, and the button label turns into 更新批注.
                    Column(Modifier.weight(1f).clickable { editingId.value = note.id; input.value = note.content.orEmpty() }) {
                        Text(note.content.orEmpty(), color = GxTheme.ink, fontSize = D.sp(14), fontFamily = BodyFont)
                        // Shows the update time when there is one, otherwise the creation time.
                        Text(note.update_time ?: note.create_time.orEmpty(), color = Color(0xFF8A8172), fontSize = D.sp(11), fontFamily = BodyFont)
                    }
                    Text(
                        "删除",
                        Modifier.padding(start = D.dp(10)).clickable {
                            // A note without an id cannot be deleted, so the tap does nothing.
                            note.id?.let { nid ->
                                scope.launch {
                                    NoteDeleter(nid, notes, ctx)
                                    // Edit mode is cleared only if the deleted note was the one
                                    // being edited and it is gone from the list afterwards. If it
                                    // is still listed, the draft is kept.
                                    if (editingId.value == nid && notes.value.none { it.id == nid }) {
                                        editingId.value = null
                                        input.value = ""
                                    }
                                }
                            }
                        },
                        color = Color(0xFFB0453A),
                        fontSize = D.sp(13),
                        fontFamily = BodyFont,
                    )
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().background(GxTheme.card).padding(horizontal = D.dp(16), vertical = D.dp(10)),
            horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Edits go straight into input, which is also what a tapped note fills.
            BasicTextField(
                value = input.value,
                onValueChange = { input.value = it },
                modifier = Modifier.weight(1f).border(1.dp, line, RoundedCornerShape(D.dp(6))).padding(horizontal = D.dp(10), vertical = D.dp(8)),
                textStyle = TextStyle(color = GxTheme.ink, fontSize = D.sp(14), fontFamily = BodyFont),
            )
            Box(
                Modifier.background(Color(0xFFB0453A), RoundedCornerShape(D.dp(16)))
                    .clickable {
                        // Trimmed, so whitespace alone counts as blank and surrounding spaces are
                        // not saved.
                        val text = input.value.trim()
                        // Blank text and a second tap while a save runs are ignored.
                        if (text.isNotEmpty() && !submitting.value) {
                            // Set before launching, so the guard holds from this tap onward.
                            submitting.value = true
                            scope.launch { submitNotes(text, id, editingId, submitting, input, notes, ctx) }
                        }
                    }
                    .padding(horizontal = D.dp(14), vertical = D.dp(7)),
            ) {
                // The label follows editingId: add when it is null, update otherwise.
                Text(if (editingId.value == null) "添加批注" else "更新批注", color = Color.White, fontSize = D.sp(13), fontFamily = BodyFont)
            }
        }
    }
}
