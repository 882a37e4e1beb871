/*
 * The relation keys in force (the stored switches through PillarCalc.filterEnabled) and the
 * chart's natal (yuanju) relation group filtered by them.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziRelGroup

object WeightCalculator {
    val enabled: List<String> get() = PillarCalc.filterEnabled(EnabledListCache.loadEnabled())

    fun resolveEnabledGroup(c: BaziContent): BaziRelGroup? = PillarCalc.filterGroup(c.relations?.yuanju, enabled)
}
