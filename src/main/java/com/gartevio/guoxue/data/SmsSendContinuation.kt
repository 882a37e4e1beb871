/*
 * Runs AuthRepo.api.sendSms for phone as a suspend block that the repository's safe-call wrappers
 * can run.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.AuthApi

class SmsSendContinuation(
    private val phone: String,
) : suspend () -> ApiResult<Unit> {
    override suspend fun invoke(): ApiResult<Unit> {
        val api: AuthApi = AuthRepo.api
        return api.sendSms(phone)
    }
}
