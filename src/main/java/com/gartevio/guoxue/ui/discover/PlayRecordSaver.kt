/*
 * Sends the video id and the recommended course set id through the open-video repository's safe
 * call and discards the result.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.net.ApiClient

internal suspend fun playRecordSaver(detail: OvVideoDetail, rc: OvRecCourse) {
    OpenVideoRepo.safeCall {
        ApiClient.api.recordRecommendClick(
            id = detail.id,
            courseSetId = rc.courseSetId,
        )
    }
}
