/*
 * Exam and homework flows as Retrofit calls. An exam is started from a task_id, but its submit and
 * result calls are keyed by result_id. Homework start, submit and result all use task_id. Redo and
 * the wrong-answer book stand apart.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ExamAnswersBody
import com.gartevio.guoxue.data.ExamResultPayload
import com.gartevio.guoxue.data.ExamStartResult
import com.gartevio.guoxue.data.ExamSubmitResult
import com.gartevio.guoxue.data.HomeworkStartResult
import com.gartevio.guoxue.data.WrongbookItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ExamApi {

    @GET("Exam/start")
    suspend fun startExam(
        @Query("task_id") examTaskId: Int,
    ): ApiResult<ExamStartResult>

    /**
     * Answers go as a JSON body serialized by Gson, while result_id stays in the query string.
     */
    @POST("Exam/submit")
    suspend fun submitExam(
        @Query("result_id") resultId: Int,
        @Body body: ExamAnswersBody,
    ): ApiResult<ExamSubmitResult>

    @GET("Exam/result")
    suspend fun getExamResult(
        @Query("result_id") resultId: Int,
    ): ApiResult<ExamResultPayload>

    @GET("Exam/homeworkstart")
    suspend fun startHomework(
        @Query("task_id") homeworkTaskId: Int,
    ): ApiResult<HomeworkStartResult>

    @POST("Exam/homeworksubmit")
    suspend fun submitHomework(
        @Query("task_id") taskId: Int,
        @Body body: ExamAnswersBody,
    ): ApiResult<Any?>

    @GET("Exam/homeworkresult")
    suspend fun getHomeworkResult(
        @Query("task_id") homeworkTaskId: Int,
    ): ApiResult<ExamResultPayload>

    /**
     * A POST with only a query parameter and no body. question_id is a String here, though the
     * other ids are Int.
     */
    @POST("Exam/redo")
    suspend fun redoQuestion(
        @Query("question_id") questionId: String,
    ): ApiResult<ExamStartResult>

    /**
     * When planId is null, plan_id is left out of the query.
     */
    @GET("Exam/wrongbook")
    suspend fun getWrongBook(
        @Query("plan_id") planId: Int? = null,
    ): ApiResult<List<WrongbookItem>>
}
