package com.gartevio.guoxue.data

/**
 * 八字关系组数据类。
 */
data class BaziRelation(
    val kind: String? = null,    // 关系类型
    val zhi: List<String>? = null,  // 地支列表
    val gong: String? = null,
    val wuxing: String? = null,   // 五行
    val slots: List<String>? = null,
    val polarity: String? = null,
    val text: String? = null,     // 关系描述文本
    val from: String? = null,
    val to: String? = null,
)
