/*
 * Suspends, then returns ExamRepo.api.getExamResult's result for resultId.
 */
package com.gartevio.guoxue.data

suspend fun examResult(resultId: Int) = ExamRepo.api.getExamResult(resultId)
