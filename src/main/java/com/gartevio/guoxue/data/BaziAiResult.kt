package com.gartevio.guoxue.data

/** 一次大模型排盘返回的整体结构 */
data class BaziAiResult(
    val birth: BaziBirthValue,
    val extra: BaziAiExtra?,
    val errorMessage: String? = null,
) {
    // The recognition job reads the result under these names.
    val value: BaziBirthValue get() = birth
    val error: String? get() = errorMessage
}
