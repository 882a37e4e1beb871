/*
 * Lazy-list item that shows the teacher list held in shared state; reading teachers.value during
 * composition makes it recompose when that state changes.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.Teacher
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

private class TeacherListItem(
    private val teachers: MutableState<List<Teacher>>,
    private val nav: NavActions
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        // Emits nothing while the list is empty; a click pushes the clicked teacher's public page.
        if (teachers.value.isNotEmpty()) TeacherList(
            teachers = teachers.value,
            onOpenHome = { t -> nav.push(NavDestination.TeacherPublic(teacherId = t.id)) })
    }
}
