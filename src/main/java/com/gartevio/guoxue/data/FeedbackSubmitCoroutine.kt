/*
 * Submits one feedback entry (text, kind, device, app version, optional attachment list) through
 * ApiRepo2's feedback service, as a block for ApiRepo2.safeApiCall.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class FeedbackSubmitCoroutine(
    private val content: String,
    private val type: String,
    private val device: String,
    private val app_version: String,
    private val attachments: String?,
) : suspend () -> ApiResult<Any?> {
    override suspend fun invoke(): ApiResult<Any?> =
        ApiRepo2.api.submitFeedback(content, type, device, app_version, attachments)
}
