/*
 * Fetches the classrooms data through ClassRepo's API and returns the result unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun mine(): ApiResult<List<ClassroomItem>> = ClassRepo.api.getMyClassrooms()
