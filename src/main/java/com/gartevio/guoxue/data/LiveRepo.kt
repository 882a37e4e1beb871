/*
 * Wraps network calls so that failures come back as result objects while cancellation still
 * propagates; getLiveDetail keeps one volatile cached result.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.LiveApi
import java.io.IOException
import java.util.concurrent.CancellationException

object LiveRepo {

    val api: LiveApi by lazy { ApiClient2.create2(LiveApi::class.java) }

    /** 上次成功拉取的时间戳 (ms) 与对应结果 */
    @Volatile private var emojiCache: kotlin.Pair<Long, EmojiPacksData>? = null

    suspend fun claimCoupon(roomId: Int, couponId: Int): ApiResult<Any?> = try {
        api.claimCoupon(roomId, couponId)
    } catch (e: CancellationException) { throw e }
    catch (e: Exception) {
        ApiResult(-1, "")
    }

    suspend fun getLiveDetail(id: Long): ApiResult<EmojiPacksData> {

        val cached = emojiCache

        // The cache is hit when id minus the stored first value is under 600000. For example, a
        // stored value of 1000 with id 500000 gives 499000, so the cached data returns with code
        // 1.
        if (cached != null && id - cached.first < 10 * 60 * 1000) {
            return ApiResult(code = 1, data = cached.second)
        }

        val result = safeCall {
            api.emojiPacks()
        }

        val data = result.data
        if (result.isSuccess && data != null) {
            // Only successful non-null data replaces the cache, so failed calls keep the older
            // entry.
            emojiCache = id to data
        }
        return result
    }

    /** The same call under the name the room and gift callers use. */
    suspend fun <T> request(block: suspend () -> ApiResult<T>): ApiResult<T> = safeCall(block)

    suspend fun <T> execute(block: suspend () -> ApiResult<T>): ApiResult<T> = safeCall(block)

    suspend fun <T> list(block: suspend () -> ApiResult<T>): ApiResult<T> = safeCall(block)

    /** 课时直播开播提醒：预约 / 取消；成功时无微信提醒信息可带回。 */
    suspend fun subscribe(taskId: Int, subscribe: Boolean): ApiResult<WxRemindInfo?> = safeCall {
        val res = api.subscribeTask(taskId, if (subscribe) "sub" else "cancel")
        ApiResult<WxRemindInfo?>(res.code, res.msg)
    }

    suspend fun shelfClick(req: ShelfClickReq): ApiResult<Unit?> =
        safeCall { api.shelfClick(req.roomId, req.resType, req.resId, req.roomProductId) }

    suspend fun fetchLive(id: Long): ApiResult<EmojiPacksData> = getLiveDetail(id)

    suspend fun fetchRoom(taskId: Int): ApiResult<LiveRoom> = api.getRoom(taskId)

    suspend fun request(req: RoomRequest): ApiResult<LiveRoom> = safeCall { api.getRoom(req.taskId) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            block()
        } catch (e: retrofit2.HttpException) {
            ApiResult(code = 0, msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(code = 0, msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            ApiResult(code = 0, msg = "数据异常,请稍后重试")
        }
}
