/*
 * Draws the marks column for the pillar at index idx. The chart's mark for that pillar comes
 * first, if there is one and it is not empty. A self-combined label follows when GanZhiRelations
 * reports the gz string at that index as self-combined. Each mark is a single-line gold caption
 * sized through D.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.gartevio.guoxue.data.BaziChart
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

class ClassroomScreenPadKt(
    private val hourUnknown: Boolean,
    private val hourIdx: Int,
    private val g: BaziChart?,
    private val gzByPillar: List<String>,
    private val D: DensityScale,
) : Function3<Int, Composer?, Int, Unit> {
    override fun invoke(idx: Int, composer: Composer?, changed: Int) {
        // The hour pillar is skipped only when the hour is unknown. With hourIdx 3 and hourUnknown
        // true, idx 3 draws nothing while 0 to 2 still render.
        if (!hourUnknown || idx != hourIdx) {
            // A null chart, or an index past either list, yields null here, and that pillar just
            // gets fewer marks.
            val r = g?.pillars?.getOrNull(idx)
            val gz = gzByPillar.getOrNull(idx)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val marks = buildList {
                    r?.mark?.takeIf { it.isNotEmpty() }
                        ?.let { add(it) }
                    if (GanZhiRelations.isSelfCombined(gz)) add("自合")
                }
                for (m in marks) {
                    Text(
                        text = m, color = ColorPalette.gold,
                        fontSize = D.toPxPacked(11.5f), fontFamily = AppTypography.sansFamily,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
