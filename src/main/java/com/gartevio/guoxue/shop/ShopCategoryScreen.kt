/*
 * One category's products: the sub-category chips (全部 first), the sort row and the product list,
 * which CategoryPageLoader fills page by page and extends when the end comes into view. The
 * category comes from ShopStateHolder (catId, catName), set by the shop home's category grid.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

@Composable
fun ShopCategoryScreen(nav: NavActions) {
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    val catId = ShopStateHolder.catId
    val items = remember { mutableStateListOf<ShopProductCard>() }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf(false) }
    val loadingMore = remember { mutableStateOf(false) }
    val subId = remember { mutableStateOf<Int?>(null) }
    val sortIdx = remember { mutableIntStateOf(0) }
    val subs = remember { mutableStateOf<List<ShopSubCategory>>(emptyList()) }
    val page = remember { mutableIntStateOf(1) }
    val totalPage = remember { mutableIntStateOf(1) }
    val load: (Int) -> Unit = { p ->
        scope.launch { CategoryPageLoader(p, repo, catId, items, loading, error, loadingMore, subId, sortIdx, subs, page, totalPage)() }
    }
    LaunchedEffect(catId, subId.value, sortIdx.intValue) { load(1) }
    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.collect { last ->
            if (!loading.value && !loadingMore.value && items.isNotEmpty() && page.intValue < totalPage.intValue && last >= items.size - 2) load(page.intValue + 1)
        }
    }

    Column(Modifier.fillMaxSize().background(AppColors.bg)) {
        ShopTopBar(ShopStateHolder.catName.ifBlank { "分类" }, nav)
        if (subs.value.isNotEmpty()) {
            Row(
                Modifier.fillMaxWidth().background(AppColors.surface).horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                CategoryChip("全部", subId.value == null) { subId.value = null }
                subs.value.forEach { s -> CategoryChip(s.name, subId.value == s.id) { subId.value = s.id } }
            }
        }
        Row(Modifier.fillMaxWidth().background(AppColors.surface).padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            SearchSortOptions.all().forEachIndexed { i, pair ->
                val selected = i == sortIdx.intValue
                Text(pair.first, color = if (selected) AppColors.red else AppColors.ink2, fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.clickable { sortIdx.intValue = i })
            }
        }
        when {
            loading.value -> CenterBox { CircularProgressIndicator(color = AppColors.red) }
            error.value -> ErrorState(onRetry = { load(1) })
            items.isEmpty() -> ShopNavigator.showMessage("该分类暂无商品")
            else -> LazyColumn(Modifier.fillMaxSize(), state = listState) {
                items(items, key = { it.id }) { p -> ProductCard(p = p, onClick = { ShopNavigator.openProduct(p, nav) }) }
                if (loadingMore.value) item { Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) } }
            }
        }
    }
}

@Composable
private fun CategoryChip(label: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        label, color = if (selected) AppColors.red else AppColors.ink2, fontSize = 13.sp,
        modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(if (selected) AppColors.redBg else AppColors.surface2)
            .clickable { onClick() }.padding(horizontal = 14.dp, vertical = 6.dp),
    )
}
