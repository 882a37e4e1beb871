/*
 * Maps a numeric index to the content type of that list item.
 */
package com.gartevio.guoxue.ui.paipan

class IndexedItemMapper5(
    private val `$contentType`: (Any?) -> Any?,
    private val `$items`: List<Any?>
) : (Any?) -> Any?

{
    override fun invoke(p1: Any?): Any? {
        return `$contentType`(`$items`[(p1 as Number).toInt()])
    }
}
