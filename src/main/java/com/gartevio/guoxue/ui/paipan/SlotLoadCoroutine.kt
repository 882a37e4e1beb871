/*
 * Consumes a pending hepan pick held in PickStateHolder and applies it to one of two slots.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.PickStateHolder

private fun SlotLoadCoroutine(scope: kotlinx.coroutines.CoroutineScope, slotA: MutableState<BaziHepanSlot>, slotB: MutableState<BaziHepanSlot>, loading: MutableState<Boolean>, ctx: Context) {
    val slot = PickStateHolder.pendingSlot
    val params = PickStateHolder.takePicked()
    // The pending slot is cleared after reading, whether or not a pick was taken.
    PickStateHolder.pendingSlot = null
    // A null slot index falls back to 0. With no picked params, nothing is applied.
    params?.let { p -> BaziHepanHelper.applyPickedSlot(scope, slotA, slotB, loading, ctx, slot ?: 0, p, "未命名") }
}
