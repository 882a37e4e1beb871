/*
 * A suspend task that clears the stored search history through SearchHistory. The given scope is
 * not used.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.SearchHistory
import kotlinx.coroutines.CoroutineScope

class SearchSuspendTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SearchHistory.clearHistory()
    }
}
