/*
 * Fetches one teachers page through SearchRepo's api, passing page unchanged, even null.
 */
package com.gartevio.guoxue.data

internal class TeachersLambda(private val page: Int?) {
    suspend fun fetch() = SearchRepo.api.getTeacherList(page)
}
