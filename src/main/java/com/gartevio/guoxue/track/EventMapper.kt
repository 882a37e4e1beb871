/*
 * Turns navigation destinations into tracking event names and parameters.
 */
package com.gartevio.guoxue.track

import com.gartevio.guoxue.ui.nav.NavDestination

object EventMapper {
    data class Ev(val name: String, val params: Map<String, String>)

    /**
     * Only course and live-room destinations produce events, with trial written as "1" or "0"; all
     * others return null.
     */
    fun toEvent(r: NavDestination, trial: Boolean): Ev? = when (r) {
        is NavDestination.CourseDetail -> Ev(
            "course_view",
            mapOf("course_id" to r.id, "trial" to if (trial) "1" else "0")
        )
        is NavDestination.LiveRoom -> Ev(
            "live_enter",
            mapOf("live_id" to r.id.toString())
        )
        else -> null
    }
}
