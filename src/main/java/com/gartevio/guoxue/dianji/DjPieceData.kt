/*
 * Bundles a piece, its segments and nullable previous and next links.
 */
package com.gartevio.guoxue.dianji

data class DjPieceData(
    val piece: DjPieceInfo = DjPieceInfo(0),
    val segs: List<DjSeg> = emptyList(),
    val prev: DjPieceNav? = null,
    val next: DjPieceNav? = null
)
