/*
 * Gives a key per lazy-list index, got by passing the item at that index to key.
 */
package com.gartevio.guoxue.ui.classroom

class KeyMapperQ0Alt(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key.invoke(items[idx])
}
