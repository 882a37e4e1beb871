/*
 * Turns an item-based key function into an index-based one by reading items[index].
 */
package com.gartevio.guoxue.ui.components

class CsItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
