/*
 * Suspending effect that stores the query against the tab's current index in QueryTabState.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class QueryTabEffect(
    private val query: String,
    private val tab: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // intValue is read when the effect runs, not when it is built.
        QueryTabState.setTabQuery(tab.intValue, query)
    }
}
