/*
 * Enumerates the main tabs, pairing each Chinese label with its unselected and selected drawable;
 * NavTabs picks and orders them per layout, and TabContent maps each to its root screen.
 */
package com.gartevio.guoxue.ui.nav

import com.gartevio.guoxue.R

/**
 * 主页签定义。
 *
 * [icon] 为未选中图标，[iconOn] 为选中图标。
 */
enum class NavTab(val label: String, val icon: Int, val iconOn: Int) {
    HOME("首页", R.drawable.ic_tab_home, R.drawable.ic_tab_home_on),
    STUDY("学习", R.drawable.ic_tab_study, R.drawable.ic_tab_study_on),
    PAIPAN("排盘", R.drawable.ic_tab_paipan, R.drawable.ic_tab_paipan_on),
    DISCOVER("明师", R.drawable.ic_tab_mingshi, R.drawable.ic_tab_mingshi_on),
    MINE("我的", R.drawable.ic_tab_mine, R.drawable.ic_tab_mine_on),
    MESSAGE("消息", R.drawable.ic_tab_message, R.drawable.ic_tab_message_on),
}
