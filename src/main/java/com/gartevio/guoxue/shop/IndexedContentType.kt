/*
 * Adapts an entry-based contentType lambda to the index-based form that lazy lists call.
 */
package com.gartevio.guoxue.shop

private class IndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    @Override
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
