/*
 * Suspend wrapper that forwards the phone, SMS code and client string to AuthRepo.api.smsLogin and
 * returns its login result.
 */
package com.gartevio.guoxue.data

class AuthRepoSmsLoginCoroutine(
    private val phone: String,
    private val code: String,
    private val client: String
) : suspend () -> ApiResult<LoginData> {
    override suspend fun invoke(): ApiResult<LoginData> = AuthRepo.api.smsLogin(phone, code, client)
}
