/*
 * Returns null for every input, whatever the argument.
 */
package com.gartevio.guoxue.ui.live

internal object ReturnNullLambda : Function1<Any?, Any?> {
    override operator fun invoke(item: Any?): Any? {
        return null
    }
}
