/*
 * Holds an immutable snapshot of read-aloud progress in which index is zero-based. The computed
 * properties turn it into one-based display values.
 */
package com.gartevio.guoxue.dianji

data class DjSpeakState(
    val ready: Boolean = false,
    val playing: Boolean = false,
    val index: Int = 0,
    val total: Int = 0,
    val segId: String = "",
    val range: IntRange? = null,
    val nowText: String = "",
    val rate: Float = 1.0f,
    val sleepMinutes: Int = 0,
    val screenOffReading: Boolean = true,
    val volumeLabel: String = "",
    val pageNo: Int = 0,
    val error: String = "",
) {
    val isPlaying: Boolean get() = playing
    val isSpeaking: Boolean get() = playing
    /** The engine's message; blank while reading goes well. */
    val text: String get() = error
    /** A message (the engine's error) shown in place of the current sentence. */
    val bgReading: String get() = error
    /**
     * For example, index 4 with total 10 gives 0.5. A total of 0 gives 0 instead of dividing by
     * zero.
     */
    val progress: Float get() = if (total <= 0) 0f else (index + 1f) / total
    val positionLabel: String get() = if (total > 0) "${index + 1} / $total 句" else ""
    /**
     * Only non-blank parts are joined, so page 0, total 0 or an empty volumeLabel are left out,
     * and if all three are missing the result is an empty string.
     */
    val detailText: String get() = listOf(volumeLabel, pageNo.let { if (it > 0) "页 $it" else "" }, if (total > 0) "第 ${index + 1} 句" else "").filter { it.isNotBlank() }.joinToString(" · ")
}
