/*
 * Maps a lazy list index to a key by applying key to the item at that index.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.dianji.MappingFunction

class ItemKeyLambda(
    private val key: MappingFunction,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must be within items, or the lookup throws.
     */
    override fun invoke(index: Int) = key(items[index])
}
