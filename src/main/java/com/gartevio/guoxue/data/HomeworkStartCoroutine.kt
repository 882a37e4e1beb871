package com.gartevio.guoxue.data

/**
 * Starts the homework for the given task id through the exam API.
 */
suspend fun homeworkStartCoroutine(taskId: Int) = ExamRepo.api.startHomework(taskId)
