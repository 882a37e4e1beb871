/*
 * Passes the id straight to SearchTeacherRepo.api.getTeacherDetail and returns its result untyped.
 */
package com.gartevio.guoxue.data

suspend fun searchTeacherLambda(id: Int): Any? {
    return SearchTeacherRepo.api.getTeacherDetail(id)
}
