/*
 * Remembers every order key for the lifetime of the process.
 */
package com.gartevio.guoxue.track

/** 进程内订单去重：同一订单 key 只在第一次时返回 true，空白 key 返回 false。 */
class OrderDeduper {
    private val seen = HashSet<String>()

    @Synchronized
    fun markFirstSeen(orderKey: String): Boolean {
        if (orderKey.isBlank()) return false
        // HashSet.add returns false for repeats, and the set never shrinks.
        return seen.add(orderKey)
    }
}
