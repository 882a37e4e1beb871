/*
 * Describes a watermark by its fields to show, position, opacity, speed and interval, plus
 * optional first delay, cycle and show times that stay null when unset.
 */
package com.gartevio.guoxue.data

/** 水印配置。 */
data class WatermarkConfig(
    val fields: List<String> = emptyList(),
    val position: String = "random",
    val opacity: Int = 32,
    val speed: String = "mid",
    val interval_sec: Int = 8,
    val first_delay_sec: Int? = null,
    val cycle_sec: Int? = null,
    val show_sec: Int? = null,
) {
    /** The same values as the fields above, under the names the learn page reads. */
    val alphaPercent: Int get() = opacity
    val intervalSeconds: Int get() = interval_sec
    val firstDelaySec: Int? get() = first_delay_sec
    val cycleSec: Int? get() = cycle_sec
    val showSec: Int? get() = show_sec

    companion object {
        private val DEFAULT = WatermarkConfig(fields = listOf("nickname", "phone4", "time"))
    }
}
