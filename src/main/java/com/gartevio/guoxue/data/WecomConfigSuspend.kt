/*
 * Calls CsRepo.api.getWecomConfig, always with "gx" first, then source and a classroomId that may
 * be null.
 */
package com.gartevio.guoxue.data

suspend fun WecomConfigSuspend(source: String, classroomId: Int?) =
  CsRepo.api.getWecomConfig("gx", source, classroomId)
