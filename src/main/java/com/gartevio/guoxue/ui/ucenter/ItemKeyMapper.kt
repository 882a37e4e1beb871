/*
 * Turns a lazy-list index into a key; out-of-range indexes throw.
 */
package com.gartevio.guoxue.ui.ucenter

/** Maps an item index to the key of the item at that index. */
private class ItemKeyMapper(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(items[i])
}
