/*
 * A one-argument function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.discover

internal object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(s: Any?): Any? = null
}
