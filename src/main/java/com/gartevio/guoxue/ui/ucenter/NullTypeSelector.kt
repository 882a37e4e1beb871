/*
 * Yields null for any item passed in, including null itself.
 */
package com.gartevio.guoxue.ui.ucenter

/** 默认 contentType：任意列表项都返回 null。 */
object NullTypeSelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
