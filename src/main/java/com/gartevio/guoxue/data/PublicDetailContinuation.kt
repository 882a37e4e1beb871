/*
 * Suspends, then returns whatever ClassRepo.api.getPublicDetail produces for id.
 */
package com.gartevio.guoxue.data

suspend fun publicDetail(id: Int) = ClassRepo.api.getPublicDetail(id)
