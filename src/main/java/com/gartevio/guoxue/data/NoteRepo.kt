/*
 * The notes service (NoteApi), created on first use; the note wrappers and screens call through
 * its api.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import okhttp3.MultipartBody
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object NoteRepo {
    val api: NoteApi by lazy { ApiClient2.create2(NoteApi::class.java) }

    /** 上传笔记图片，返回其路径。 */
    suspend fun uploadImageCoroutine(file: MultipartBody.Part): ApiResult<NoteImageUploaded> = safeCall { api.uploadNoteImage(file) }

    /** 新建（id 为空）或更新一条课时笔记。 */
    suspend fun createCoroutine(id: Int?, taskId: Int, planId: Int, content: String, atSec: Int, image: String? = null): ApiResult<Any> =
        safeCall { api.saveNote(id, taskId, planId, content, atSec, image) }

    /** 网络、解析异常转为 code=0 的失败结果；取消照常抛出。 */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(0, "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        ApiResult(0, "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult(0, "数据异常,请稍后重试")
    }
}

/** 笔记仓库的另一个名字。 */
typealias NoteRepository = NoteRepo
