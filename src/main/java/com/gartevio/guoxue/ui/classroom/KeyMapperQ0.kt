/*
 * Turns a lazy-list index into a key by passing the item at that index to key.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.dianji.MappingFunction

class KeyMapperQ0(private val key: MappingFunction, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key.invoke(items[idx])
}
