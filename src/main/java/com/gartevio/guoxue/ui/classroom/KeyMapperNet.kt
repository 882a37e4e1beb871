/*
 * Maps a lazy-list index to a key by running the item at that index through key.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.net.ResultMapper

class KeyMapperNet(private val key: ResultMapper, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key.invoke(items[idx])
}
