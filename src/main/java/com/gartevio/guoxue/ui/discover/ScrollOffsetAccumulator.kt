/*
 * Adds each drag delta to the shared FloatRef, so total holds the sum of every delta passed in.
 * The change itself is not read.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref.FloatRef

class ScrollOffsetAccumulator(
    val total: FloatRef,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, delta: Float) {
        total.element += delta
    }
}
