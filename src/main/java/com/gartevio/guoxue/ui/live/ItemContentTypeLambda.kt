/*
 * Index-based content type: index i yields contentType(items[i]), and an index outside items
 * throws.
 */
package com.gartevio.guoxue.ui.live

private class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
