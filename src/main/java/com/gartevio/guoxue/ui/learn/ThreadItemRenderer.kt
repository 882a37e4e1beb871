/*
 * Renders one thread row in a lazy list, with its lesson title and a click action that opens it.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.theme.DensityScale

private class ThreadItemRenderer(
    private val items: List<QaThread>,
    private val density: DensityScale,
    private val onOpen: (Int) -> Unit,
    private val catalog: CourseCatalog,
) {
    @Composable
    fun Render(scope: LazyItemScope, index: Int) {
        val t = items[index]
        // Lesson title of the thread's task, empty when the thread has no task or it is not in the catalog
        val lesson = if (t.lessonId > 0) flatTasks(catalog).firstOrNull { it.id == t.lessonId }?.title ?: "" else ""
        // Keyed on onOpen and the thread, so the action is rebuilt only when either changes.
        val open = remember(onOpen, t) { OpenThreadAction(onOpen, t) }
        ThreadItem(scale = density, thread = t, title = lesson, onClick = open)
    }
}
