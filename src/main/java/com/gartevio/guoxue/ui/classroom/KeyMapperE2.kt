/*
 * A key lambda per index that passes the item at that index to key.
 */
package com.gartevio.guoxue.ui.classroom

class KeyMapperE2(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key.invoke(items[idx])
}
