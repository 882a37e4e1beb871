/*
 * Keeps order numbers in insertion order, so a repeated number is reported as new only the first
 * time.
 */
package com.gartevio.guoxue.data

/**
 * 支付幂等去重：按订单号维护最近见过的订单号集合（线程安全）。
 *
 * 超出容量时逐出最“老”的一笔。
 */
class OrderNoDeduper {
    private val cap = 1000
    private val seen = java.util.LinkedHashSet<String>()

    /** 返回 true = 新单号（未见过）；空白或已见过返回 false。*/
    @Synchronized
    fun addIfNew(orderNo: String): Boolean {
        if (orderNo.isBlank()) return false
        if (!seen.add(orderNo)) return false
        // Insertion order makes first() the oldest entry, so adding the 1001st number drops it and
        // keeps the size at 1000.
        if (seen.size > cap) seen.remove(seen.first()) // 逐出最早的一笔
        return true
    }
}
