/*
 * Renders one course as a CourseInfoRow whose click sends the prebuilt CourseDetail destination to
 * onSelect. The item c is only displayed.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseInfoRow
import com.gartevio.guoxue.ui.nav.NavDestination

@Composable
private fun CourseItemClick(c: CourseListItem, onSelect: (NavDestination) -> Unit, route: NavDestination.CourseDetail) {
    CourseInfoRow(c) { onSelect(route) }
}
