/*
 * Fetches the room join info for a task through the live API.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun LiveRepo.room(taskId: Int): ApiResult<LiveRoom> = api.getRoom(taskId)
