/*
 * The shelf-click report of a live room: which item (res_type / res_id) was tapped in which room.
 * ShelfClickFetch is the call as a suspend callable for LiveRepo.safeCall / execute; ShelfClickReq
 * is the same report as a value for LiveRepo.shelfClick.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class ShelfClickFetch(
    private val roomId: Int,
    private val resType: String,
    private val resId: Int,
    @Suppress("UNUSED_PARAMETER") unused: Any? = null,
) : suspend () -> ApiResult<Unit?> {
    override suspend fun invoke(): ApiResult<Unit?> = LiveRepo.api.shelfClick(roomId, resType, resId, null)
}

data class ShelfClickReq(val roomId: Int, val resType: String, val resId: Int, val roomProductId: Int?)
