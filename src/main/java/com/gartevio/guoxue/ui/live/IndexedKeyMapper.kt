/*
 * Maps an index to the key of the item at that index.
 */
package com.gartevio.guoxue.ui.live

private class IndexedKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
