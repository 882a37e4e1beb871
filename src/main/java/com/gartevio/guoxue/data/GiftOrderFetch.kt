package com.gartevio.guoxue.data

/**
 * 建礼物订单。[scene] 场景；[id] 场景对应的 id；[giftId] 礼物 id；[channel] 支付渠道；数量固定 1。
 */
suspend fun giftOrderFetch(scene: String, id: Int, giftId: Int, channel: String) =
    LiveRepo.api.createGiftOrder(scene, id, giftId, channel, 1)
