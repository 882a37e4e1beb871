/*
 * Keeps a count per key so that each arm permits exactly one later consume.
 */
package com.gartevio.guoxue.track

/** 按 key 计数的标记：arm 增加一次，consume 消费一次。 */
class KeyCounter {
    private val armed = HashMap<String?, Int>()

    @Synchronized
    fun arm(key: String?) {
        armed[key] = (armed[key] ?: 0) + 1
    }

    /** 若存在标记则消费一次并返回 true，否则返回 false。 */
    @Synchronized
    fun consume(key: String): Boolean {
        val current = armed[key] ?: return false
        // Removing the entry at one keeps the map free of zero counts.
        if (current <= 1) {
            armed.remove(key)
        } else {
            armed[key] = current - 1
        }
        return true
    }
}
