/*
 * Shared steps of the hepan (two-chart pairing) screen, written from what its jobs call: toasts,
 * the record id of the open pairing, the pillars of a slot, loading the saved pairings, picking a
 * case into slot A or B and opening a saved pairing into both slots with its notes.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.ChartOrigin
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Steps that change state take the screen's MutableState holders as arguments and write into them,
 * while the composables take plain values and report edits through callbacks, so all state stays
 * with the caller.
 */
object BaziHepanHelper {
    /**
     * Shows msg as a short toast; applyPickedSlot reports a failed chart through it, and the
     * screen uses it for its own checks.
     */
    fun showToast(ctx: Context, msg: String) = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()

    /**
     * Delegates to showToast, so both names give the same short toast.
     */
    fun toast(ctx: Context, msg: String) = showToast(ctx, msg)

    /** 当前合盘记录 id,未记上时为 0。 */
    fun recordIdValue(recordId: MutableState<Int?>): Int = recordId.value ?: 0

    /**
     * Gives the same result as recordIdValue: a missing id reads as 0.
     */
    fun recordIdOf(recordId: MutableState<Int?>): Int = recordIdValue(recordId)

    /** 一边盘的四柱,以空格拼接;还没排出时为空串。 */
    fun formatPillars(slot: BaziHepanSlot): String = slot.content?.ganzhi?.let { g ->
        listOfNotNull(g.ganzhiYear, g.ganzhiMonth, g.ganzhiDay, g.ganzhiHour).joinToString(" ")
    }.orEmpty()

    /** 载入已存的合盘列表。 */
    suspend fun loadRecords(loading: MutableState<Boolean>, items: MutableState<List<BaziHepanItem>>, err: MutableState<String>) {
        // loading is set before the request and cleared after it on both outcomes, so it covers
        // the whole call.
        loading.value = true
        // The repo call suspends, so this function has to run inside a coroutine, as it does from
        // the screen's LaunchedEffect.
        val r = BaziRepo.hepans(1, 200, false)
        if (r.isSuccess) {
            // A success with no data or no list gives an empty list rather than null, and any
            // earlier error text is cleared.
            items.value = r.data?.list.orEmpty()
            err.value = ""
        } else {
            // On failure the previous items stay in place; the server message is shown, or a fixed
            // fallback when that message is empty.
            err.value = r.msg.ifEmpty { "合盘记录载入失败" }
        }
        loading.value = false
    }

    /** 把选中的档案排盘后放进 A 位(slot 0)或 B 位。 */
    fun applyPickedSlot(
        scope: CoroutineScope, slotA: MutableState<BaziHepanSlot>, slotB: MutableState<BaziHepanSlot>,
        loading: MutableState<Boolean>, ctx: Context, slot: Int, params: BaziParams, name: String,
    ) {
        // A blank name in params takes the case name. For example, params with name "" picked from
        // a case named Li give a slot headed Li. A non-empty params name is kept.
        val p = if (params.name.isEmpty()) params.copy(name = name) else params
        // Slot 0 is A; any other value, not only 1, goes to B.
        val target = if (slot == 0) slotA else slotB
        // The slot is filled at once with the params and no content, so the name shows right away
        // and formatPillars yields an empty string until the chart arrives.
        target.value = BaziHepanSlot(p, null)
        scope.launch {
            loading.value = true
            val r = BaziRepo.paipan(p, ChartOrigin.FORM_PREVIEW)
            loading.value = false
            // On success the slot gets the same params with the returned chart. On failure content
            // stays null, which keeps the screen's 合盘 check from pairing, and a toast gives the
            // reason.
            if (r.isSuccess) target.value = BaziHepanSlot(p, r.data) else showToast(ctx, r.msg.ifEmpty { "排盘失败" })
        }
    }

