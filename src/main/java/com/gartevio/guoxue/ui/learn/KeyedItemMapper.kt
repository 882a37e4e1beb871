/*
 * Maps a list index to key applied to that element; out-of-range indexes throw.
 */
package com.gartevio.guoxue.ui.learn

internal class KeyedItemMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke(items[i])
}
