/*
 * The gift config call for one scene ("task" or "open") and its id, as a suspend callable that
 * LiveRepo.request runs. The third argument is a caller's leftover slot and is not used.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class GiftConfigRequest(private val id: Int, private val scene: String, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend () -> ApiResult<GiftConfigData> {
    override suspend fun invoke(): ApiResult<GiftConfigData> = giftConfigLambda(id, scene)
}