    /** 打开一条已存的合盘:两边排盘、记录 id、星标与笔记。 */
    fun openRecord(
        scope: CoroutineScope, ctx: Context, loading: MutableState<Boolean>,
        slotA: MutableState<BaziHepanSlot>, slotB: MutableState<BaziHepanSlot>,
        recordId: MutableState<Int?>, starred: MutableState<Boolean>,
        noteTitle: MutableState<String>, noteA: MutableState<String>, noteB: MutableState<String>, noteSum: MutableState<String>,
        showResult: MutableState<Boolean>, rec: BaziHepanItem,
    ) {
        // The record's fields are copied into the screen's states before charting starts, so the
        // id, star and notes show at once. Only a starred value of 1 reads as starred.
        recordId.value = rec.id
        starred.value = rec.starred == 1
        noteTitle.value = rec.title.orEmpty()
        noteA.value = rec.noteA.orEmpty()
        noteB.value = rec.noteB.orEmpty()
        noteSum.value = rec.summary.orEmpty()
        // A side with no stored payload falls back to default BaziParams, and a missing name falls
        // back to 未命名.
        val a = rec.paramsA?.let { BaziParams.fromPayload(it) } ?: BaziParams()
        val b = rec.paramsB?.let { BaziParams.fromPayload(it) } ?: BaziParams()
        // Each side is charted by its own coroutine through applyPickedSlot, so the two charts may
        // come back in either order.
        applyPickedSlot(scope, slotA, slotB, loading, ctx, 0, a, rec.nameA ?: "未命名")
        applyPickedSlot(scope, slotA, slotB, loading, ctx, 1, b, rec.nameB ?: "未命名")
        // The result view is switched on immediately, and each side shows 排盘中… until its chart
        // returns.
        showResult.value = true
    }

    /** 合盘结果:两边的名字与四柱并排,下面是标题、A/B 笔记与合参四个笔记框。 */
    @JvmStatic
    @Composable
    fun HepanNoteScreen(
        a: BaziHepanSlot, b: BaziHepanSlot, title: String, noteA: String, noteB: String, summary: String,
        onTitle: (String) -> Unit, onNoteA: (String) -> Unit, onNoteB: (String) -> Unit, onSummary: (String) -> Unit,
    ) {
        // Top row shows both sides; below it are the four note fields.
        Column {
            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                // A and B each take an equal share of the row through weight(1f).
                for (s in listOf(a, b)) Column(Modifier.weight(1f)) {
                    Text(s.params.name, color = ColorPalette.ink, fontSize = 16.sp)
                    // Empty pillars mean there is no chart content yet, either because it is still
                    // loading or because it failed, and both cases show 排盘中….
                    Text(formatPillars(s).ifEmpty { "排盘中…" }, color = ColorPalette.textWeak, fontSize = 13.sp)
                }
            }
            Column(Modifier.padding(horizontal = 16.dp)) {
                // All four fields share a 56dp minimum height and pass every edit straight to the
                // caller's callback, so nothing is stored here.
                HepanNoteField("标题", title, 56.dp, onTitle)
                HepanNoteField("A 笔记", noteA, 56.dp, onNoteA)
                HepanNoteField("B 笔记", noteB, 56.dp, onNoteB)
                HepanNoteField("合参", summary, 56.dp, onSummary)
            }
        }
    }

    /** 一个笔记框:标签、内容与最小高度。 */
    @JvmStatic
    @JvmName("HepanNoteField")
    @Composable
    fun HepanNoteField(label: String, value: String, minHeight: Dp, onChange: (String) -> Unit) =
        OutlinedTextField(value, onChange, Modifier.fillMaxWidth().heightIn(min = minHeight), label = { Text(label) })

    /** 存进 / 移出案例本;保存途中不可点。 */
    @JvmStatic
    @Composable
    fun hepanToggle(checked: Boolean, enabled: Boolean, onToggle: () -> Unit) =
        Text(
            if (checked) "移出案例本" else "存进案例本",
            Modifier.clickable(enabled = enabled, onClick = onToggle).padding(8.dp),
            color = ColorPalette.primary, fontSize = 14.sp,
        )
}
