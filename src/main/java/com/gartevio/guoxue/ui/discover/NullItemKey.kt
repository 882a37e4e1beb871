/*
 * Ignores its argument and returns null for any item.
 */
package com.gartevio.guoxue.ui.discover

/** 列表项 contentType：恒为 null */
class NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
