/*
 * Builds the main-star row of the pillar chart: a "主星" label, then one equal-width cell per pillar
 * in the given order. Each cell looks up that pillar's main star in the chart's pro data, chosen
 * by gender. The hour pillar's star is masked when the birth hour is unknown. The day pillar is
 * emphasised with weight N0.C_2.d and the primary color, while the others use N0.C_2.b and the
 * weak text color.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.PaipanTextHelper
import com.gartevio.guoxue.data.PillarInfo
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlin.jvm.functions.Function3

class PillarRowLambda constructor(
    private val pillars: List<PillarType>,
    private val c: BaziContent,
    private val isMale: Boolean,
    private val hourUnknown: Boolean,
    private val density: DensityScale,
) : Function3<RowScope, Composer, Int, kotlin.Unit> {


    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller gives no flag for the row scope, the composer compares it itself; 4
        // means changed and 2 means unchanged.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(rowScope)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MiniLabel("主星", 0.0F, 0L, composer, 6, 6)
            val iterator = pillars.iterator()
            while (iterator.hasNext()) {
                val pillar = iterator.next()
                // Pro data is read again for every pillar. A missing pro or main-star set leaves
                // the star null instead of failing.
                val pro = c.getPro()
                val stars = pro?.getMainStars()
                val col: PillarInfo?
                if (stars != null) {
                    col = stars.forPillar(pillar)
                } else {
                    col = null
                }
                val isDay = pillar === PillarType.DAY
                var hidden = false
                val dayFlag = if (isDay) 1 else 0
                val star: String?
                if (col != null) {
                    star = col.mainStar(this.isMale)
                } else {
                    star = null
                }
                // Only the hour pillar can be masked, and only when hourUnknown is set; every
                // other pillar reaches maskIfHidden with hidden false.
                if (this.hourUnknown && pillar === PillarType.HOUR) {
                    hidden = true
                }
                val shown = PaipanTextHelper.maskIfHidden(star, hidden)
                val colors = AppTypography.typography()
                val weight: N0.C_2
                // Example: for DAY, dayFlag is 1, which gives N0.C_2.d and the primary color; for
                // HOUR it is 0, which gives N0.C_2.b and the weak text color.
                if (dayFlag != 0) {
                    weight = N0.C_2.d
                } else {
                    weight = N0.C_2.b
                }
                val size = density.toPxFloat(12.0F)
                val color: Long
                if (dayFlag != 0) {
                    color = ColorPalette.getPrimary()
                } else {
                    color = ColorPalette.getTextWeak()
                }
                K.n2_2.b(
                    shown,
                    with(rowScope) { Modifier.weight(1.0F, true) },
                    color,
                    size,
                    null,
                    weight,
                    colors,
                    0.toLong(),
                    null,
                    TextAlign.Center,
                    0.toLong(),
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    1572864,
                    0,
                    130448
                )
            }
        }
    }
}
