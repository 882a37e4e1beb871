/*
 * Retrofit service for the classics reader. GET endpoints fetch categories, books, pages, pieces,
 * dictionaries, tags, marks, notes, search results and reading progress, and form-encoded POSTs
 * toggle marks, save or delete notes, save progress and record offline actions. Every call is a
 * suspend function whose reply is wrapped in `ApiResult`.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.data.ClassicsPieceData
import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DianjiApi {

    @GET("dianji/cates")
    suspend fun getCategories(): ApiResult<CategoryListData>

    /**
     * Retrofit leaves out a `null` query value, so passing a null `catId` sends no `cate`
     * parameter.
     */
    @GET("dianji/list")
    suspend fun listDianji(
        @Query("cate") catId: Int?,
        @Query("kw") keyword: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResult<BookListData>

    @GET("dianji/detail")
    suspend fun getDianjiDetail(@Query("id") id: Int): ApiResult<BookDetailData>

    @GET("dianji/page")
    suspend fun getPage(@Query("book") book: Int, @Query("page_no") pageNo: Int): ApiResult<PageImage>

    @GET("dianji/piece")
    suspend fun getPieceById(@Query("id") pieceId: Int): ApiResult<ClassicsPieceData>

    @GET("dianji/dict")
    suspend fun getDict(@Query("book") bookId: Int?): ApiResult<DictData>

    @GET("reading/tags")
    suspend fun getTags(): ApiResult<DjTagsData>

    /**
     * The `piece` parameter carries either a piece id or a volume id.
     */
    @GET("reading/marks/page")
    suspend fun getMarksByPage(
        @Query("book") bookId: Int,
        @Query("piece") pieceOrVolumeId: Int,
    ): ApiResult<DjPageMarksData>

    @FormUrlEncoded
    @POST("reading/mark/toggle")
    suspend fun toggleMark(
        @Field("type") type: String,
        @Field("book_id") bookId: Int,
        @Field("volume_id") volumeId: Int,
        @Field("piece_id") pieceId: Int,
        @Field("seg_id") segId: String,
        @Field("start") start: Int,
        @Field("end") end: Int,
        @Field("quote") quote: String,
        @Field("source_label") sourceLabel: String,
    ): ApiResult<DjMarkToggleData>

    @GET("reading/note/list")
    suspend fun getNoteList(
        @Query("book") bookId: Int?,
        @Query("piece") pieceId: Int?,
        @Query("tag") tag: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResult<NotePage>

    /**
     * Create and update share this endpoint; the `id` field decides which record is written.
     */
    @FormUrlEncoded
    @POST("reading/note/save")
    suspend fun saveNote(
        @Field("id") id: Int,
        @Field("book_id") bookId: Int,
        @Field("volume_id") volumeId: Int,
        @Field("piece_id") pieceId: Int,
        @Field("seg_id") segId: String,
        @Field("start") start: Int,
        @Field("end") end: Int,
        @Field("quote") quote: String,
        @Field("text") text: String,
        @Field("tags") tags: String,
        @Field("source_label") sourceLabel: String,
    ): ApiResult<Any>

    @FormUrlEncoded
    @POST("reading/note/delete")
    suspend fun deleteNote(@Field("id") id: Int): ApiResult<Unit>

    @GET("dianji/search")
    suspend fun searchDianji(
        @Query("kw") keyword: String,
        @Query("scope") scope: String,
        @Query("book") bookId: Int?,
        @Query("volume") volumeId: Int?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResult<DjSearchData>

    /**
     * Uses the same path as `getPieceById`, but also sends `book` and decodes the reply as
     * `DjPieceData`.
     */
    @GET("dianji/piece")
    suspend fun getPiece(@Query("book") book: Int, @Query("id") id: Int): ApiResult<DjPieceData>

    @GET("reading/progress")
    suspend fun getReadingProgress(@Query("book") bookId: Int): ApiResult<DjProgressData>

    @GET("reading/progress/list")
    suspend fun getProgressList(@Query("limit") limit: Int): ApiResult<DjProgressListData>

    @GET("reading/study/summary")
    suspend fun getStudySummary(): ApiResult<DjStudySummary>

    /**
     * `updated_at` is sent as a `Long` timestamp together with the segment offset and a percent.
     */
    @FormUrlEncoded
    @POST("reading/progress/save")
    suspend fun saveReadingProgress(
        @Field("book_id") bookId: Int,
        @Field("volume_id") volumeId: Int,
        @Field("piece_id") pieceId: Int,
        @Field("seg_id") segId: String,
        @Field("seg_offset") segOffset: Int,
        @Field("percent") percent: Int,
        @Field("updated_at") updatedAt: Long,
    ): ApiResult<DjProgressData>

    /**
     * `since` is sent as a string and limits the result to changes after it.
     */
    @GET("dianji/offline")
    suspend fun getOfflinePieces(
        @Query("book") bookId: Int,
        @Query("since") since: String,
    ): ApiResult<OfflineData>

    @FormUrlEncoded
    @POST("reading/offlineMark")
    suspend fun saveOfflineMark(
        @Field("book_id") bookId: Int,
        @Field("act") actType: String,
        @Field("size") sizeBytes: Long,
    ): ApiResult<Any>
}
