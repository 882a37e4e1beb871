/*
 * One shared instance for any (Any?) -> Any? slot; every call returns null.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * A one-argument function that ignores its argument and returns null.
 */
object NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
