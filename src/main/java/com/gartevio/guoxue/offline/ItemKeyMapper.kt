/*
 * Maps a list index to the key that key computes for the item at that index.
 */
package com.gartevio.guoxue.offline

private class ItemKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<CacheTarget>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = key(items[p1])
}
