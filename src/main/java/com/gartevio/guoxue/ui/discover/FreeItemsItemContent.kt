/*
 * Shows a teacher's free items in a lazy-list item through FreeContentList. The item's action is
 * built from nav and the teacher data.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.nav.NavActions

internal class FreeItemsItemContent(
    private val t: TeacherDetailData,
    private val freeItems: ArrayList<MingshiItem>,
    private val nav: NavActions
) {
    @Composable
    operator fun invoke(`$this$item`: LazyItemScope) {
        // The action is remembered against nav and t, so it is rebuilt only when either of them
        // changes. A change in freeItems alone keeps the old action.
        FreeContentList(t, freeItems, remember(nav, t) { { item: MingshiItem -> onItemClick(nav, t, item) } })
    }
}
