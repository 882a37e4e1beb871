/*
 * Single shared one-argument function that ignores its input and returns null.
 */
package com.gartevio.guoxue.shop

object NullLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
