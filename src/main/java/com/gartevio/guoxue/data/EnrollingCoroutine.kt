/*
 * Calls getEnrolling on the class API and returns its result unchanged.
 */
package com.gartevio.guoxue.data

suspend fun enrollingCoroutine() = ClassRepo.api.getEnrolling()
