package com.gartevio.guoxue.dianji

/** 原文选区：当前段索引 + 起止字符偏移。 */
data class DjSel(val segIndex: Int, val start: Int, val end: Int)

/** The selection under the name the reader's gesture and mark paths use. */
typealias Selection = DjSel
