/*
 * Turns a per-item key function into an index-based lookup over items.
 */
package com.gartevio.guoxue.ui.learn

class KeyedItemLookup(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(it: Int) = key(items[it])
}
