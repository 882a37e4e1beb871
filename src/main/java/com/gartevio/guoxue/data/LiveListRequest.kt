/*
 * Fetches the live schedule for one range ("upcoming", "past") and optional date.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class LiveListRequest(private val range: String, private val date: String?) : suspend () -> ApiResult<List<LiveScheduleItem>> {
    override suspend fun invoke() = LiveRepo.api.getSchedule(range, date)
}
