/*
 * Turns a per-item content-type function into an index-based one by applying it to items[index].
 * An index outside items throws.
 */
package com.gartevio.guoxue.ui.paipan

private class ItemContentTypeMapper<T, R>(
    private val contentType: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R = contentType(items[index])
}
