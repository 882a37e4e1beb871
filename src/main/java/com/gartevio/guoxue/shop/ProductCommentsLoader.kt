/*
 * Fetches page 1 of a product's comments, two per page with filter "all", and writes them to
 * Compose state only on success.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ProductCommentsLoader(
    private val goodId: Int,
    private val repo: MallRepository,
    private val dataState: MutableState<GoodCommentsData?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ids of zero or below skip the fetch and leave the state unchanged.
        if (goodId <= 0) return
        val r = goodCommentsJob(repo = repo, goodId = goodId, page = 1, pageSize = 2, filter = "all")
        if (r.isSuccess) dataState.value = r.data
    }
}
