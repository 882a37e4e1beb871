/*
 * Exposes the Q&A calls and routes them through requestSafely, so HTTP, network and other
 * failures return as an ApiResult with code 0 instead of throwing. queryList posts a new question
 * under a study plan or a course.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.QaApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * 问答接口外层:统一异常转换
 */
object RemoteRequestHelper {

    /**
     * Built on first use, so ServiceFactoryTask runs only when a query needs it.
     */
    val api: QaApi by lazy {
        ApiClient2.create2(QaApi::class.java)
    }

    /** 新建提问：挂在学习计划或课程下 **/
    suspend fun queryList(planId: Int? = null, setId: Int? = null, title: String, content: String = ""): ApiResult<QaThread> = requestSafely { api.createQa(planId, setId, title, content) }

    /**
     * 把 HTTP、网络及其他异常转换为失败结果;取消异常照常抛出
     */
    suspend fun <T> requestSafely(call: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            call()
        } catch (e: HttpException) {
            ApiResult(code = 0, msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(code = 0, msg = "网络连接失败,请检查网络后重试")
        }catch  (e: CancellationException) {
            // 协程取消须继续向上抛出,不能转换为失败结果
            throw e
        }
        catch (e: Exception) {
            ApiResult(code = 0, msg = "数据异常,请稍后重试")
        }
    }
}

/** The name the request wrappers use for this repository. */
typealias QaRepo = RemoteRequestHelper
