/*
 * Suspend wrapper that forwards the phone, SMS code and client string to AuthRepo.api.smsLogin and
 * returns its login result.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class AuthRepoSmsLoginCoroutine(
    private val phone: String,
    private val code: String,
    private val client: String
) : suspend () -> ApiResult<LoginResponse> {
    override suspend fun invoke(): ApiResult<LoginResponse> = AuthRepo.api.smsLogin(phone, code, client)
}
