/*
 * Ignores its argument and always returns null, whatever it receives.
 */
package com.gartevio.guoxue.ui.discover

/** No-op 单参数 lambda。 */
object NoOpLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
