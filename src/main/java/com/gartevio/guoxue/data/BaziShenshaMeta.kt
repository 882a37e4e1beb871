package com.gartevio.guoxue.data

/** 八字神煞元信息 */
data class BaziShenshaMeta(
    /** 名称 */
    val name: String = "",
    /** 分组 */
    val group: String = "",
)
