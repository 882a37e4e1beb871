/*
 * Content type per position; with NullContentTypeLambda it is null for every valid index, and a
 * non-Number or out-of-range position throws.
 */
package com.gartevio.guoxue.ui.discover

class CourseContentTypeLambda(
    private val contentType: NullContentTypeLambda,
    private val items: List<Any?>
) : (Any?) -> Any? {
    public override fun invoke(position: Any?): Any? {
        val index = (position as Number).toInt()
        return contentType(items[index])
    }
}
