@file:JvmName("CourseListScreenPadKt")

/*
 * Renders the course browser: a list pane with a gradient header, mode tabs and subject chips.
 * Below them sits either the online course list or the offline classroom catalog. An optional
 * detail pane shows the selected destination. All data and loading flags come in as parameters,
 * and every change goes back out through callbacks, so these composables hold only scroll state
 * and a local pull-to-refresh flag. Each list calls its load-more callback when its footer scrolls
 * into view. Pull-to-refresh and the retry button both await the caller's suspend refresh
 * function.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.Category
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.classroom.CourseCard
import com.gartevio.guoxue.ui.common.CourseInfoRow
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.nav.RouteContent
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.launch

@Composable
fun CourseListScreen(
    nav: NavActions,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    categories: List<Category>,
    mode: CourseFilter,
    selectedCateId: Int,
    onModeChange: (CourseFilter) -> Unit,
    onCateChange: (Int) -> Unit,
    items: List<CourseListItem>,
    initialLoading: Boolean,
    onlineError: String?,
    endReached: Boolean,
    loadingMore: Boolean,
    onLoadMoreOnline: () -> Unit,
    onRefreshOnline: suspend () -> Unit,
    catalog: List<ClassroomCatalogItem>,
    catalogLoading: Boolean,
    catalogError: String?,
    catalogTotal: Int,
    catalogLoadingMore: Boolean,
    onLoadMoreCatalog: () -> Unit,
    onRefreshCatalog: suspend () -> Unit,
    onConsult: (ClassroomCatalogItem) -> Unit,
) {
    // The list pane's width comes from LayoutMetrics for the current screen width in dp, read from
    // LocalConfiguration so a configuration change recomposes with the new width.
    val width = LayoutMetrics.forWidth(LocalConfiguration.current.screenWidthDp).list.dp
    // The whole parameter set is passed to ListPane by position, so this order must match
    // ListPane's parameter order exactly; many neighbours share a type (Boolean, String?, suspend
    // lambdas), so a swap would still compile.
    NavScaffold(
        listWidth = width,
        list = {
            ListPane(
                nav, selected, onSelect, categories, mode, selectedCateId, onModeChange, onCateChange,
                items, initialLoading, onlineError, endReached, loadingMore, onLoadMoreOnline, onRefreshOnline,
                catalog, catalogLoading, catalogError, catalogTotal, catalogLoadingMore, onLoadMoreCatalog,
                onRefreshCatalog, onConsult,
            )
        },
        // The detail pane stays empty until something is selected
        detail = { if (selected != null) RouteContent(selected, nav) },
    )
}

@Composable
fun ListPane(
    nav: NavActions,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    categories: List<Category>,
    mode: CourseFilter,
    selectedCateId: Int,
    onModeChange: (CourseFilter) -> Unit,
    onCateChange: (Int) -> Unit,
    items: List<CourseListItem>,
    initialLoading: Boolean,
    onlineError: String?,
    endReached: Boolean,
    loadingMore: Boolean,
    onLoadMoreOnline: () -> Unit,
    onRefreshOnline: suspend () -> Unit,
    catalog: List<ClassroomCatalogItem>,
    catalogLoading: Boolean,
    catalogError: String?,
    catalogTotal: Int,
    catalogLoadingMore: Boolean,
    onLoadMoreCatalog: () -> Unit,
    onRefreshCatalog: suspend () -> Unit,
    onConsult: (ClassroomCatalogItem) -> Unit,
) {
    // Stacks the header, tabs, a 1dp divider and the content box; the content box has weight 1f,
    // so it fills whatever height the fixed rows leave.
    Column(Modifier.fillMaxSize().background(ColorPalette.Surface)) {
        Header(nav)
        CategoryTabs(categories, mode, selectedCateId, onModeChange, onCateChange)
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFECDCC8)))
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // Offline mode is tested first and reads only the catalog parameters; every other mode
            // falls through to the branches below, which read only the online parameters.
            when {
                mode == CourseFilter.Offline -> when {
                    // Within each mode the checks run loading, then error, then empty, and each
                    // applies only while the list is empty. Once rows exist, a reload or refresh
                    // error keeps them on screen instead of replacing them; catalogLoading true
                    // with five rows loaded goes straight to CatalogList.
                    catalogLoading && catalog.isEmpty() -> LoadingIndicator()
                    // Retry calls the same suspend refresh that pull-to-refresh uses;
                    // ErrorRetryView launches it in its own coroutine scope.
                    catalogError != null && catalog.isEmpty() -> ErrorRetryView(catalogError) { onRefreshCatalog() }
                    catalog.isEmpty() -> EmptyText("暂无线下课程")
                    else -> CatalogList(
                        catalog,
                        catalogTotal,
                        catalogLoadingMore,
                        selected,
                        onSelect,
                        onConsult,
                        onLoadMoreCatalog,
                        onRefreshCatalog,
                    )
                }
                initialLoading && items.isEmpty() -> LoadingIndicator()
                onlineError != null && items.isEmpty() -> ErrorRetryView(onlineError) { onRefreshOnline() }
                items.isEmpty() -> EmptyText("暂无课程")
                else -> OnlineList(items, endReached, loadingMore, selected, onSelect, onLoadMoreOnline, onRefreshOnline)
            }
        }
    }
}

@Composable
fun CategoryTabs(
    categories: List<Category>,
    mode: CourseFilter,
    selectedCateId: Int,
    onModeChange: (CourseFilter) -> Unit,
    onCateChange: (Int) -> Unit,
) {
    // The mode tabs are always shown, while the chip row below scrolls horizontally so any number
    // of categories fits on one line.
    Column(
        Modifier.fillMaxWidth()
            .background(ColorPalette.Surface)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One tab per CourseFilter entry, in declaration order; the entry equal to mode is
            // drawn as selected and tapping any tab reports its entry.
            CourseFilter.entries.forEach { entry ->
                ModeTab(entry.label, mode == entry, { onModeChange(entry) })
            }
        }
        // Subject filters only apply to online courses
        if (mode != CourseFilter.Offline) {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Id 0 means all subjects here: the leading chip is highlighted when
                // selectedCateId is 0, and tapping it reports 0 through onCateChange.
                FilterChip("全部学科", selectedCateId == 0, { onCateChange(0) })
                categories.forEach { category ->
                    FilterChip(category.name, selectedCateId == category.id, { onCateChange(category.id) })
                }
            }
        }
    }
}

@Composable
private fun Header(nav: NavActions) {
    // The gradient runs at 135 degrees with stops at 0, 0.7 and 1; padding comes after it in the
    // chain, so the gradient also fills the padded area.
    Column(
        Modifier.fillMaxWidth()
            .angledGradient(
                135f,
                0f to Color(0xFF8F2C22),
                0.7f to ColorPalette.Primary,
                1f to Color(0xFFA83228),
            )
            .padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The clickable modifier sits on the 20dp box, so the back tap target is exactly the
            // icon's size.
            Box(Modifier.size(20.dp).clickable { nav.back() }) {
                Icon(
                    painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.White,
                )
            }
            Spacer(Modifier.width(10.dp))
            Text(
                "课程",
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.title(),
            )
        }
        Spacer(Modifier.height(14.dp))
        // Looks like a search field but takes no text: tapping anywhere calls nav.openSearch().
        // The 18.5dp corner radius is half the 37dp height, which gives fully round ends. Clip
        // comes before background and border so both follow the pill shape, and clickable comes
        // before padding so the hit area covers the padding too.
        Row(
            Modifier.fillMaxWidth()
                .height(37.dp)
                .clip(RoundedCornerShape(18.5.dp))
                .background(Color.White.copy(alpha = 0.16f))
                .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(18.5.dp))
                .clickable { nav.openSearch() }
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(R.drawable.ic_search_thin),
                contentDescription = "搜索",
                modifier = Modifier.size(15.dp),
                tint = Color.White.copy(alpha = 0.78f),
            )
            Text("搜课程", color = Color.White.copy(alpha = 0.72f), fontSize = 13.sp)
        }
    }
}

@Composable
private fun ModeTab(text: String, selected: Boolean, onClick: () -> Unit) {
    // Selected tabs get the primary fill; unselected ones get the surface fill plus a 1dp outline,
    // added through then() so the rest of the chain is unchanged. Clipping to CircleShape on a
    // 31dp-high box gives rounded ends.
    Box(
        Modifier.height(31.dp)
            .clip(CircleShape)
            .background(if (selected) ColorPalette.Primary else ColorPalette.Surface)
            .then(if (!selected) Modifier.border(1.dp, Color(0xFFE6DDCC), CircleShape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (selected) Color.White else ColorPalette.InkSoft,
            fontSize = 12.5.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
        )
    }
}

@Composable
private fun FilterChip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Chips have no background or border, so selection shows only through colour and weight, and
    // the tap area is just the text bounds.
    Text(
        text,
        modifier = Modifier.clickable(onClick = onClick),
        color = if (selected) ColorPalette.Primary else ColorPalette.TextSecondary,
        fontSize = 12.5.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnlineList(
    items: List<CourseListItem>,
    endReached: Boolean,
    loadingMore: Boolean,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: suspend () -> Unit,
) {
    val state = rememberLazyListState()
    // Goes through rememberUpdatedState because the LaunchedEffect below is keyed only on the list
    // state and is not restarted when loadingMore or endReached change; the long-running collector
    // reads the latest value instead of the one captured at launch.
    val canLoadMore by rememberUpdatedState(!loadingMore && !endReached)
    // Ask for the next page once the end of the list becomes visible
    LaunchedEffect(state) {
        // The footer item counts toward totalItemsCount, so atEnd turns true only once the footer
        // is visible. With 20 courses the total is 21, and a last visible index of 20 satisfies 20
        // >= 20. snapshotFlow combines atEnd with canLoadMore and emits only when that Boolean
        // changes, so onLoadMore runs once per arrival at the end, and again whenever a finished
        // load leaves the footer in view.
        snapshotFlow {
            val lastVisible = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val atEnd = lastVisible >= state.layoutInfo.totalItemsCount - 1
            atEnd && canLoadMore
        }.collect { shouldLoad ->
            if (shouldLoad) onLoadMore()
        }
    }
    // This flag drives the refresh indicator and is cleared only after the caller's suspend
    // refresh returns, so the spinner stays up for the whole refresh.
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                onRefresh()
                refreshing = false
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(items) { item ->
                CourseItemRow(item, selected, onSelect)
            }
            // Passing null as count makes the footer show its fixed end text instead of a total.
            item { ResultFooter(loadingMore, endReached, null) }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogList(
    catalog: List<ClassroomCatalogItem>,
    catalogTotal: Int,
    catalogLoadingMore: Boolean,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    onConsult: (ClassroomCatalogItem) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: suspend () -> Unit,
) {
    val state = rememberLazyListState()
    // Unlike the online list, the end is derived from counts: more pages are requested while fewer
    // rows are loaded than catalogTotal reports. With 20 of 35 loaded, loading is allowed; at 35
    // it stops.
    val canLoadMore by rememberUpdatedState(!catalogLoadingMore && catalog.size < catalogTotal)
    // Ask for the next page once the end of the list becomes visible
    LaunchedEffect(state) {
        snapshotFlow {
            val lastVisible = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val atEnd = lastVisible >= state.layoutInfo.totalItemsCount - 1
            atEnd && canLoadMore
        }.collect { shouldLoad ->
            if (shouldLoad) onLoadMore()
        }
    }
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                onRefresh()
                refreshing = false
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(catalog) { item ->
                ClassroomItemRow(item, selected, onSelect, onConsult)
            }
            // Here endReached is size >= catalogTotal, so once everything is loaded the footer
            // shows the total, for example 35; a catalogTotal of 0 or less marks the end at once.
            item { ResultFooter(catalogLoadingMore, catalog.size >= catalogTotal, catalogTotal) }
        }
    }
}

@Composable
fun EmptyText(text: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text, color = ColorPalette.TextSecondary, fontSize = 13.sp)
    }
}

@Composable
fun ErrorRetryView(text: String, onRetry: suspend () -> Unit) {
    // Because onRetry is a suspend function, the click launches it in a scope tied to this
    // composable, and leaving the composition cancels a retry that is still running.
    val scope = rememberCoroutineScope()
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text, color = ColorPalette.TextHint, fontSize = 12.5.sp)
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier.clip(CircleShape)
                    .border(1.dp, ColorPalette.Primary, CircleShape)
                    .clickable { scope.launch { onRetry() } }
                    .padding(horizontal = 18.dp, vertical = 8.dp),
            ) {
                Text("重试", color = ColorPalette.Primary, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = ColorPalette.Primary)
    }
}

@Composable
fun ResultFooter(loading: Boolean, endReached: Boolean, count: Int?) {
    Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        // Loading takes priority over the end text. When neither flag is set the box still keeps
        // its 16dp vertical padding, leaving blank space below the last row.
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp), color = ColorPalette.Primary)
        } else if (endReached) {
            // With a count the footer shows the total; with null it shows the fixed end text.
            Text(
                count?.let { "共 $it 个" } ?: "没有更多了",
                color = ColorPalette.TextSecondary,
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
private fun BorderedContainer(selected: Boolean, content: @Composable () -> Unit) {
    // Selected content gets both a 10dp shadow and a 2dp primary border on the same 14dp rounded
    // shape, and unselected content gets neither. The shadow comes first in the chain so it is
    // drawn beneath the border, and the content itself is not clipped.
    Box(
        (if (selected) {
            Modifier.shadow(
                10.dp,
                RoundedCornerShape(14.dp),
                ambientColor = Color(0x593C2D1E),
                spotColor = Color(0x593C2D1E),
            )
        } else {
            Modifier
        }).then(
            if (selected) Modifier.border(2.dp, ColorPalette.Primary, RoundedCornerShape(14.dp)) else Modifier,
        ),
    ) {
        content()
    }
}

/** 线上课程行：选中时加描边，点击选中该课程详情。 */
@Composable
private fun CourseItemRow(item: CourseListItem, selected: NavDestination?, onSelect: (NavDestination) -> Unit) {
    val destination = NavDestination.CourseDetail(item.id.toString())
    val shape = RoundedCornerShape(14.dp)
    Box(
        Modifier.fillMaxWidth().clip(shape)
            .then(if (selected == destination) Modifier.border(1.5.dp, ColorPalette.Primary, shape) else Modifier),
    ) {
        CourseInfoRow(item) { onSelect(destination) }
    }
}

/** 线下班行：选中时加描边，点击选中班级介绍，咨询按钮交给 onConsult。 */
@Composable
private fun ClassroomItemRow(
    item: ClassroomCatalogItem,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    onConsult: (ClassroomCatalogItem) -> Unit,
) {
    val destination = NavDestination.ClassPublic(item.id)
    val shape = RoundedCornerShape(14.dp)
    CourseCard(
        item,
        Modifier.fillMaxWidth()
            .then(if (selected == destination) Modifier.border(1.5.dp, ColorPalette.Primary, shape) else Modifier),
        onConsult = { onConsult(item) },
    ) { onSelect(destination) }
}
