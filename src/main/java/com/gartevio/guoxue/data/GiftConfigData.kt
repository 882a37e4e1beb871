/*
 * The gift config counts as available only when enabled is 1 and there is at least one gift.
 * findGift returns the first gift whose id matches.
 */
package com.gartevio.guoxue.data

data class GiftConfigData(
    val enabled: Int = 0,
    val gifts: List<GiftItem> = emptyList(),
    val limits: GiftLimits = GiftLimits(),
    val notice: String = "",
) {
    val isAvailable: Boolean get() = enabled == 1 && gifts.isNotEmpty()
    fun findGift(id: Int): GiftItem? = gifts.firstOrNull { it.id == id }
    fun enabled(): Boolean = isAvailable
    fun list(): List<GiftItem> = gifts
    fun text(): String = notice
}

/** The live room's name for the gift config. */
typealias GiftConfig = GiftConfigData
