/*
 * Lets the home-sections request run wherever a suspend () -> Any? block is expected.
 */
package com.gartevio.guoxue.data

// Suspend block that loads the home sections through the course API.
internal class HomeSectionsCoroutine : suspend () -> Any? {
  override suspend fun invoke(): Any? = CourseRepo.api.getHomeSections()
}
