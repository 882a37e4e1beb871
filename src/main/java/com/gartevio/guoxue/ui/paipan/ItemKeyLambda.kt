/*
 * Turns a key function of index and item into an index-only key provider over a fixed list.
 */
package com.gartevio.guoxue.ui.paipan

class ItemKeyLambda(
    val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
