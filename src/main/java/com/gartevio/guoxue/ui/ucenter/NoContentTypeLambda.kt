/*
 * Content-type function that ignores its argument and always returns null for every list item.
 */
package com.gartevio.guoxue.ui.ucenter

// 列表项不区分内容类型：恒返回 null。
object NoContentTypeLambda : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
