/*
 * The four natal pillars of the pro block, looked up by PillarType.
 */
package com.gartevio.guoxue.data

data class PillarLookup(
    val year: BaziColumn? = null,
    val month: BaziColumn? = null,
    val day: BaziColumn? = null,
    val hour: BaziColumn? = null,
    // 七柱模式的三宫
    val shengong: BaziColumn? = null,
    val minggong: BaziColumn? = null,
    val taiyuan: BaziColumn? = null,
) {
    fun pillar(type: PillarType): BaziColumn? = when (type) {
        PillarType.YEAR -> year
        PillarType.MONTH -> month
        PillarType.DAY -> day
        PillarType.HOUR -> hour
    }

    fun find(type: PillarType): BaziColumn? = pillar(type)
    fun columnFor(type: PillarType): BaziColumn? = pillar(type)
}
