/*
 * Sends a shelf-click report for a course item in a live room.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.CourseItem
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.ShelfClickReq

/** 上报直播间内的点击记录。 */
private suspend fun reportPlayLog(room: LiveOpenRoom, item: CourseItem) {
    // roomProductId is always null, so only the room id and the item's resType and resId are sent.
    LiveRepo.shelfClick(
        ShelfClickReq(
            roomId = room.roomId,
            resType = item.resType,
            resId = item.resId,
            roomProductId = null,
        )
    )
}
