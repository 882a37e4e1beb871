/*
 * Turns a per-item content-type function into the index-based lambda that lazy lists take; an
 * index outside items throws.
 */
package com.gartevio.guoxue.ui.ucenter

class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
