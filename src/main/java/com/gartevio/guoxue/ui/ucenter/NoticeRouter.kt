/*
 * Maps a notice to the action a tap should trigger, based on its kind and target id or url.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.ui.nav.NavDestination.CourseDetail
import com.gartevio.guoxue.ui.nav.NavDestination.FreePlay
import com.gartevio.guoxue.ui.nav.NavDestination.LiveRoom
import com.gartevio.guoxue.ui.ucenter.NoticeAction.None
import com.gartevio.guoxue.ui.ucenter.NoticeAction.OpenUrl
import com.gartevio.guoxue.ui.ucenter.NoticeAction.Route

/**
 * Unknown kinds, non-positive target ids and blank urls all yield None; for example, kind "live"
 * gives None with targetId 0 and Route(LiveRoom(42)) with targetId 42.
 */
fun resolveAction(item: Notice): NoticeAction = when (item.kind) {
    "course" -> if (item.targetId > 0) Route(CourseDetail(item.targetId.toString(), openCatalog = false)) else None
    "live" -> if (item.targetId > 0) Route(LiveRoom(item.targetId)) else None
    "openvideo" -> if (item.targetId > 0) Route(FreePlay(item.targetId)) else None
    "web" -> if (item.url.isNotBlank()) OpenUrl(item.url) else None
    else -> None
}

/** Returns the CourseDetail destination if [item] resolves to a course-detail jump, else null. */
fun courseRouteOf(item: Notice): CourseDetail? {
    val action = resolveAction(item)
    // Both safe casts give null for None, OpenUrl, or a route to any destination other than a
    // course.
    return (action as? Route)?.route as? CourseDetail
}
