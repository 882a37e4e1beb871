/*
 * Renders one catalogue course as a CourseCard, binding the course to the consult callback and the
 * given route to the select callback.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.classroom.CourseCard
import com.gartevio.guoxue.ui.nav.NavDestination

@androidx.compose.runtime.Composable
fun ConsultCardContent(
    course: ClassroomCatalogItem,
    onConsult: (ClassroomCatalogItem) -> Unit,
    onSelect: (NavDestination) -> Unit,
    route: NavDestination.ClassPublic,
) {
    CourseCard(course, onConsult = { onConsult(course) }, onClick = { onSelect(route) })
}
