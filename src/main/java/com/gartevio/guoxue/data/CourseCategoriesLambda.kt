/*
 * Suspends while fetching course categories through the API object returned by CourseRepo.
 */
package com.gartevio.guoxue.data

suspend fun courseCategories() = CourseRepo.api.getCategories()
