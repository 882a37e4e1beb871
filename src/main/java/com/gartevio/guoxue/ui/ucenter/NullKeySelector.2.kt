/*
 * Returns null for every item, whatever value is passed in.
 */
package com.gartevio.guoxue.ui.ucenter

/** 默认 contentType：任意列表项都返回 null。 */
object NullKeySelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
