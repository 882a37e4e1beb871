/*
 * Runs a suspending request and converts every failure except cancellation into a Resp with code 0
 * and a fixed user message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.Resp
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

// 统一的请求执行器:
//  - 请求结果原样返回;HttpException → "网络异常(code),请稍后重试";
//    IOException → "网络连接失败,请检查网络后重试";其余异常 → "数据异常,请稍后重试"。
//  - CancellationException 绝不能吞掉,必须原样 rethrow。
object SafeApiCall2 {
    val api: TeacherApi by lazy { ApiClient2.create2(TeacherApi::class.java) }

    suspend fun <R> execute(block: suspend () -> Resp<R>): Resp<R> = try {
        block()
    } catch (e: HttpException) {
        Resp(0, "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        Resp(0, "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        // Must stay above the generic Exception branch, or cancellation would turn into an error
        // Resp instead of stopping the coroutine.
        throw e
    } catch (e: Exception) {
        Resp(0, "数据异常,请稍后重试")
    }

}
