/*
 * Models the three states of the 人元司令 slot. NoChart and Unavailable each return one fixed line
 * from the companion constants. Detail returns no lines, so a consumer has to match on Detail and
 * call formatDetail to show anything.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * The hint shown in place of the chart's 人元司令.
 */
sealed interface ChartHint {
    /** The user-visible lines of this hint. */
    val hintLines: List<String>

    companion object {
        const val NO_CHART_HINT = "先排一次盘，这里会显示本盘的人元司令。"
        const val UNAVAILABLE_HINT =
            "本盘没有回人元司令，可能是排盘接口还是旧版本，重排一次即可。"
    }

    /**
     * The 人元司令 of [monthZhi]; has no plain lines, consumers render
     * [formatDetail] instead.
     */
    data class Detail(
        val monthZhi: String,
        private val text: String,
        private val jieqi: String,
        private val elapsedDays: Int?,
        private val elapsedHours: Int?,
    ) : ChartHint {
        /** [text], followed by the time since [jieqi] when the elapsed days are known. */
        fun formatDetail(): String {
            // Example: text "X", jieqi "立春", 3 days and 5 hours give "X  立春 后 3 天 5 时". With null
            // hours the " 5 时" part is dropped, and an empty jieqi or null days returns text
            // alone.
            if (jieqi.isEmpty() || elapsedDays == null) return text
            val stamp = "  ${jieqi} 后 ${elapsedDays} 天" +
                (elapsedHours?.let { h -> " $h 时" } ?: "")
            return "${text}${stamp}"
        }
        override val hintLines: List<String> get() = emptyList()
    }

    /** No chart has been computed yet. */
    data object NoChart : ChartHint {
        override val hintLines: List<String> get() = listOf(NO_CHART_HINT)
    }

    /** The chart came back without 人元司令 data. */
    data object Unavailable : ChartHint {
        override val hintLines: List<String> get() = listOf(UNAVAILABLE_HINT)
    }
}
