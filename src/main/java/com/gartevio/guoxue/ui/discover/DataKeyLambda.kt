/*
 * Turns a list position into a key by applying the LambdaDispatcher to the item at that index; the
 * position must be a Number in range.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.LambdaDispatcher

class DataKeyLambda(
    private val key: LambdaDispatcher,
    private val items: List<Any?>
) : (Any?) -> Any? {
    public override fun invoke(position: Any?): Any? {
        val index = (position as Number).toInt()
        return key(items[index])
    }
}
