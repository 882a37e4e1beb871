/*
 * Loads the user's wrong-question records (Exam/wrongbook) when invoked; a null plan id asks for
 * the records of every plan.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class RecordQuery(private val planId: Int?, @Suppress("UNUSED_PARAMETER") unused: Any?) : suspend () -> ApiResult<List<WrongbookItem>> {
    override suspend fun invoke(): ApiResult<List<WrongbookItem>> = ExamRepo.api.getWrongBook(planId)
}
