/*
 * A one-argument function object that ignores its argument and returns null.
 */
package com.gartevio.guoxue.ui.ucenter

/** 始终返回 null 的单参函数 */
object NullResultFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
