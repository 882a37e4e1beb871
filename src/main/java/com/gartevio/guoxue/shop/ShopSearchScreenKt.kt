/*
 * Renders the shop search screen: a search field, a sort row, and then either the saved keyword
 * history, a loading or retry state, an empty-result message, or a paged product list. All screen
 * state lives in remembered Compose state holders that ShopSearchScreen passes to submitSearch,
 * loadResults and LoadMoreCollector, and all three write results through those same holders.
 * submitSearch trims the text, resets the sort and starts page 1. loadResults fetches one page and
 * either replaces the list or appends to it, and scrolling near the end asks for the next page. A
 * shared counter lets only the newest request write its result, and a snapshot saved before
 * opening a product restores the search on return.
 */
@file:JvmName("ShopSearchScreenKt")

package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun SearchHistorySection(list: List<String>, onItemClick: (String) -> Unit, onClear: () -> Unit) {
    // With no saved keywords, a centred prompt fills the area instead of an empty history header.
    if (list.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = "输入关键词搜索好物", color = AppColors.ink3, fontSize = 14.sp)
        }
        return
    }
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 14.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "搜索历史", color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.weight(1f))
            Text(text = "清空", color = AppColors.ink3, fontSize = 13.sp, modifier = Modifier.clickable { onClear() }.padding(6.dp))
        }
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each keyword is its own clickable chip, and the row wraps them onto as many lines as
            // needed.
            list.forEach { keyword ->
                Text(text = keyword, color = AppColors.ink2, fontSize = 13.sp, modifier = Modifier.clickable { onItemClick(keyword) })
            }
        }
    }
}

@Composable
public fun ShopSearchScreen(nav: NavActions) {
    val repo = remember { ShopRepository() }
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    // The snapshot is read once and cleared right away, so only the first composition after
    // returning from a product restores it. A later visit to the screen starts empty.
    val restore = remember { ShopStateHolder.searchRestore.also { ShopStateHolder.searchRestore = null } }
    val input = remember { mutableStateOf(restore?.keyword ?: "") }
    val submitted = remember { mutableStateOf(restore?.keyword ?: "") }
    val sortIdx = remember { mutableIntStateOf(restore?.sortIdx ?: 0) }
    val items = remember { mutableStateOf(restore?.items ?: emptyList<ShopProductCard>()) }
    // Page and total pages default to 1, so the load-more check (page < total) stays false until a
    // real response arrives.
    val page = remember { mutableIntStateOf(restore?.page ?: 1) }
    val totalPages = remember { mutableIntStateOf(restore?.totalPage ?: 1) }
    val loading = remember { mutableStateOf(false) }
    val loadingMore = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf(false) }
    val history = remember { mutableStateOf(emptyList<String>()) }
    // Every load increments this counter and remembers its own value. A response is applied only
    // if no newer load has started since.
    val seq = remember { java.util.concurrent.atomic.AtomicInteger(0) }

    // Collects the stored keyword history for the life of the screen and pushes each new list into
    // the history state.
    LaunchedEffect(Unit) {
        ShopSearchHistoryStore.observeKeywords().collect(HistoryCollector(history))
    }
    // The field takes focus only on a fresh entry. When a snapshot was restored, the keyboard
    // stays closed over the restored results.
    LaunchedEffect(Unit) {
        if (restore == null) focusRequester.requestFocus()
    }
    // Binds loadResults to this screen's state so that sort clicks and retry only need the word,
    // sort key and page.
    val load: (String, String, Int) -> Unit = { word: String, sort: String, p: Int ->
        if (p == 1) scope.launch { listState.scrollToItem(0) }
        loadResults(seq, scope, repo, loading, error, loadingMore, items, page, totalPages, word, sort, p)
    }
    val doSearch: (String) -> Unit = { raw: String ->
        if (raw.trim().isNotEmpty()) scope.launch { listState.scrollToItem(0) }
        submitSearch(keyboard, scope, input, submitted, sortIdx, seq, repo, loading, error, loadingMore, items, page, totalPages, raw)
    }
    // Loads the next page once the last visible row gets near the end of the list.
    LaunchedEffect(listState, submitted.value, sortIdx.intValue) {
        // Emits the index of the last visible row whenever it changes, or 0 when nothing is laid
        // out. The effect is keyed on the query and sort, so a new search or sort restarts the
        // collection.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect(LoadMoreCollector(page, totalPages, sortIdx, loading, loadingMore, items, submitted, error, repo, seq, scope))
    }

    val bg = Modifier.fillMaxSize().background(AppColors.surface)
    val fill = Modifier.fillMaxWidth()
    Column(modifier = bg) {
        Row(modifier = fill.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Pops this screen through the navigation actions.
            Box(modifier = Modifier.size(40.dp).clickable { nav.pop.invoke() }, contentAlignment = Alignment.Center) {
                Text(text = "‹", color = AppColors.ink, fontSize = 26.sp)
            }
            Box(
                modifier = Modifier.weight(1f).height(46.dp).clip(RoundedCornerShape(999.dp))
                    .background(AppColors.inputBackground).padding(horizontal = 18.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                BasicTextField(
                    value = input.value, onValueChange = { input.value = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    textStyle = TextStyle(color = AppColors.ink, fontSize = 15.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { doSearch(input.value) }),
                    singleLine = true,
                    cursorBrush = SolidColor(AppColors.red),
                    decorationBox = { inner ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The placeholder appears only while the field is empty and is drawn
                            // beneath the actual text field.
                            if (input.value.isEmpty()) {
                                Text(text = "搜好物…", color = AppColors.ink4, fontSize = 14.sp)
                            }
                            inner()
                        }
                    },
                )
            }
            // Does the same as the keyboard's search action, so both paths go through
            // submitSearch.
            Box(modifier = Modifier.clickable { doSearch(input.value) }.padding(horizontal = 12.dp, vertical = 10.dp)) {
                Text(text = "搜索", color = AppColors.red, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        }
        Spacer(modifier = fill.height(1.dp).background(AppColors.divider))

        // The sort row appears only after a search has been submitted.
        if (submitted.value.isNotEmpty()) {
            Row(modifier = fill.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                SearchSortOptions.all().forEachIndexed { i, pair ->
                    val selected = i == sortIdx.intValue
                    // Each pair holds a label first and a sort key second. Only the price label
                    // gets a down-arrow marker.
                    Text(text = if (pair.first == "价格") "${pair.first} ▾" else pair.first,
                        color = if (selected) AppColors.red else AppColors.ink2, fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.clickable { if (!selected) { sortIdx.intValue = i; load(submitted.value, pair.second, 1) } })
                }
            }
            Spacer(modifier = fill.height(1.dp).background(AppColors.divider))
        }

        when {
            // The branches are checked in order: no submitted keyword shows history, then a
            // running first-page load, then a failure, then an empty result, and otherwise the
            // list. Tapping a history keyword also fills the field before searching.
            submitted.value.isEmpty() -> SearchHistorySection(list = history.value, onItemClick = { k: String -> input.value = k; doSearch(k) }, onClear = { scope.launch { ShopSearchHistoryStore.clearHistory() } })
            loading.value -> ShopNavigator.showLoading { CircularProgressIndicator() }
            // Retry always reloads page 1 with the currently selected sort.
            error.value -> ShopNavigator.showRetry { load(submitted.value, SearchSortOptions.all()[sortIdx.intValue].second, 1) }
            items.value.isEmpty() -> ShopNavigator.showMessage("没有找到「" + submitted.value + "」相关好物")
            else -> LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(bottom = 24.dp)) {
                // Rows are keyed by product id, which LazyColumn requires to be unique. The id
                // de-duplication in loadResults keeps appended pages within that rule.
                items(
                    items = items.value,
                    key = { it.id },
                ) { product ->
                    ProductCard(p = product, onClick = {
                        ShopStateHolder.productId = product.id; ShopStateHolder.productBrief = product
                        ShopStateHolder.searchRestore = ShopSearchSnapshot(submitted.value, sortIdx.intValue, items.value, page.intValue, totalPages.intValue)
                        nav.push.invoke(NavDestination.ShopProduct)
                    })
                }
                // While a later page loads, one extra row with a small spinner is appended under
                // the products.
                if (loadingMore.value) { item(key = "more") { Box(modifier = Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) } } }
            }
        }
    }
}

