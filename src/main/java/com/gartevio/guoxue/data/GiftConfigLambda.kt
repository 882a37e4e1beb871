/*
 * Passes scene before id to LiveRepo's API, the reverse of this function's parameter order.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/** 按 scene 和 id 拉取礼物配置 */
suspend fun giftConfigLambda(id: Int, scene: String): ApiResult<GiftConfigData> {
    return LiveRepo.api.getGiftConfig(scene, id)
}
