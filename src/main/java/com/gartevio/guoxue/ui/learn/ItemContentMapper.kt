/*
 * Turns an index into contentType applied to items[index].
 */
package com.gartevio.guoxue.ui.learn

class ItemContentMapper(
    private val contentType: NullResultFunction2,
    private val items: ArrayList<Any?>
) : (Int) -> Any? {
    override fun invoke( index: Int): Any? {
        return contentType(items[index])
    }
}
