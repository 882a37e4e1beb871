/*
 * When invoked, sends a ShelfClickFetch for the room and course item p through LiveRepo, with the
 * last argument always null.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.CourseItem
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.ShelfClickFetch

class ReportRoomProgressSuspend(
    private val roomId: Int,
    private val p: CourseItem,
) {
    suspend operator fun invoke() {
        LiveRepo.execute(ShelfClickFetch(roomId, p.resType, p.resId, null))
    }
}
