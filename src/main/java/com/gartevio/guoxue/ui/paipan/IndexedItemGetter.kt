/*
 * Maps an index to null after reading the list, so an out-of-range index still throws.
 */
package com.gartevio.guoxue.ui.paipan

/** Reads the item at the given index; no value is reported for it. */
internal class IndexedItemGetter(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
