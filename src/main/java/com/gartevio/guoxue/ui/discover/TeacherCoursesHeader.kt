/*
 * Renders the course-section heading and adds a trailing count only when the teacher has courses;
 * for example, three courses show "3 门 ›", and none shows no trailing text.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.TeacherDetailData

class TeacherCoursesHeader(
    private val teacher: TeacherDetailData,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionHeader(
            title = "主讲课程",
            action = if (teacher.courses.isNotEmpty())
                "${teacher.courses.size} 门 ›"
            else null,
        )
    }
}
