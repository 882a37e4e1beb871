/*
 * Maps a list index to its item's key, e.g. index 2 gives `key(items[2])`.
 */
package com.gartevio.guoxue.ui.live

private class ItemKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
