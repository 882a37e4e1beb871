/*
 * Draws trend arrows for one position of an hour's relation list. The unknown-hour slot, a null
 * HourInfo and any index past the end of the list all draw nothing.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.BaziRel
import com.gartevio.guoxue.data.HourInfo

class HourItemContent constructor(
    private val hourUnknown: Boolean,
    private val hourIdx: Int,
    private val g: HourInfo?
) {
    @Composable
    operator fun invoke(index: Int) {
        // The unknown hour has no relations to show
        if (hourUnknown && index == hourIdx) return
        // getOrNull gives null for an out-of-range index. For example, index 5 with three
        // relations yields no arrows.
        val rel: BaziRel? = (g?.relations ?: emptyList()).getOrNull(index)
        if (rel != null) {
            TrendArrows(rel)
        }
    }
}
