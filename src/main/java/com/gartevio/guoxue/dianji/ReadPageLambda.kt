/*
 * Builds the reading screen's tap handler, which maps a tap on a segment's laid-out text to a
 * selection of one of its ranges. (The homework list builder that stood beside it is in
 * HomeworkListContent.kt.)
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/** 点按原文：取点按处的字符偏移，选中它所在的区间（都不在则取首个区间）。 */
fun segTapHandler(
    seg: DjSeg,
    ranges: List<IntRange>,
    onSelect: (DjSel) -> Unit,
    segIndex: Int,
    layout: MutableState<TextLayoutResult?>,
): (Offset) -> Unit = { pos ->
    val result = layout.value
    if (result != null) {
        // Nothing happens until a text layout has been stored. The raw offset is shifted down by
        // two and then clamped to the text length. For example, a raw offset of 1 becomes 0, and a
        // raw offset of 9 in a 5-character text becomes 5.
        val offset = (result.multiParagraph.getOffsetForPosition(pos) - 2)
            .coerceIn(0, seg.text.length)
        // If the offset falls in no range, the first range is used. An empty range list selects
        // nothing.
        val range = ranges.firstOrNull { offset in it } ?: ranges.firstOrNull()
        if (range != null) {
            // 区间 last 含本字，选区 end 为开区间
            onSelect(DjSel(segIndex, range.first, range.last + 1))
        }
    }
}
