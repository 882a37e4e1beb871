/*
 * Reports whether a tier string matches a member level.
 */
package com.gartevio.guoxue.ui.paipan

object MemberLevels {
    private val MEMBER_LEVELS = setOf("svip")

    fun isMemberLevel(tier: String?): Boolean {
        // Null gives false; case and surrounding spaces are ignored, so " SVIP " matches.
        val t = tier?.trim()?.lowercase() ?: return false
        return t in MEMBER_LEVELS
    }
}
