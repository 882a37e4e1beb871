/*
 * Declares the note endpoints as suspend Retrofit methods; each call runs its HTTP request and
 * returns the decoded body wrapped in ApiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 笔记接口。
 *   POST Note/save        保存笔记
 *   GET  Note/list        按 plan_id 拉笔记列表（分页）
 *   POST Note/delete      删除
 *   POST Note/uploadImage 上传笔记图片（multipart）
 */
interface NoteApi {

    /**
     * Retrofit leaves out any field passed as null, so one call can send only the fields that a
     * given save needs.
     */
    @FormUrlEncoded
    @POST("Note/save")
    suspend fun saveNote(
        @Field("id") id: Int? = null,
        @Field("task_id") taskId: Int? = null,
        @Field("plan_id") planId: Int? = null,
        @Field("content") content: String? = null,
        @Field("at_sec") atSec: Int? = null,
        @Field("image") image: String? = null,
    ): ApiResult<Any>

    /**
     * Null query values are left out of the URL, so the paging arguments can be omitted.
     */
    @GET("Note/list")
    suspend fun listNotes(
        @Query("plan_id") planId: Int? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
    ): ApiResult<NotePage>

    @FormUrlEncoded
    @POST("Note/delete")
    suspend fun deleteNote(
        @Field("id") id: Int,
    ): ApiResult<Unit>

    /**
     * The caller builds the MultipartBody.Part, so the part's name and content type come from that
     * part, not from the annotation.
     */
    @Multipart
    @POST("Note/uploadImage")
    suspend fun uploadNoteImage(@Part file: MultipartBody.Part): ApiResult<NoteImageUploaded>
}
