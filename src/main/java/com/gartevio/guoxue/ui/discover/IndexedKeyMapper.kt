/*
 * Turns a list index into a key by passing the item at that index to the key dispatcher.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.LambdaDispatcher

internal class IndexedKeyMapper(
    private val key: LambdaDispatcher,
    private val items: ArrayList<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
