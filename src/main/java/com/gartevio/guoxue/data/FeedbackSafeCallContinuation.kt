/*
 * Runs a suspending block and turns any thrown Exception other than cancellation into a failed Result.
 */
package com.gartevio.guoxue.data

import kotlin.coroutines.cancellation.CancellationException

/** 意见反馈 */
object FeedbackRepo {

    /** 执行 [block]，异常转为失败结果 */
    suspend fun <T> safeCall(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
