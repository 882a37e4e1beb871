/*
 * Holds a chart's content, parameters and origin, with flags read live from the parameters.
 */
package com.gartevio.guoxue.data

data class BaziChartSnap(
    val content: BaziContent,
    val params: BaziParams,
    val origin: ChartOrigin
) {
    /**
     * Mirrors params.isHourUnknown directly; the next two flags are true only when zwzs or dfs
     * equals exactly 1.
     */
    val isReady: Boolean get() = params.isHourUnknown
    val isFemale: Boolean get() = params.zwzs == 1
    val isSpecial: Boolean get() = params.dfs == 1
}
