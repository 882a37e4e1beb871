/*
 * Binds one course-detail destination into a no-argument click handler that passes it to the
 * selection callback when invoked.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.nav.NavDestination
import kotlin.jvm.functions.Function0

class RouteClickAction(
    private val onSelect: kotlin.jvm.functions.Function1<NavDestination, kotlin.Unit>,
    private val route: NavDestination.CourseDetail,
) : Function0<kotlin.Unit> {

    @Override
    override fun invoke() {
        onSelect.invoke(route)
    }
}
