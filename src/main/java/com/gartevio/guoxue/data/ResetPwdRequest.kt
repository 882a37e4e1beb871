/*
 * Runs AuthRepo.api.resetPwd for the reset-password form as a suspend block that the repository's
 * safe-call wrapper can run.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class ResetPwdRequest(
    private val phone: String,
    private val code: String,
    private val newPassword: String,
) : suspend () -> ApiResult<Unit> {
    override suspend fun invoke(): ApiResult<Unit> = AuthRepo.api.resetPwd(phone, code, newPassword)
}
