/*
 * Turns a list position into a key by applying key to the item at that index; the
 * position must be a Number in range.
 */
package com.gartevio.guoxue.ui.discover

class DataKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    public override fun invoke(position: Any?): Any? {
        val index = (position as Number).toInt()
        return key(items[index])
    }
}
