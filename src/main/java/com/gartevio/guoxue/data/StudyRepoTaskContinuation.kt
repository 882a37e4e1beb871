package com.gartevio.guoxue.data

/** 按任务 id 取任务详情。 */
internal suspend fun studyTask(taskId: Int) = StudyRepo.api.getTask(taskId)
