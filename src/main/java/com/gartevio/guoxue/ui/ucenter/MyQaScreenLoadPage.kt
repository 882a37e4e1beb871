/*
 * Performs the first load of the Q&A screen: it starts the course-catalog fetch in the given
 * scope, requests page 1 of threads meanwhile, then waits for the courses. Results are written
 * into Compose state holders that the screen reads, so each write here triggers recomposition.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.data.RemoteRequestHelper
import com.gartevio.guoxue.data.ThreadPageRequest
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Initial load: fetches the first page of the user's threads while the course list loads in parallel. */
private class MyQaScreenLoadPage(
    private val total: MutableIntState,
    private val page: MutableIntState,
    private val threads: MutableState<List<QaThread>?>,
    private val courses: MutableState<List<MyCourseItem>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Started before the thread request so the two network calls overlap.
        val coursesDeferred = scope.async { fetchList() }
        val resp = RemoteRequestHelper.requestSafely(ThreadPageRequest(1, null))
        // On failure, threads, total and page keep their previous values.
        if (resp.isSuccess && resp.data != null) {
            val d = resp.data
            threads.value = d.list
            total.intValue = d.total
            page.intValue = 1
        }
        // Awaited last, so courses are written after the thread fields.
        courses.value = coursesDeferred.await()
    }
}

/** Loads the user's courses; a failed request yields an empty list. */
private suspend fun fetchList(): List<MyCourseItem> = CatalogRepo.fetchCatalog().takeIf { it.isSuccess }?.data ?: emptyList()
