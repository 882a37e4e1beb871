/*
 * Maps an index to contentType applied to the item at that index.
 */
package com.gartevio.guoxue.ui.paipan

internal class IndexedItemMapper(
    private val contentType: NullLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
