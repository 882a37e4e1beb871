/*
 * A shared one-argument function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.paipan

internal object NullReturningLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
