/*
 * Keeps a chat list at its newest message: whenever the count or the last id changes it scrolls to
 * targetIndex, as long as the reader follows the bottom. Scrolling up by hand stops the following
 * until the list is back at its end; a new resetKey (a seek in a replay) follows again.
 */
package autoscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/** 聊天列表自动滚到最新一条；用户上翻时暂停，回到底部或 [resetKey] 变化时恢复。 */
@Composable
fun ChatAutoScroll(
    listState: LazyListState,
    count: Int,
    lastId: Any?,
    resetKey: Any? = null,
    targetIndex: Int = count - 1,
) {
    val follow = remember(resetKey) { mutableStateOf(true) }
    LaunchedEffect(listState, resetKey) {
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (!scrolling) {
                val info = listState.layoutInfo
                val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
                follow.value = last >= info.totalItemsCount - 2
            }
        }
    }
    LaunchedEffect(count, lastId, resetKey) {
        if (follow.value && targetIndex >= 0) listState.animateScrollToItem(targetIndex)
    }
}
