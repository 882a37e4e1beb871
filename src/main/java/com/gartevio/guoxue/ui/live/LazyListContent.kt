/*
 * Fills a LazyList with one row per element of items. Each row is rendered by a single
 * LiveShelfItemContent built from the constructor values, and row keys come from a ResultMapper.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.net.ResultMapper
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class LazyListContent(val items: List<Any>, val stateHolder: CouponClaimHandler, val listener: CoroutineScope, val count: Int, val navigator: NavActions, val onRetry: Function0<Unit>, val pageState: MutableState<Any?>) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val keySelector = ResultMapper(9)
        val list = items
        val size = list.size
        // One content object is created per call and shared by every row; rows differ only by the
        // index passed in.
        val content = LiveShelfItemContent(list, stateHolder, listener, count, navigator, onRetry, pageState)
        // Keys must be unique across the list or Compose throws. A null contentType puts all rows
        // in one reuse pool.
        scope.items(size, key = { index -> keySelector(list[index]) }, contentType = { null }) { index ->
            content(this, index)
        }
    }
}
