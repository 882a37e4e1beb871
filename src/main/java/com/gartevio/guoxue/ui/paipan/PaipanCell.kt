/*
 * One column of a paipan table as PaipanCellColumn draws it: an optional header, a title, two
 * title/subtitle pairs, an optional footer with its subtitle, a highlight flag and the links that
 * make the cell tappable. PaipanItemRow hands each cell to its caller's renderer.
 */
package com.gartevio.guoxue.ui.paipan

data class PaipanCell(
    val header: String = "",
    val title: String = "",
    val upperMain: String = "",
    val upperSub: String = "",
    val lowerMain: String = "",
    val lowerSub: String = "",
    val footer: String = "",
    val footerSub: String = "",
    val highlighted: Boolean = false,
    val primaryLink: String? = null,
    val secondaryLink: String? = null,
)
