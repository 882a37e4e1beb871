package com.gartevio.guoxue.dianji

/** 典籍模块的时间来源（秒）。 */
object DianjiClock {
    fun now(): Long = System.currentTimeMillis() / 1000
}
