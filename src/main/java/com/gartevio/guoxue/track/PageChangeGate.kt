/*
 * Lets a page through only when it differs from the previous one.
 */
package com.gartevio.guoxue.track

/** 仅当页面标识变化时返回 true（避免重复页面上报）。 */
class PageChangeGate {
    @Volatile
    private var last: String? = null

    @Synchronized
    fun recordPage(page: String): Boolean {
        if (page == last) return false
        last = page
        return true
    }
}
