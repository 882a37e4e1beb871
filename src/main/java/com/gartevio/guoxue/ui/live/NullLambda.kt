/*
 * A single shared instance that fits wherever a nullable (Any?) -> Any? mapper or key is expected.
 */
package com.gartevio.guoxue.ui.live

/** 始终返回 null 的单参 lambda */
object NullLambda : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = null
}
