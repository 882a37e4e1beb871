/*
 * Coroutine block that passes an OpenVideoRecommendCoroutine to OpenVideoRepo.safeCall. The
 * coroutine is built from the video detail's id, the course's courseSetId and a null third
 * argument.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OpenVideoRecommendCoroutine
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.OvVideoDetail
import kotlinx.coroutines.CoroutineScope

class PlaybackRecordSaveCoroutine(
    private val d: OvVideoDetail,
    private val rc: OvRecCourse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        OpenVideoRepo.safeCall(OpenVideoRecommendCoroutine(d.id, rc.courseSetId, null))
    }
}
