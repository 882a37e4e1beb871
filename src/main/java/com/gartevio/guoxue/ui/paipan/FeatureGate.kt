/*
 * SVIP gate of the paipan features: a feature is locked unless the member level is SVIP
 * (MemberLevels). The pro chart tab and AI birth recognition go through it.
 */
package com.gartevio.guoxue.ui.paipan

object FeatureGate {
    enum class Feature {
        PRO_TAB, AI;

        /** Each gated feature is part of this build. */
        fun isAllowed(): Boolean = true
    }

    /** True when [level] (MineCache's member level) does not open [feature]. */
    @JvmStatic
    fun isLocked(feature: Feature, level: String?): Boolean = feature.isAllowed() && !MemberLevels.isMemberLevel(level)
}
