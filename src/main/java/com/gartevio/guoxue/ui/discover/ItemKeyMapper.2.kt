/*
 * Gives key lookup by position: the index picks a course from items, and the dispatcher turns it
 * into a key.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.LambdaDispatcher

/**
 * Maps an item index to the key of the item at that index.
 */
class ItemKeyMapper(
    private val key: LambdaDispatcher,
    private val items: List<CourseListItem>,
) : Function1<Int, Any?> {
    /**
     * The index must lie within items, or List.get throws.
     */
    override fun invoke(index: Int): Any? =
        key.invoke(items[index])

}
