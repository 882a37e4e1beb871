/*
 * Wraps the classroom's course list in a titled section as a single LazyColumn item.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Course section titled "班级课程".
 */
@Composable
fun LazyItemScope.ClassCourseItem(detail: ClassroomDetail, scale: DensityScale, nav: NavActions) {
    SectionCard("班级课程") {
        ClassCourseList(detail, scale, nav)
    }
}
