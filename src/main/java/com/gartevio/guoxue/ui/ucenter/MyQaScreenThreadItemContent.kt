/*
 * Composes one row of the threads list from the index-addressed items, joining each thread with
 * its course title and its cached reply from shared state.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/** Renders one thread row: looks up the course title by course set id and the cached reply, and opens the thread detail on tap; the click callback is remembered per nav and thread. */
private class MyQaScreenThreadItemContent(
    private val items: List<QaThread>,
    private val scale: DensityScale,
    private val nav: NavActions,
    private val courses: MutableState<List<MyCourseItem>>,
    private val replies: MutableState<Map<Int, QaPost>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val thread = items[index]
        // Null when the courses have not loaded yet, when no course matches, or when the match has
        // no set.
        val courseTitle = courses.value.firstOrNull { it.courseSetId == thread.courseSetId }?.set?.title
        // Replies are keyed by thread id; a missing entry passes null.
        val reply = replies.value[thread.id]
        // A new action is built only when nav or the thread at this index changes.
        val onClick = remember(nav, thread) { MyQaScreenOpenThreadAction(nav, thread) }
        QaThreadItem(scale, thread, courseTitle, reply, onClick)
    }
}
