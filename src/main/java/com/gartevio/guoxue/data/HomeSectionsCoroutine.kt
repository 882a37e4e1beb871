/*
 * Lets the home-sections request run wherever a suspend block returning its ApiResult is expected.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// Suspend block that loads the home sections through the course API.
internal class HomeSectionsCoroutine : suspend () -> ApiResult<HomeSectionsData> {
  override suspend fun invoke(): ApiResult<HomeSectionsData> = CourseRepo.api.getHomeSections()
}