fun loadResults(
    seq: AtomicInteger,
    scope: CoroutineScope,
    repo: ShopRepository,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    items: MutableState<List<ShopProductCard>>,
    page: MutableIntState,
    totalPages: MutableIntState,
    word: String,
    sort: String,
    p: Int,
) {
    // Takes this request's sequence number before launching, so a request started later always
    // holds a larger number.
    val my = seq.incrementAndGet()
    scope.launch {
        // Page 1 uses the full-screen loading state and clears any earlier error or load-more
        // spinner. Later pages only switch on the bottom spinner.
        if (p == 1) { loading.value = true; error.value = false; loadingMore.value = false } else { loadingMore.value = true }
        // Always requests 20 products per page.
        val res = repo.searchProducts(word, sort, p, 20)
        // A newer request has been started; drop this result.
        if (my != seq.get()) return@launch
        // A success with no data falls through to the failure branch.
        if (res.isSuccess && res.data != null) {
            val d = res.data!!
            items.value = if (p == 1) d.list else {
                val old = items.value
                // Append only products whose id is not already listed.
                val seen = HashSet<Int>()
                old.forEach { seen.add(it.id) }
                // The set's add returns false for ids it already holds, which also removes repeats
                // inside the new page. Example: existing ids 1,2,3 and a page with 3,4,4 give just
                // product 4.
                val fresh = d.list.filter { f -> seen.add(f.id) }
                // If nothing new arrived, the old list instance is kept.
                if (fresh.isEmpty()) old else old + fresh
            }
            // Page numbers come from the response, not from the requested p.
            page.intValue = d.page; totalPages.intValue = d.totalPage
        } else {
            // Only a failed first page clears the list and shows retry. A failed later page leaves
            // the existing results on screen.
            if (p == 1) { items.value = emptyList(); error.value = true }
        }
        loading.value = false; loadingMore.value = false
    }
}

@JvmName("performSearch")
fun submitSearch(
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
    input: MutableState<String>,
    submitted: MutableState<String>,
    sortIdx: MutableIntState,
    seq: AtomicInteger,
    repo: ShopRepository,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    items: MutableState<List<ShopProductCard>>,
    page: MutableIntState,
    totalPages: MutableIntState,
    raw: String,
) {
    // Leading and trailing spaces are trimmed, and blank or all-space input is ignored entirely.
    val word = raw.trim()
    if (word.isNotEmpty()) {
        // The field is set to the trimmed word, and every new search starts again at the first
        // sort option.
        input.value = word; submitted.value = word; sortIdx.intValue = 0
        keyboard?.hide()
        loadResults(seq, scope, repo, loading, error, loadingMore, items, page, totalPages, submitted.value, SearchSortOptions.all()[0].second, 1)
        // The keyword is saved in its own coroutine, so it does not wait for the search request.
        scope.launch { ShopSearchHistoryStore.saveKeyword(word) }
    }
}
