package com.gartevio.guoxue.ui.nav

/**
 * 跨屏动作集合，由各屏接收后调用。
 */
class NavActions(
    val push: (NavDestination) -> Unit,
    val pop: () -> Unit,
    val popToRoot: () -> Unit,
    val goTab: (NavTab) -> Unit,
    val select: (NavDestination) -> Unit,
    val clearDetail: () -> Unit,
    val currentDetail: () -> NavDestination?,
    val presentModal: (NavDestination) -> Unit,
    val dismissModal: () -> Unit,
    /** 替换栈顶目标。 */
    val replaceTop: (NavDestination) -> Unit,
    /** 触发全局登出。 */
    val onLogout: () -> Unit,
    val backToCourseCatalog: (Int) -> Boolean,
)
