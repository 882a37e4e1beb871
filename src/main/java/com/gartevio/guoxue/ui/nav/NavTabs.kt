/*
 * Maps a layout mode to its ordered tab list, which is the display order; every call builds a
 * fresh list, and only the wide layouts put DISCOVER second.
 */
package com.gartevio.guoxue.ui.nav

/**
 * 主页面菜单，按版式分组。
 *
 *   • phone：首页 / 学习 / 排盘 / 明师 / 我的                   （5 个）
 *   • single / split：首页 / 明师 / 学习 / 排盘 / 消息 / 我的 （6 个）
 *
 * 注：phone 上没有"消息" tab。
 */
object NavTabs {
    fun tabsFor(mode: LayoutMode): List<NavTab> = when (mode) {
        LayoutMode.PHONE ->
            listOf(NavTab.HOME, NavTab.STUDY, NavTab.PAIPAN, NavTab.DISCOVER, NavTab.MINE)

        // single / split 用同一份 6-tab 列表
        LayoutMode.SINGLE, LayoutMode.SPLIT ->
            listOf(NavTab.HOME, NavTab.DISCOVER, NavTab.STUDY, NavTab.PAIPAN, NavTab.MESSAGE, NavTab.MINE)
    }
}
