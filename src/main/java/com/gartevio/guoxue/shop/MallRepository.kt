/*
 * Wraps the mall cart calls for updating, removing and adding, so each goes through callWithRetry
 * and returns an ApiResult even when the request throws.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import kotlinx.coroutines.delay

class MallRepository {
    private val api = ApiClient2.create2(MallApi::class.java)

    suspend fun updateCartNum(cartId: Int, num: Int) = callWithRetry { api.cartUpdate(CartUpdateBody(cartId, num)) }

    suspend fun removeCart(cartIds: String) = callWithRetry { api.cartRemove(RemoveBody(cartIds)) }

    suspend fun addCart(hid: Int, modelId: Int, num: Int) = callWithRetry { api.cartAdd(CartAddBody(hid, modelId, num)) }

    // Two attempts; waits 500 ms after the first failure before retrying.
    suspend fun <T> callWithRetry(block: suspend () -> ApiResult<T>): ApiResult<T> {
        // Only thrown exceptions trigger the retry, and a failed ApiResult is returned as is. Two
        // throws in a row fall through to the fallback result with code -1 and null data.
        repeat(2) { retry ->
            try {
                return block()
            } catch (e: Exception) {
                if (retry == 0) delay(500)
            }
        }
        return ApiResult(-1, "网络异常,请稍后重试", null)
    }
}
