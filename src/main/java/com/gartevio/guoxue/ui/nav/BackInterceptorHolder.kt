/*
 * Holds at most one shared interceptor; setting one replaces the previous one, and with none set
 * shouldIntercept returns false.
 */
package com.gartevio.guoxue.ui.nav

/** Shared back interception. */
object BackInterceptorHolder {
    private var interceptor: (() -> Boolean)? = null

    fun setInterceptor(block: () -> Boolean) {
        interceptor = block
    }

    fun clearInterceptor() {
        interceptor = null
    }

    fun shouldIntercept(): Boolean = interceptor?.invoke() ?: false
}
