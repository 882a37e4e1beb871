/*
 * Turns a list index into a LazyColumn item key by applying keyExpr to the order at that index.
 */
package com.gartevio.guoxue.ui.order

import com.gartevio.guoxue.data.OrderItem

// LazyColumn.items 按索引取 key。
private class IndexedKeyMapper(
    private val keyExpr: (Any?) -> Any?,
    private val items: List<OrderItem>,
) : (Int) -> Any? {
    /**
     * The index must be within items.
     */
    override fun invoke(index: Int): Any? =
        keyExpr.invoke(items[index])
}
