/*
 * Models what a true-solar-time detail panel can show. Three objects cover a missing place, an
 * unknown hour and no chart. Detail carries preformatted strings plus two flags, and the fixed
 * texts are derived from those flags.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Immutable

@Immutable
sealed interface ChartState {
        data object NoPlace : ChartState
        data object HourUnknown : ChartState
        data object NoChart : ChartState
        @Immutable
        data class Detail(
            val place: String,
            val civilTime: String,
            val lngCorrection: String,
            val eot: String,
            val trueSolarTime: String,
            val provinceFallback: Boolean,
            val applied: Boolean,
        ) : ChartState {
            /**
             * When applied is false, notes holds the single NOT_APPLIED_NOTE line and
             * notAppliedSub is filled. When applied is true, both are empty.
             */
            val notes: List<String> get() = if (applied) emptyList() else listOf(NOT_APPLIED_NOTE)
            /**
             * When provinceFallback is false, the result is an empty string, never null.
             */
            val fallbackSub: String get() = if (provinceFallback) FALLBACK_SUB else ""
            val notAppliedSub: String get() = if (applied) "" else NOT_APPLIED_SUB
        }
        companion object {
            const val NOT_APPLIED_NOTE = "本盘未启用真太阳时校正，四柱按民用时间排；下列为启用后的取值。"
            const val FALLBACK_SUB = "市未命中，按省会计算，与实际出生地可能差几分钟"
            const val NOT_APPLIED_SUB = "本盘未按它排"
            const val DASH = "—"
        }
}
