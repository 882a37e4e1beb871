/*
 * Composable body that forwards its captured chart data, column list, gender, seven and
 * hour-unknown flags and grid metrics to showPillarTable, passing 0 as the changed mask.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import com.gartevio.guoxue.data.BaziContent
import kotlin.jvm.functions.Function2

class ChartContentLambda constructor(
    private val c: BaziContent,
    private val cols: List<ProColumn>,
    private val isMale: Boolean,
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
            showPillarTable(c, cols, isMale, isSeven, hourUnknown, geom, composer, 0)
        }
    }
}
