/*
 * Sends one shelf-click report for a room and item through LiveRepo.safeCall, built from the
 * item's resType and resId.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.CourseItem as LiveShelfItem
import com.gartevio.guoxue.data.ShelfClickFetch

internal class ReportItemSuspend(
        private val roomId: Int,
        private val item: LiveShelfItem) {
    suspend fun reportItem() {
        LiveRepo.safeCall( ShelfClickFetch(roomId, item.resType, item.resId))
    }
}
