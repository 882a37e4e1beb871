/*
 * Which page families split into a side menu and a content pane, by layout mode.
 */
package com.gartevio.guoxue.ui.nav

/** 页面族在各布局下的分栏规则。 */
object NavPanes {
    enum class Family { SETTINGS_FAMILY }

    /** 设置族在分栏布局下左侧菜单、右侧内容。 */
    fun isSplit(family: Family, mode: LayoutMode): Boolean = mode == LayoutMode.SPLIT
}
