/*
 * Whether the lesson page has a local overlay open, and the callback that closes it. The root key
 * handler closes that overlay before it dismisses a modal or pops the stack; leaving the lesson
 * resets both.
 */
package com.gartevio.guoxue.ui.learn

/** 学习页本地浮层：是否打开及其关闭回调。 */
object LearnCloseState {
    private var open = false
    private var close: (() -> Unit)? = null

    fun setOpen(open: Boolean, callback: () -> Unit) {
        this.open = open
        close = callback
    }

    fun hasOverlay(): Boolean = open

    fun closeOverlay() {
        open = false
        close?.invoke()
    }

    fun reset() {
        open = false
        close = null
    }
}
