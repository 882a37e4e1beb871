/*
 * Submits answers for taskId, passing them through ExamRepo.normalizeAnswers before wrapping them
 * in ExamAnswersBody.
 */
package com.gartevio.guoxue.data

suspend fun HomeworkSubmitSuspend(taskId: Int, answers: Map<Int, Any>) =
  ExamRepo.api.submitHomework(taskId, ExamAnswersBody(ExamRepo.buildAnswerPayload(answers)))
