/*
 * Adapts a CourseKeyLambda into a per-index key function by passing each index with its item.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.share.CourseKeyLambda

internal class ItemKeyProvider(
    private val key: CourseKeyLambda,
    private val items: List<MingshiCourse>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
