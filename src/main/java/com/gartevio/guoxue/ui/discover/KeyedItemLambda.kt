/*
 * Derives a row key from the item at index i alone, through key; the index itself is not passed
 * on.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem

internal class KeyedItemLambda(
    private val key: (Any?) -> Any?,
    private val items: ArrayList<MingshiItem>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke(items[i])
}
