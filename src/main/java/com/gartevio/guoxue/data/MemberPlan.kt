package com.gartevio.guoxue.data

/** 套餐项 */
data class MemberPlan(
    val level: String = "",
    val name: String = "",
    val condition: String = "",
    val benefits: List<String> = emptyList(),
)
