/*
 * Composable body that passes its captured chart data, columns, seven flag, hour-unknown flag and
 * grid metrics to drawDetailColumns with a changed mask of 0.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import com.gartevio.guoxue.data.BaziContent
import kotlin.jvm.functions.Function2

class PillarTableLambda constructor(
    private val c: BaziContent,
    private val cols: List<ProColumn>,
    private val isSeven: Boolean,
    private val hourUnknown: Boolean,
    private val geom: GridMetrics,
) : Function2<Composer, Int, kotlin.Unit> {


    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The whole group is skipped only when the caller reports no change and the composer
        // allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            drawDetailColumns(c, cols, isSeven, hourUnknown, geom, composer, 0)
        }
    }
}
