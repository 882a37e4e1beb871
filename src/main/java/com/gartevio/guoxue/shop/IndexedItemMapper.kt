/*
 * Turns a numeric list position into the content type of the item at that index.
 */
package com.gartevio.guoxue.shop

class IndexedItemMapper(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? {
        val i = (position as Number).toInt()
        return contentType(items[i])
    }
}
