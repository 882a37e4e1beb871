package com.gartevio.guoxue.data

/**
 * 开始答题
 */
suspend fun examStart(taskId: Int) =
    com.gartevio.guoxue.data.ExamRepo.api.startExam(taskId)
