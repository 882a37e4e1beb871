/*
 * Sends at most the first 50 ids, comma-joined so that [3, 7] becomes "3,7", to ExamRepo's
 * redoQuestion.
 */
package com.gartevio.guoxue.data

suspend fun redoExamLambda(ids: List<Int>): Any? {
    val api = ExamRepo.api
    val joined = ids.take(50).joinToString(",")
    return api.redoQuestion(joined)
}
