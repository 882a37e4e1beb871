/*
 * Passes the task id, type, position and duration straight to StudyRepo's reportProgress and
 * returns its result.
 */
package com.gartevio.guoxue.data

suspend fun reportStudyProgress(taskId: Int, type: String, position: Long, duration: Int) =
    StudyRepo.api.reportProgress(taskId, type, position, duration)
