/*
 * Sends one watch-time report that pairs the video id and seconds with the cached visitor id,
 * through OpenVideoRepo.safeCall.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.VisitorIdManager
import com.gartevio.guoxue.data.watchReportLambda

internal class StudyTimeSaver(
    private val id: Int,
    private val secs: Int,
) {
    suspend fun run() {
        val vid = VisitorIdManager.getCachedVisitorId()
        OpenVideoRepo.safeCall { watchReportLambda(id, vid, secs) }
    }
}
