/*
 * Saves a hepan pair through BaziRepo.hepanAdd with both slots' params and formatted pillars. A
 * positive returned id is stored in recordId.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.BaziRepo

suspend fun RecordHepanCoroutine(
    a: BaziHepanSlot,
    b: BaziHepanSlot,
    recordId: MutableState<Int>
) {
    // Any exception becomes null here, so a failed call leaves recordId unchanged.
    val resp = runCatching {
        BaziRepo.hepanAdd(
            a.params,
            b.params,
            BaziHepanHelper.formatPillars(a),
            BaziHepanHelper.formatPillars(b)
        )
    }.getOrNull()
    // Missing, zero or negative ids are ignored.
    val id = resp?.data?.id?.toInt()
    if (id != null && id > 0) recordId.value = id
}
