/*
 * Clears the user's learning history (Study/historyClear) when invoked.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class StudyRequest : suspend () -> ApiResult<Unit> {
    override suspend fun invoke(): ApiResult<Unit> = StudyRepo.api.clearHistory()
}
