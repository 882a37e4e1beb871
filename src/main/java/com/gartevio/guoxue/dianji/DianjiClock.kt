package com.gartevio.guoxue.dianji

/** 典籍模块的时间来源：now 为秒，nowMillis 为毫秒。 */
object DianjiClock {
    fun now(): Long = System.currentTimeMillis() / 1000
    fun nowMillis(): Long = System.currentTimeMillis()
}
