/*
 * A shared function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.paipan

object AlwaysNullFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
