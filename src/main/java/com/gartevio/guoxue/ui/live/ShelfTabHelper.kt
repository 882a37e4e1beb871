/*
 * Chooses which shelf tab to show when the shelf opens.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.LiveShelf

/**
 * 确定展示的商品分类 tab，优先使用上次选择（仅当该分类有商品时生效）；
 * 否则依次取 课程(0) → 商品(1) 中第一个有商品的；都没有则取 2。
 */
object ShelfTabHelper {
    fun resolveShelfTab(shelf: LiveShelf, lastTab: Int?): Int {
        if (lastTab != null) {
            // Indexes other than 0, 1 and 2 count as empty and fall through. Example: lastTab 2
            // with no coupons, no courses and three goods gives 1.
            val count = when (lastTab) {
                0 -> shelf.course.size
                1 -> shelf.good.size
                2 -> shelf.coupon.size
                else -> 0
            }
            if (count > 0) return lastTab
        }
        return when {
            shelf.course.isNotEmpty() -> 0
            shelf.good.isNotEmpty() -> 1
            else -> 2
        }
    }
}
