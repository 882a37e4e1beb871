/*
 * Turns a per-item content type function into an index-based lookup.
 */
package com.gartevio.guoxue.ui.learn

class ContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(it: Int) = contentType(items[it])
}
