/*
 * One entry slot of the four-pillar picker: a pillar column (SizhuDraft.YEAR..HOUR) and whether the
 * slot takes that column's stem (true) or its branch (false).
 */
package com.gartevio.guoxue.data

data class PillarSlot(val pillar: Int, val stem: Boolean) {
    val column: Int get() = pillar
    val isZhi: Boolean get() = stem
}
