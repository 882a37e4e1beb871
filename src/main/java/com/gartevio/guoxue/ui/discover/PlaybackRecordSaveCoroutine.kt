/*
 * Coroutine block that records a recommended-course click through OpenVideoRepo.safeCall, with
 * the video detail's id and the course's courseSetId.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class PlaybackRecordSaveCoroutine(
    private val d: OvVideoDetail,
    private val rc: OvRecCourse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        OpenVideoRepo.safeCall { ApiClient.api.recordRecommendClick(d.id, rc.courseSetId) }
    }
}
