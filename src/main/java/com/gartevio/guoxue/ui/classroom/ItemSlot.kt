/*
 * Draws the rank row at an index as a StudyRecordItem, with no click handling.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassRankRow

class ItemSlot(private val items: List<ClassRankRow>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        val it = items[idx]
        StudyRecordItem(it)
    }
}
