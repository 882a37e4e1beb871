/*
 * Maps a lazy-list index to a key by running the item at that index through key.
 */
package com.gartevio.guoxue.ui.classroom

class KeyMapperNet(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key.invoke(items[idx])
}
