/*
 * Draws the announcement at a lazy-list index as an AnnouncementItem, with no tap action and no
 * navigation.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassAnnouncement

class ItemHeaderSlot(private val items: List<ClassAnnouncement>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        val it = items[idx]
        AnnouncementItem(it)
    }
}
