package com.gartevio.guoxue.data

/** 礼物单项：webp/gif/png 为图片地址。 */
data class GiftItem(
    val id: Int = 0,
    val key: String = "",
    val name: String = "",
    val price_fen: Long = 0L,
    val ios_product_id: String = "",
    val webp: String = "",
    val gif: String = "",
    val png: String = "",
    val tier: Int = 1
) {
    fun id(): Int = id
    fun name(): String = name
    fun priceFen(): Long = price_fen
    /** 图标：png；动图：webp，其次 gif。 */
    fun icon(): String = png
    fun image(): String = webp.ifBlank { gif }
}
