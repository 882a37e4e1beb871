/*
 * The labels shown for the stored values of option settings; a value with no label gives null.
 */
package com.gartevio.guoxue.ui.paipan

object RuleOptionLabels {
    /** 夜间模式的取值与文案（ThemeSheet 按此顺序列出）。 */
    val themes = listOf("system" to "跟随系统", "light" to "关闭", "dark" to "开启")

    private val labels: Map<String, Map<String, String>> = mapOf("theme" to themes.toMap())

    fun labelOf(key: String, value: String): String? = labels[key]?.get(value)
}
