/*
 * Suspends, then returns SearchRepo.api.followTeacher's result for the id.
 */
package com.gartevio.guoxue.data

suspend fun teacherFollow(id: Int) = SearchRepo.api.followTeacher(id)
