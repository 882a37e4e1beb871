package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.Resp

/** 按 range 拉取课表。 */
suspend fun LiveRepo.scheduleContinuation(range: String): Resp<List<LiveScheduleItem>> =
    api.getSchedule(range, null)
