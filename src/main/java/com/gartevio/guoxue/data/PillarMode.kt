/*
 * The column layouts of the pro chart: seven pillars (the three palaces in front of the four
 * pillars), or six with the jiaoyun (dayun) or the year column in front.
 */
package com.gartevio.guoxue.data

enum class PillarMode {
    SEVEN_PILLARS,
    SIX_WITH_JIAOYUN,
    SIX_WITH_YEAR,
}
