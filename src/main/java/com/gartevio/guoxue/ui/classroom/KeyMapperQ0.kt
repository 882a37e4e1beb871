/*
 * Turns a lazy-list index into a key by passing the item at that index to key.
 */
package com.gartevio.guoxue.ui.classroom

class KeyMapperQ0(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key.invoke(items[idx])
}
