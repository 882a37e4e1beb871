/*
 * A shared singleton that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.shop

object ReturnNullLambda : (Any?) -> Any? {
    override operator fun invoke(it: Any?): Any? {
        return null
    }
}
