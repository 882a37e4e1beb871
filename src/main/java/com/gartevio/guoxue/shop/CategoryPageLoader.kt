/*
 * Fetches one page of a category's products, 20 per page, and writes the result into shared
 * Compose state. Page 1 resets the list and the sub-categories, and later pages append to them.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/** 拉取第 p 页商品（p=1 重置，其它追加） */
class CategoryPageLoader(
    private val p: Int,
    private val repo: ShopRepository,
    private val catId: Int,
    private val items: SnapshotStateList<ShopProductCard>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val subId: MutableState<Int?>,
    private val sortIdx: MutableIntState,
    private val subs: MutableState<List<ShopSubCategory>>,
    private val page: MutableIntState,
    private val totalPage: MutableIntState,
) {
    suspend operator fun invoke() {
        // Page 1 shows the full loading state and clears any old error, while later pages only
        // raise the loading-more flag.
        if (p == 1) { loading.value = true; error.value = false } else loadingMore.value = true
        val sub = subId.value                        // 取调用时的最新值
        val sort = SearchSortOptions.all()[sortIdx.intValue].second
        val r = repo.category(catId, sub, null, sort, p, 20)
        if (r.isSuccess && r.data != null) {
            val d = r.data!!
            if (p == 1) { items.clear(); subs.value = d.subs }
            items.addAll(d.list); page.intValue = d.page; totalPage.intValue = d.totalPage
        } else if (p == 1) error.value = true
        loading.value = false; loadingMore.value = false
    }
}
