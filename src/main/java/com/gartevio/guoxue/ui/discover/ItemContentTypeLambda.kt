/*
 * Content-type lookup by list position.
 */
package com.gartevio.guoxue.ui.discover

/** Maps a list position to the content type of the item at that position. */
class ItemContentTypeLambda(
    private val contentType: NullKeyLambda,
    private val items: List<Any?>
) : (Any?) -> Any? {
    /**
     * With NullKeyLambda as the mapper, every valid position yields null; a non-Number or
     * out-of-range position throws.
     */
    public override fun invoke(position: Any?): Any? {
        val index = (position as Number).toInt()
        return contentType(items[index])
    }
}
