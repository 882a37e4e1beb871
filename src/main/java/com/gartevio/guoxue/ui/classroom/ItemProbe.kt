/*
 * An index-to-value lambda for a lazy list that yields null for every index.
 */
package com.gartevio.guoxue.ui.classroom

// Reads the item at the index, but never gives it a content type.
class ItemProbe(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        val x = items[idx]
        return null
    }
}
