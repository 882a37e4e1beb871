/*
 * Turns a per-item key function into a lookup by list position, the form lazy lists use to ask for
 * item keys.
 */
package com.gartevio.guoxue.ui.ucenter

/**
 * Maps a list index to the key of the item at that index.
 */
class NoticeItemKeyLambda(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
                // The index must lie within items, otherwise List.get throws
                // IndexOutOfBoundsException.
                return key.invoke(items[index])
            }
}
