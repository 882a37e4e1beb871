package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziColumn

/** 宫格规格：标题、柱、干支与纳音 */
data class GongSpec(val title: String, val col: BaziColumn?, val gz: String?, val nayin: String?)
