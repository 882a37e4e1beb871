/*
 * Holds the shop API, obtained once from ApiProvider when the repository is built, and runs every
 * request, such as category listing, through call.
 */
package com.gartevio.guoxue.shop

import kotlinx.coroutines.delay

/**
 * 拉取封装：失败重试1次，仍失败则统一返回友好提示。
 */
class ShopRepository {
    private val api: ShopApi = ApiProvider.getShopApi()

    internal suspend fun category(
        cat: Int, sub: Int?, priceId: Int?, sort: String?, page: Int, pageSize: Int
    ): ShopResult<ShopListResp?> = call { api.getCategory(cat, sub, priceId, sort, page, pageSize) }

    internal suspend fun <T> call(block: suspend () -> ShopResult<T>): ShopResult<T> {
        repeat(2) { i ->
            try {
                return block()
            } catch (e: Exception) {
                // Only the first failure waits 500 ms; a second exception skips the wait and ends
                // the loop.
                if (i == 0) delay(500)
            }
        }
        // Code -1 with a null payload marks this fallback, so an Exception thrown by block never
        // reaches the caller.
        return ShopResult(-1, "error", "网络异常,请稍后重试", null)
    }
}
