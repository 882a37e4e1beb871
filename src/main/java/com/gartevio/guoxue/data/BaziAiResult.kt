package com.gartevio.guoxue.data

/** 一次大模型排盘返回的整体结构 */
data class BaziAiResult(
    val value: BaziBirthValue,
    val extra: BaziAiExtra,
    val error: String? = null,
)
