/*
 * Sends the video id and the recommended course set id through the open-video repository's safe
 * call and discards the result.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OpenVideoRecommendCoroutine
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.OvVideoDetail

internal suspend fun playRecordSaver(detail: OvVideoDetail, rc: OvRecCourse) {
    OpenVideoRepo.safeCall(
        OpenVideoRecommendCoroutine(
            videoId = detail.id,
            recommendedCourseId = rc.courseSetId,
        ),
    )
}
