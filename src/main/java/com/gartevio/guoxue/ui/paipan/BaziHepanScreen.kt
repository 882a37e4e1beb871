/*
 * The hepan screen (NavDestination.BaziHepan(recordId)), in its plainest working form from what
 * its pieces call: with no record id it picks two cases into slots A and B, pairs them
 * (RecordHepanCoroutine) and lists the saved pairings (open: NavToCaseAction, delete:
 * HepanDeleteAction); a pairing shows the two charts side by side with its notes, which
 * SaveNoteCoroutine saves and runBaziHepanStarJob stars into the case book.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.launch

/** 合盘:选两张盘合在一起看,记笔记,存进案例本。 */
@Composable
fun BaziHepanScreen(recordId: Int, nav: NavActions) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Both slots start with default params and no chart. A null content is what makes 合盘 refuse
    // until a case has been charted into each slot.
    val slotA = remember { mutableStateOf(BaziHepanSlot(BaziParams(), null)) }
    val slotB = remember { mutableStateOf(BaziHepanSlot(BaziParams(), null)) }
    // Sets which slot the next picked case fills: 0 for A and 1 for B. Tapping a slot label sets
    // it, and each successful pick flips it, so picks alternate A, B, A….
    val pending = remember { mutableIntStateOf(0) }
    // Id of the stored pairing. It stays null until a pairing is recorded or opened, and the
    // note-saving and star jobs are handed it.
    val rid = remember { mutableStateOf<Int?>(null) }
    val starred = remember { mutableStateOf(false) }
    val noteTitle = remember { mutableStateOf("") }
    val noteA = remember { mutableStateOf("") }
    val noteB = remember { mutableStateOf("") }
    val noteSum = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    // True while a star toggle runs; it disables the toggle so a second tap cannot start another
    // job.
    val saving = remember { mutableStateOf(false) }
    // Switches the list between the picker view and the result view with notes; only one of the
    // two is built at a time.
    val showResult = remember { mutableStateOf(false) }
    val cases = remember { mutableStateOf<List<BaziCaseItem>>(emptyList()) }
    val items = remember { mutableStateOf<List<BaziHepanItem>>(emptyList()) }
    val err = remember { mutableStateOf("") }
    // Keyed on recordId, so a different id reruns this block. The open job is always given the id.
    // The case list and saved pairings load only when recordId is 0 or less.
    LaunchedEffect(recordId) {
        BaziHepanOpenRecordJob(recordId, ctx, scope, loading, slotA, slotB, rid, starred, noteTitle, noteA, noteB, noteSum, showResult).run()
        if (recordId <= 0) {
            // A response without data leaves the case list empty, and no error is shown for it.
            cases.value = BaziRepo.cases(100, null, null, emptyMap()).data?.list.orEmpty()
            BaziHepanHelper.loadRecords(loading, items, err)
        }
    }
    Column(Modifier.fillMaxSize().background(ColorPalette.pageBackground)) {
        Column(Modifier.fillMaxWidth().statusBarsPadding().background(ColorPalette.cardBackground)) {
            TopBarWithSelectableList("八字合盘", { nav.back() })
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Result view: the two charts with their notes, then the save and star actions.
            if (showResult.value) {
                item {
                    BaziHepanHelper.HepanNoteScreen(
                        slotA.value, slotB.value, noteTitle.value, noteA.value, noteB.value, noteSum.value,
                        { noteTitle.value = it }, { noteA.value = it }, { noteB.value = it }, { noteSum.value = it },
                    )
                }
                item {
                    Row(Modifier.padding(16.dp)) {
                        // Saving notes runs in the screen scope. SaveNoteCoroutine gets an empty
                        // callback, the current rid and the four note states.
                        HepanAction("保存笔记") { scope.launch { SaveNoteCoroutine({}, rid, noteTitle, noteA, noteB, noteSum, ctx) } }
                        // The toggle is enabled only while saving is false. Saving is set before
                        // the launch so the lock holds from the tap itself, and the job receives
                        // saving along with starred.
                        BaziHepanHelper.hepanToggle(starred.value, !saving.value) {
                            saving.value = true
                            // The job is asked for the opposite of the current star state.
                            scope.launch { runBaziHepanStarJob(!starred.value, rid, noteTitle, noteA, noteB, noteSum, saving, starred, ctx) }
                        }
                    }
                }
            } else {
                item {
                    Row(Modifier.fillMaxWidth().padding(16.dp)) {
                        // Each label shows A: or B:, the case name or a hint when the name is
                        // empty, and then the pillars. The slot matching pending is drawn in the
                        // primary colour.
                        for ((i, s) in listOf(slotA.value, slotB.value).withIndex()) {
                            val label = (if (i == 0) "A:" else "B:") + s.params.name.ifEmpty { "点下方案例选入" } + " " + BaziHepanHelper.formatPillars(s)
                            Text(label, Modifier.weight(1f).clickable { pending.intValue = i }, color = if (pending.intValue == i) ColorPalette.primary else ColorPalette.ink, fontSize = 14.sp)
                        }
                        // Pairs only when both slots hold chart content; otherwise it only shows a
                        // toast.
                        HepanAction("合盘") {
                            val a = slotA.value
                            val b = slotB.value
                            if (a.content == null || b.content == null) {
                                BaziHepanHelper.showToast(ctx, "两盘都排出来才能合")
                            } else scope.launch {
                                // RecordHepanCoroutine reports the stored id through this holder.
                                // A value of 0 or less counts as not recorded.
                                val id = mutableStateOf(0)
                                RecordHepanCoroutine(a, b, id)
                                if (id.value > 0) {
                                    rid.value = id.value
                                    // A new pairing's title defaults to the two names joined by a
                                    // dot, for example Li · Wang.
                                    noteTitle.value = "${a.params.name} · ${b.params.name}"
                                    showResult.value = true
                                } else BaziHepanHelper.showToast(ctx, "这次合盘还没记上,稍等一下再存")
                            }
                        }
                    }
                }
                // Prefixing keys with c_ and h_ keeps case rows and saved-pairing rows in the same
                // LazyColumn apart even when their ids match.
                items(cases.value, key = { "c_${it.id}" }) { c ->
                    Text("${c.name.orEmpty()}  ${c.sizhu.orEmpty()}", Modifier.fillMaxWidth().clickable {
                        val payload = c.params
                        // A case without stored params cannot be charted, so it is refused with a
                        // toast and pending does not change.
                        if (payload == null) BaziHepanHelper.showToast(ctx, "这条案例没有存排盘参数,无法合盘")
                        else {
                            BaziHepanHelper.applyPickedSlot(scope, slotA, slotB, loading, ctx, pending.intValue, BaziParams.fromPayload(payload), c.name ?: "未命名")
                            // Flips between 0 and 1 so the next pick fills the other slot. For
                            // example, a pick into A (0) sets pending to 1.
                            pending.intValue = 1 - pending.intValue
                        }
                    }.padding(horizontal = 16.dp, vertical = 10.dp), color = ColorPalette.ink, fontSize = 14.sp)
                }
                item { Text("已存的合盘", Modifier.padding(16.dp), color = ColorPalette.textWeak, fontSize = 13.sp) }
                // The load error shows above the saved list, and items from an earlier successful
                // load still appear below it.
                if (err.value.isNotEmpty()) item { CenteredTitle(err.value) }
                items(items.value, key = { "h_${it.id}" }) { h ->
                    Row(Modifier.fillMaxWidth().clickable(onClick = NavToCaseAction(nav, h)).padding(horizontal = 16.dp, vertical = 10.dp)) {
                        Column(Modifier.weight(1f)) {
                            // ★ is appended only when starred is 1.
                            Text(h.title.orEmpty() + if (h.starred == 1) " ★" else "", color = ColorPalette.ink, fontSize = 15.sp)
                            Text("${h.sizhuA.orEmpty()} | ${h.sizhuB.orEmpty()}", color = ColorPalette.textWeak, fontSize = 12.sp)
                        }
                        // HepanDeleteAction builds the delete handler from the list, loading and
                        // error states it is given.
                        HepanAction("删除", HepanDeleteAction(h, scope, items, loading, err))
                    }
                }
            }
        }
    }
}

/**
 * Clickable text in the primary colour, used for each action on this screen.
 */
@Composable
private fun HepanAction(text: String, onClick: () -> Unit) =
    Text(text, Modifier.clickable(onClick = onClick).padding(8.dp), color = ColorPalette.primary, fontSize = 14.sp)
