/*
 * Hands a section's course list and nav to CourseSection as one lazy list item, without filtering
 * or reordering it.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.ui.nav.NavActions

class SectionBody(val sec: HomeSection,  val nav: NavActions){
    @Composable
    operator fun LazyItemScope.invoke() {
        val list = sec.getList()
        CourseSection(
            courses = list,
            nav = nav
        )
    }

}
