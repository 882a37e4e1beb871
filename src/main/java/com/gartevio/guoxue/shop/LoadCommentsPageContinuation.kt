/*
 * Fetches one page of a good's comments through callWithRetry and writes the result into the
 * caller's snapshot states.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 加载商品评论的第 pageNum 页（每页 10 条，按当前标签的等级筛选）；
 * 第 1 页会先清空列表，失败时只在第 1 页标记错误。
 */
private suspend fun loadCommentsPage(pageNum: Int, repo: MallRepository, goodId: Int, cs: SnapshotStateList<GoodComment>, loading: MutableState<Boolean>, err: MutableState<Boolean>, loadingMore: MutableState<Boolean>, tab: MutableIntState, pg: MutableIntState, tot: MutableIntState, summaryState: MutableState<GoodCommentsSummary?>) {
        // Page 1 drives the full loading and error flags, while later pages only toggle
        // loadingMore.
        if (pageNum == 1) { loading.value = true; err.value = false } else loadingMore.value = true
        val level = COMMENT_TABS[tab.intValue].second
        val r = goodCommentsJob(repo, goodId, pageNum, 10, level)
        // The list is cleared only after page 1 succeeds, so a failed refresh leaves the old
        // comments visible.
        if (r.isSuccess && r.data != null) { if (pageNum == 1) cs.clear(); val d = r.data!!; cs.addAll(d.list); pg.intValue = d.page; tot.intValue = d.total; summaryState.value = d.summary }
        else if (pageNum == 1) err.value = true
        // Both flags are reset whatever the outcome.
        loading.value = false; loadingMore.value = false
}
