/*
 * A shared one-argument function that ignores its input and always returns null.
 */
package com.gartevio.guoxue.ui.discover

object NullSelectLambda : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = null
}
