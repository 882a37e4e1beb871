/*
 * Function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.learn

internal object NullResultFunction : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = null
}
