/*
 * Renders the "all" chip of a filter strip as a lazy-list item. It is selected while the shared
 * chip state is empty, and tapping it clears that state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.Teacher

private class ChipFilterItem(
    private val teacher: Teacher,
    private val chipDelegate: MutableState<String>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    public override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
      var composer = p2
      // A count of 12 appends " · 12" to the label; a zero or negative count shows the bare label.
      val text: String = if (teacher.totalCount > 0) "全部 · ${teacher.totalCount}" else "全部"
      // The click lambda is remembered per chip state, so recomposition reuses it.
      SelectableTitle(
        text = text,
        selected = chipDelegate.value.isEmpty(),
        onClick = remember(chipDelegate) {
          { (chipDelegate::value).set("") }
        },
        composer = composer,
      )
    }
  }
