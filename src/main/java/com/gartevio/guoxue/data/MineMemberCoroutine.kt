package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/** Loads the signed-in user's membership (Member/mine) as a block for MemberRepo.safeCall. */
class MineMemberCoroutine : suspend () -> ApiResult<MemberMine> {
    override suspend fun invoke(): ApiResult<MemberMine> = MemberRepo.api.getMine()
}
