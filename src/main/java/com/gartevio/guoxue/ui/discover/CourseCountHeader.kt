/*
 * Shows the offline-class section header, with the classroom count as trailing text: three
 * classrooms give "3 期 ›".
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.TeacherDetailData

class CourseCountHeader(
    private val t: TeacherDetailData,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        SectionHeader("在招线下班", t.classrooms.size.toString() + " 期 ›")
    }
}
