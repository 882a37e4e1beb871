/*
 * Wraps a single shelf-click report in a suspend call so that callers can launch it from a
 * coroutine.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.CourseItem as LiveShelfItem
import com.gartevio.guoxue.data.ShelfClickFetch

/**
 * Reports a click on a shelf item of the room through LiveRepo.
 * 通过 LiveRepo 上报直播间货架条目的点击。
 */
class SubmitRoomItemJob(
    private val roomId: Int,
    private val item: LiveShelfItem,
) {
    suspend fun run() {
        // roomId, resType and resId identify the clicked item for LiveRepo.safeCall.
        LiveRepo.safeCall(ShelfClickFetch(roomId, item.resType, item.resId, null))
    }
}
