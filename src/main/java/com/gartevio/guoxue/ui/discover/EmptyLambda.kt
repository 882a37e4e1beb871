/*
 * A function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.discover

internal object EmptyLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? = null
}
