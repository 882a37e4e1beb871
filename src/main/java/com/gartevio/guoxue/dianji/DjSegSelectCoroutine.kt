/*
 * Installs the tap gestures for one segment. A long press goes to segTapHandler with the segment,
 * its sentence ranges and the text layout. A tap goes to a kind-0 PlayerActionHandler, which
 * clears the selection when one exists.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult

/**
 * 段落手势：长按交给 segTapHandler 处理，点击时清除已选句子。
 */
class DjSegSelectCoroutine(
    private val seg: Segment,
    private val sentences: List<IntRange>,
    private val onSelect: (Selection?) -> Unit,
    private val index: Int,
    private val layoutDelegate: MutableState<TextLayoutResult?>,
    private val sel: Selection?,
) : suspend (PointerInputScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: PointerInputScope) {
        val block = segTapHandler(seg, sentences, onSelect, index, layoutDelegate)
        // sel is the selection captured when this block was built, so the tap clears only if that
        // captured value was non-null.
        val handler = PlayerActionHandler(sel, 0, onSelect)
        receiver.detectTapGestures(
            onLongPress = block,
            onTap = handler as (Offset) -> Unit
        )
    }
}
