/*
 * Draws one classroom row of a lazy list by handing items[index], the navigation actions and the
 * Android context to CourseItem. Unlike the course and lesson rows, it builds no click action
 * here.
 */
package com.gartevio.guoxue.ui.study

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.ui.nav.NavActions

class StudyItemContent(private val items: List<ClassroomItem>, private val nav: NavActions, private val context: Context) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        CourseItem(items[index], nav, context)
    }
}
