/*
 * Holds one classics piece with its segments and optional links to the previous and next pieces,
 * defaulting to an empty piece 0.
 */
package com.gartevio.guoxue.data

data class ClassicsPieceData(
    val piece: ClassicsPiece = ClassicsPiece(0),
    val segs: List<ClassicsSeg> = emptyList(),
    val prev: ClassicsPieceLink? = null,
    val next: ClassicsPieceLink? = null,
)

/** 相邻篇的链接：id 与标题。 */
data class ClassicsPieceLink(val id: Int = 0, val title: String = "")
