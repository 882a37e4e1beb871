package com.gartevio.guoxue.data

/**
 * Sends a Wecom claim through CsRepo's API with the fixed "gx" first; classroomId may be null.
 */
suspend fun wecomClaimCoroutine(source: String, convId: Long, classroomId: Int?) = CsRepo.api.claimWecom("gx", source, convId, classroomId)
