/*
 * Returns null for every item, so all list items share one content type.
 */
package com.gartevio.guoxue.ui.discover

/** 列表项 contentType：恒为 null */
class NoContentTypeKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
