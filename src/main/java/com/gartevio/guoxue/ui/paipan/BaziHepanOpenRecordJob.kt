/*
 * Looks up a saved hepan record by id and passes it to BaziHepanHelper.openRecord, which fills
 * both slot states, the record id, star flag, notes and result visibility. If no record matches, a
 * toast is shown instead.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.BaziRepo
import kotlinx.coroutines.CoroutineScope

/** 打开一条合盘记录：按 id 取出这条合盘并打开，取不到时给出提示。 */
class BaziHepanOpenRecordJob(
    private val openRecordId: Int,
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val slotA: MutableState<BaziHepanSlot>,
    private val slotB: MutableState<BaziHepanSlot>,
    private val recordId: MutableState<Int?>,
    private val starred: MutableState<Boolean>,
    private val noteTitle: MutableState<String>,
    private val noteA: MutableState<String>,
    private val noteB: MutableState<String>,
    private val noteSum: MutableState<String>,
    private val showResult: MutableState<Boolean>,
) {
    suspend fun run() {
        // An id of zero or below means there is nothing to open, so no request is made.
        if (openRecordId <= 0) return
        // A failed request becomes null rather than throwing, so it ends in the toast branch.
        val resp = runCatching { BaziRepo.hepans(1, 200, true) }.getOrNull()
        val rec = resp?.data?.list?.firstOrNull { it.id == openRecordId }
        if (rec != null) {
            BaziHepanHelper.openRecord(scope, ctx, loading, slotA, slotB, recordId, starred,
                noteTitle, noteA, noteB, noteSum, showResult, rec)
        } else {
            BaziHepanHelper.showToast(ctx, "这条合盘打不开了,回记录里再试一次")
        }
    }
}
