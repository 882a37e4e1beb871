/*
 * A singleton function value whose result is always null.
 */
package com.gartevio.guoxue.ui.live

/** Function that ignores its argument and returns null. */
object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
