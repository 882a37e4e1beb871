/*
 * Lets a collapsing header absorb vertical scroll. Upward scroll is taken before the child
 * scrolls, and downward scroll only after the child has used what it can. The stored offset stays
 * between minus the header height and zero.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class HeaderOffsetNestedScroll(
    private val headerPx: MutableIntState,
    private val headerOffsetRaw: MutableState<Float?>,
    private val tab: MutableIntState
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y < 0f) consumeHeaderOffset(available.y) else Offset.Zero

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0f) consumeHeaderOffset(available.y) else Offset.Zero

    private fun consumeHeaderOffset(dy: Float): Offset {
        val hh = headerPx.intValue.toFloat()
        // Before the header has a measured height, nothing is consumed.
        if (hh <= 0f) return Offset.Zero
        val minOff = -hh
        // When no offset is stored yet, tab 2 starts fully collapsed and other tabs start fully
        // expanded. For example, with a 120 px header, an offset of -30 and dy -50, next is -80
        // and the method returns (0, -50). With dy -200, next is clamped to -120 and it returns
        // (0, -90).
        val cur = (headerOffsetRaw.value ?: if (tab.intValue == 2) minOff else 0f).coerceIn(minOff, 0f)
        val next = (dy + cur).coerceIn(minOff, 0f)
        if (next == cur) return Offset.Zero
        headerOffsetRaw.value = next
        return Offset(0f, next - cur)
    }
}
