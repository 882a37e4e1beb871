package com.gartevio.guoxue.ui.home

import com.gartevio.guoxue.ui.nav.NavActions

/**
 * 单个快捷入口的数据：图标、标签、点击时去哪一处。
 *
 * @property icon 图标资源ID
 * @property label 显示文本
 * @property go 点击导航回调
 */
internal data class QuickEntry(
    val icon: Int,
    val label: String,
    val go: (NavActions) -> Unit,
)
