/*
 * Key lookup by list position for a lazy list.
 */
package com.gartevio.guoxue.ui.discover

/** Maps a list position to the key of the item at that position. */
class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    public override fun invoke(position: Any?): Any? {
        // The position must be a Number holding a valid index into items; otherwise the cast or
        // the lookup throws.
        val index = (position as Number).toInt()
        return key(items[index])
    }
}
