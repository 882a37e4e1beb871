/*
 * Shared steps of the hepan (two-chart pairing) screen, written from what its jobs call: toasts,
 * the record id of the open pairing, the pillars of a slot, loading the saved pairings, picking a
 * case into slot A or B and opening a saved pairing into both slots with its notes.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.ChartOrigin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object BaziHepanHelper {
    fun showToast(ctx: Context, msg: String) = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()

    fun toast(ctx: Context, msg: String) = showToast(ctx, msg)

    /** 当前合盘记录 id,未记上时为 0。 */
    fun recordIdValue(recordId: MutableState<Int?>): Int = recordId.value ?: 0

    fun recordIdOf(recordId: MutableState<Int?>): Int = recordIdValue(recordId)

    /** 一边盘的四柱,以空格拼接;还没排出时为空串。 */
    fun formatPillars(slot: BaziHepanSlot): String = slot.content?.ganzhi?.let { g ->
        listOfNotNull(g.ganzhiYear, g.ganzhiMonth, g.ganzhiDay, g.ganzhiHour).joinToString(" ")
    }.orEmpty()

    /** 载入已存的合盘列表。 */
    suspend fun loadRecords(loading: MutableState<Boolean>, items: MutableState<List<BaziHepanItem>>, err: MutableState<String>) {
        loading.value = true
        val r = BaziRepo.hepans(1, 200, false)
        if (r.isSuccess) {
            items.value = r.data?.list.orEmpty()
            err.value = ""
        } else {
            err.value = r.msg.ifEmpty { "合盘记录载入失败" }
        }
        loading.value = false
    }

    /** 把选中的档案排盘后放进 A 位(slot 0)或 B 位。 */
    fun applyPickedSlot(
        scope: CoroutineScope, slotA: MutableState<BaziHepanSlot>, slotB: MutableState<BaziHepanSlot>,
        loading: MutableState<Boolean>, ctx: Context, slot: Int, params: BaziParams, name: String,
    ) {
        val p = if (params.name.isEmpty()) params.copy(name = name) else params
        val target = if (slot == 0) slotA else slotB
        target.value = BaziHepanSlot(p, null)
        scope.launch {
            loading.value = true
            val r = BaziRepo.paipan(p, ChartOrigin.FORM_PREVIEW)
            loading.value = false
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
        recordId.value = rec.id
        starred.value = rec.starred == 1
        noteTitle.value = rec.title.orEmpty()
        noteA.value = rec.noteA.orEmpty()
        noteB.value = rec.noteB.orEmpty()
        noteSum.value = rec.summary.orEmpty()
        val a = rec.paramsA?.let { BaziParams.fromPayload(it) } ?: BaziParams()
        val b = rec.paramsB?.let { BaziParams.fromPayload(it) } ?: BaziParams()
        applyPickedSlot(scope, slotA, slotB, loading, ctx, 0, a, rec.nameA ?: "未命名")
        applyPickedSlot(scope, slotA, slotB, loading, ctx, 1, b, rec.nameB ?: "未命名")
        showResult.value = true
    }
}
