/*
 * Shows the reviews of the product whose id is held in ShopStateHolder, with a star summary, three
 * filter tabs and a list that loads more reviews as it scrolls. All state lives in remembered
 * Compose state. The local load function fetches one page from ShopRepository and either replaces
 * the list or adds to its end. Changing the tab restarts at page 1, and a scroll watcher asks for
 * the next page.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.CircularProgressIndicator
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * Each pair is a tab label and the filter key passed to getGoodComments; the tab state stores an
 * index into this list, so order matters.
 */
internal val COMMENT_TABS = listOf("全部" to "all", "好评" to "good", "差评" to "bad")

@Composable
fun GoodCommentsScreen(nav: NavActions) {
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    val goodId = ShopStateHolder.productId
    // This index keys the first LaunchedEffect, so changing it reloads page 1.
    var tab by remember { mutableIntStateOf(0) }
    val list = remember { mutableStateListOf<GoodComment>() }
    // Placeholder until the first page arrives; both the header and the tab counts read from it.
    var summary by remember { mutableStateOf(GoodCommentsSummary(0)) }
    var page by remember { mutableIntStateOf(1) }
    var total by remember { mutableIntStateOf(0) }
    var loading by remember { mutableStateOf(true) }
    var loadingMore by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf(false) }
    var loadJob by remember { mutableStateOf<Job?>(null) }

    fun load(pageNumber: Int) = scope.launch {
        // loadingMore is true only for pages after the first, and it stops the scroll watcher from
        // firing again while such a page is loading.
        loading = true; error = false; loadingMore = pageNumber > 1
        try {
            val result = repo.getGoodComments(goodId, COMMENT_TABS[tab].second, pageNumber)
            // The list is cleared only after a first-page fetch succeeds, so a failed reload keeps
            // the old items.
            if (pageNumber == 1) list.clear()
            // page advances only here, so a failed fetch of page 3 leaves page at 2.
            list += result.list; summary = result.summary; total = result.total; page = pageNumber
        } catch (e: Exception) { if (isActive) error = true } finally { if (isActive) { loading = false; loadingMore = false } }
    }.also { loadJob?.cancel(); loadJob = it }

    LaunchedEffect(tab) { load(1) }
    val listState = rememberLazyListState()
    // Load the next page once the list is scrolled close to its end
    LaunchedEffect(listState) {
        // For example, with 20 items loaded and total at 45, page + 1 is requested once the last
        // visible index reaches 18. Once list.size reaches total, no more pages are requested.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.collect { i ->
            if (!loading && !loadingMore && list.size < total && i >= list.size - 2 && list.isNotEmpty()) load(page + 1)
        }
    }

    Column(Modifier.fillMaxSize().background(AppColors.bg)) {
        ShopTopBar("商品评价", nav)
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Shows the average to one decimal, e.g. 4.56 shows as ★4.6.
            Text("★" + "%.1f".format(summary.avgStar), color = Color(0xFFF5A623), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text("共 ${summary.count} 条评价", color = AppColors.ink2, fontSize = 13.sp, modifier = Modifier.padding(start = 12.dp))
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            COMMENT_TABS.forEachIndexed { i, (label, _) ->
                val selected = i == tab
                Box(Modifier.padding(horizontal = 6.dp, vertical = 8.dp).clickable { tab = i }) {
                    // Only the all and good tabs carry a count, from summary.count and
                    // summary.goodCount.
                    Text(
                        if (label == "好评") "$label ${summary.goodCount}" else if (label == "全部") "$label ${summary.count}" else label,
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        color = if (selected) AppColors.ink else AppColors.ink2
                    )
                }
            }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.hair))
        // loading is checked first, so any fetch, including a later page, shows LoadingView in
        // place of the list.
        when {
            loading -> CenterBox { CircularProgressIndicator() }
            // A retry always restarts from page 1 of the current tab.
            error -> ErrorState(onRetry = { load(1) })
            list.isEmpty() -> ShopNavigator.showMessage("暂无评价")
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // Review ids must be unique across loaded pages, since LazyColumn rejects
                // duplicate keys.
                items(list, key = { it.id }) { item ->
                    ReviewItem(item)
                    Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.hair))
                }
            }
        }
    }
}
