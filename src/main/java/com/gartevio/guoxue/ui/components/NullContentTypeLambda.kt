/*
 * Content-type function for lazy lists that ignores its argument.
 */
package com.gartevio.guoxue.ui.components

// 所有条目都使用同一个（空）内容类型
object NullContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
