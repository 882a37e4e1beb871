/*
 * Looks up the order at an index and returns its content type, which NullContentTypeFunction makes
 * null for every item.
 */
package com.gartevio.guoxue.ui.order

import com.gartevio.guoxue.data.OrderItem

// LazyColumn.items 按索引取 content-type。
private class IndexedContentTypeMapper(
    private val contentType: NullContentTypeFunction,
    private val items: List<OrderItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType.invoke(items[index])
}
