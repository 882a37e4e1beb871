/*
 * Gives content type by position. It delegates to NullKeyFunction, so every valid index yields
 * null.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.CourseListItem

/**
 * Maps an item index to the content type of the item at that index.
 */
class ItemContentTypeMapper(
    private val contentType: NullKeyFunction,
    private val items: List<CourseListItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])

}
