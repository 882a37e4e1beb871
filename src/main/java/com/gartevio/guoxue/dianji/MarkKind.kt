package com.gartevio.guoxue.dianji

/** 段级标记的分类, wire 为接口传输值。 */
enum class MarkKind(val wire: String) { HIGHLIGHT("highlight"), FAV("fav") }
