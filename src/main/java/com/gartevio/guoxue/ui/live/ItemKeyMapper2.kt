/*
 * Turns a list index into a key by applying the given lambda to that element.
 */
package com.gartevio.guoxue.ui.live

/** Maps item index to the key extracted by the provided lambda. */
class ItemKeyMapper2(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any?
{
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? { return key(items.get(index)) }
}
