/*
 * Renders lazy-list row i by passing items[i] to replyItem; i must be a valid index into items.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.QaPost

class CourseItemContent(
    private val items: List<QaPost>
) : ScopedComposable<LazyItemScope, Int> {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        replyItem(items[i])
    }
}
