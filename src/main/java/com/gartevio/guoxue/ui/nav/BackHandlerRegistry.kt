/*
 * Keeps one shared back callback; tryHandleBack runs it only while a Learn destination tops the
 * stack.
 */
package com.gartevio.guoxue.ui.nav

/**
 * 返回处理器注册表：已注册处理器且栈顶为 [NavDestination.Learn] 时，由该处理器接管返回。
 */
internal object BackHandlerRegistry {
    private var handler: (() -> Unit)? = null

    fun setHandler(h: () -> Unit) {
        handler = h
    }

    fun clearHandler(h: () -> Unit) {
        // The identity check stops a stale owner from clearing a newer handler.
        if (handler === h) handler = null
    }

    /** 返回 true 时表示已接管，外层应跳过常规 detail 出栈。 */
    @JvmStatic
    fun tryHandleBack(top: NavDestination?): Boolean {
        val h = handler ?: return false
        if (top !is NavDestination.Learn) return false
        h.invoke()
        return true
    }
}
