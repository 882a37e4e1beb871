/*
 * Turns a list index into a key by passing the item at that index to the key dispatcher.
 */
package com.gartevio.guoxue.ui.discover

internal class IndexedKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: ArrayList<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
