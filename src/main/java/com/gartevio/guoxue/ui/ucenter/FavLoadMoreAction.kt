/*
 * Fetches the page after page.value and appends its items to favs. The page advances only when
 * that fetch succeeds with data, so after a failure a later call requests the same page again.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavItem
import com.gartevio.guoxue.data.favListFetchSuspend
import com.gartevio.guoxue.data.SafeApiRepo

/** 加载下一页 */
suspend fun FavLoadMoreAction(
    page: MutableState<Int>,
    favs: MutableState<List<FavItem>>,
    loadingMore: MutableState<Boolean>,
) {
    val next = page.value + 1
    val result = SafeApiRepo.safeCall { favListFetchSuspend(next) }
    val data = result.data
    if (result.isSuccess && data != null) {
        favs.value = favs.value + data.list
        page.value = next
    }
    loadingMore.value = false
}
