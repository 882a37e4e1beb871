/*
 * Builds a lazy-list key for each index by passing both the index and its row to key.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.ClassRankRow

class IndexedKeyMapper(private val key: RowKeyFactory, private val items: List<ClassRankRow>) : (Int) -> Any {
    override fun invoke(idx: Int): Any = key.invoke(idx, items[idx])
}
