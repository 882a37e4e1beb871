/*
 * Suspends while ExamRepo.api.getHomeworkResult fetches the result for the given taskId.
 */
package com.gartevio.guoxue.data

suspend fun homeworkResult(taskId: Int) = ExamRepo.api
    .getHomeworkResult(taskId)
