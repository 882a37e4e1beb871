/*
 * Shows the course catalog as two separately paged lists, online courses filtered by subject
 * category and the offline classroom catalog, with all paging state held in remembered Compose
 * state. LaunchedEffects keyed on the tab and category load first pages. A snapshotFlow watcher on
 * each LazyColumn calls the matching load-more function when the last item becomes visible. In
 * split layout the state and loaders go to CourseListScreen and the function returns early.
 * Otherwise it switches the status bar to light icons and draws the header, tabs, category chips
 * and the list for the active tab. CourseFilterTab and CategoryChip are stateless selectable items
 * used by those rows.
 */
package com.gartevio.guoxue.ui.discover

import android.app.Activity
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.Category
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.ui.classroom.CourseCard
import com.gartevio.guoxue.ui.common.CourseInfoRow
import com.gartevio.guoxue.ui.common.decorative
import com.gartevio.guoxue.ui.common.linearGradientBackground
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily as decorativeFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import com.gartevio.guoxue.ui.theme.titleFontFamily
import kotlinx.coroutines.launch

/**
 * 课程库（线下课程 / 线上课程）
 *
 * - 顶部：标题 + 搜索入口
 * - 分类 Tabs；非线下 Tab 时显示学科筛选
 * - 分栏布局（LayoutMode.SPLIT）：交给左右分栏展示，并默认选中第一项
 */
@Composable
fun renderCourseScreen(initialCategory: Int, nav: NavActions) {
    // ── 线上课程数据 ──
    var categories by remember { mutableStateOf<List<Category>>(emptyList()) }
    // 0 stands for all subjects; every request sends it as a null id via takeIf. The remember has
    // no key, so a later change to initialCategory does not reset it.
    var activeCategory by remember { mutableStateOf(initialCategory) }
    // Only CourseFilter.Offline switches to the classroom list; every other tab shows the online
    // list and the subject row.
    var activeTab by remember { mutableStateOf(CourseFilter.All) }
    var onlineItems by remember { mutableStateOf<List<CourseListItem>>(emptyList()) }
    // Server-reported total; compared with the loaded item count to decide when paging ends.
    var onlineTotal by remember { mutableStateOf(0) }
    // Last page that loaded successfully; loadMore asks for this plus one.
    var onlinePage by remember { mutableStateOf(1) }
    // Bumped by every loadFirst so a load-more started for an earlier list can be discarded.
    var onlineGeneration by remember { mutableStateOf(0) }
    // Starts true, unlike classLoading, so the first frame shows a spinner before loadFirst runs.
    var onlineLoading by remember { mutableStateOf(true) }
    var onlineLoadingMore by remember { mutableStateOf(false) }
    // Once true, loadMore does nothing until loadFirst clears it.
    var onlineNoMore by remember { mutableStateOf(false) }
    var onlineError by remember { mutableStateOf<String?>(null) }

    // ── 线下课程数据 ──
    var readyClass by remember { mutableStateOf<List<ClassroomCatalogItem>>(emptyList()) }
    var classPage by remember { mutableStateOf(1) }
    var classTotal by remember { mutableStateOf(0) }
    var classLoading by remember { mutableStateOf(false) }
    var classLoadingMore by remember { mutableStateOf(false) }
    // Set only after the first offline page succeeds, so switching back to the Offline tab does
    // not refetch; a failed load leaves it false and retries on the next visit.
    var classLoaded by remember { mutableStateOf(false) }
    var classError by remember { mutableStateOf<String?>(null) }

    // Separate states keep each list's scroll position and give each its own end-of-list watcher.
    val onlineListState = rememberLazyListState()
    val classListState = rememberLazyListState()
    val dim = rememberDensityScale()
    val layoutMode = LocalGxLayoutMode.current
    val scope = rememberCoroutineScope()

    // 分栏：右侧当前选中的课程
    var selectedCourse by remember { mutableStateOf<NavDestination?>(null) }

    // Fixed sort order sent with every online request.
    val order = "recommend"

    // ── 线上课程：加载更多 ──
    suspend fun loadMore() {
        // The scroll watcher can fire repeatedly. Skipping while a first page is loading keeps
        // page 2 from being merged into a list that is about to be replaced.
        if (onlineLoadingMore || onlineNoMore || onlineLoading) return
        onlineLoadingMore = true
        val generation = onlineGeneration
        val nextPage = onlinePage + 1
        val r = CourseRepo.listCourses(
            categoryId = activeCategory.takeIf { it != 0 },
            sort = order,
            page = nextPage,
            isFree = false
        )
        if (generation != onlineGeneration) {
            onlineLoadingMore = false
            return
        }
        if (r.isSuccess) {
            // A response whose data is not CourseListData yields an empty list, which ends paging
            // below.
            val list = (r.data as? com.gartevio.guoxue.data.CourseListData)?.list ?: emptyList()
            // Drops items already loaded on earlier pages. For example, with ids {1,2,3} loaded
            // and a page returning {3,4}, only 4 is appended.
            val seen = onlineItems.mapTo(HashSet()) { it.id }
            onlineItems = onlineItems + list.filter { it.id !in seen }
            onlinePage = nextPage
            // Keeps the previous total when the response carries none.
            onlineTotal = r.data?.total ?: onlineTotal
            // With a total of 25 and 10 items per page, page 3 brings the count to 25 ≥ 25 and
            // paging stops. The page still advances even if deduplication removed every item.
            if (list.isEmpty() || onlineItems.size >= onlineTotal) onlineNoMore = true
        } else {
            // A failed load-more ends paging without setting onlineError; only a new loadFirst
            // resumes it.
            onlineNoMore = true
        }
        onlineLoadingMore = false
    }

    // ── 线上课程：重新加载第一页 ──
    suspend fun loadFirst() {
        // Paging is reset before the fetch. Old items stay in state, but onlineLoading makes the
        // list area show a spinner instead of them.
        onlineLoading = true
        onlineGeneration++
        onlineNoMore = false
        onlinePage = 1
        val r = CourseRepo.listCourses(
            categoryId = activeCategory.takeIf { it != 0 },
            sort = order,
            page = 1,
            isFree = false
        )
        if (r.isSuccess) {
            val list = r.data?.list ?: emptyList()
            onlineItems = list
            onlineTotal = r.data?.total ?: 0
            // A missing total becomes 0, so any non-empty first page also ends paging.
            onlineNoMore = list.isEmpty() || onlineItems.size >= onlineTotal
            onlineError = null
        } else {
            // Clearing items makes the non-split view show the empty text. onlineError is read
            // only by selectFirstCourse and the split layout.
            onlineItems = emptyList()
            onlineTotal = 0
            onlineNoMore = true
            val msg = r.msg
            onlineError = if (msg.isBlank()) "加载失败，请重试" else msg
        }
        onlineLoading = false
    }

    // ── 线下课程：加载第一页 ──
    suspend fun loadClassFirst() {
        // Prevents overlapping first loads, for example the tab effect and the retry callback
        // handed to the split layout.
        if (classLoading) return
        classLoading = true
        // Always requests page 1 with the same fixed query.
        val r = try {
            ClassRepo.fetchClassroomCatalog(1, 0)
        } catch (e: Throwable) {
            classLoading = false
            throw e
        }
        if (r.isSuccess && r.data != null) {
            // The list is replaced and classPage is reset only on success; on failure the previous
            // list and classLoaded stay as they were.
            readyClass = r.data!!.list
            classTotal = r.data!!.total
            classPage = 1
            classLoaded = true
            classError = null
        } else {
            val msg = r.msg
            classError = if (msg.isBlank()) "加载失败，请重试" else msg
        }
        classLoading = false
    }

    // ── 线下课程：加载更多 ──
    suspend fun loadClassMore() {
        // Before any load, size and total are both 0, so nothing is requested. classTotal changes
        // only in loadClassFirst. For example, with 20 of 30 loaded after page 2, the next request
        // is page 3.
        if (classLoadingMore || classLoading || readyClass.size >= classTotal) return
        classLoadingMore = true
        val next = classPage + 1
        val r = ClassRepo.fetchClassroomCatalog(next, 0)
        if (r.isSuccess && r.data != null) {
            val seen = readyClass.mapTo(HashSet()) { it.id }
            // Deduplicated by id like the online list. On failure classPage stays put, so the next
            // end-of-list signal retries the same page.
            readyClass = readyClass + r.data!!.list.filter { it.id !in seen }
            classPage = next
        }
        classLoadingMore = false
    }

    // 分栏时若尚未选中，默认选中当前列表的第一项
    fun selectFirstCourse(loaded: Boolean) {
        // Acts only in split layout, only when nothing is selected yet, and only if the preceding
        // load reported no error.
        if (loaded && layoutMode == LayoutMode.SPLIT && selectedCourse == null) {
            selectedCourse = if (activeTab == CourseFilter.Offline) {
                // Offline items open as ClassPublic; online items open as CourseDetail with the id
                // as a string.
                readyClass.firstOrNull()?.let { NavDestination.ClassPublic(it.id) }
            } else {
                onlineItems.firstOrNull()?.let { NavDestination.CourseDetail(it.id.toString(), false) }
            }
        }
    }

    // ── 首次进入：拉课程分类 ──
    LaunchedEffect(Unit) {
        // Fetched once. On failure categories stays empty and only the "全部学科" chip appears.
        val r = CourseRepo.fetchCategories()
        if (r.isSuccess && r.data != null) {
            categories = r.data!!
        }
    }

    // Loads the offline list once, then picks a default selection for split layout.
    LaunchedEffect(activeTab) {
        if (activeTab == CourseFilter.Offline) {
            if (!classLoaded) loadClassFirst()
            selectFirstCourse(classError == null)
        }
    }

    // 切换分类 / Tab 时重新加载线上课程第一页
    LaunchedEffect(activeCategory, activeTab) {
        // Keyed on both values, so moving between the non-offline tabs also reloads page 1. On
        // first composition both effects run, but only the one matching the tab does any work.
        if (activeTab != CourseFilter.Offline) {
            loadFirst()
            selectFirstCourse(onlineError == null)
        }
    }

    // 列表滚动到底部时加载更多
    LaunchedEffect(onlineListState) {
        // snapshotFlow emits only when the boolean changes, so a load fires as the end comes into
        // view. An empty layout (the list not shown yet) does not count as at the end.
        snapshotFlow {
            val info = onlineListState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 1 &&
                !onlineLoading && !onlineLoadingMore
        }.collect { atEnd -> if (atEnd) loadMore() }
    }

    // When the offline list is not on screen its layout info is empty, which does not count as at
    // the end.
    LaunchedEffect(classListState) {
        snapshotFlow {
            val info = classListState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 1 &&
                !classLoading && !classLoadingMore
        }.collect { atEnd -> if (atEnd) loadClassMore() }
    }

    // Split mode hands all state and callbacks on and returns before the status-bar effect, so it
    // leaves the status bar icons unchanged. The first-page loaders are passed as suspend lambdas,
    // while the load-more ones are wrapped in scope.launch.
    if (layoutMode == LayoutMode.SPLIT) {
        CourseListScreen(
            nav,
            selectedCourse,
            { selectedCourse = it },
            categories,
            activeTab,
            activeCategory,
            { tab -> activeTab = tab; selectedCourse = null },
            { id -> activeCategory = id; selectedCourse = null },
            onlineItems,
            onlineLoading,
            onlineError,
            onlineNoMore,
            onlineLoadingMore,
            { scope.launch { loadMore() } },
            { loadFirst() },
            readyClass,
            classLoading,
            classError,
            classTotal,
            classLoadingMore,
            { scope.launch { loadClassMore() } },
            { loadClassFirst() },
            {}
        )
        return
    }

    // 深色顶部背景：状态栏使用浅色图标
    val view = LocalView.current
    // Records the current icon style, forces light icons for the dark header, and restores the
    // saved style on dispose. If the context is not an Activity, nothing is changed.
    DisposableEffect(Unit) {
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        val previous = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            if (controller != null && previous != null) controller.isAppearanceLightStatusBars = previous
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(GxColors.page)
    ) {
        // ── 顶部：标题 + 搜索 ──
        Box(
            Modifier.fillMaxWidth().linearGradientBackground(
                135f,
                0f to Color(0xFF8F2C22),
                0.7f to GxColors.primary,
                1f to Color(0xFFA83228)
            )
        ) {
            // Decorative ring with a faint large character, pushed 30 units right so that it is
            // partly cut off at the edge.
            Box(
                modifier = Modifier.align(Alignment.TopEnd).decorative()
                    .padding(top = dim.dp(20))
                    .offset(x = dim.dp(30))
                    .size(dim.dp(170))
                    .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "观",
                    color = Color.White.copy(alpha = 0.08f),
                    fontSize = dim.sp(120),
                    fontFamily = decorativeFontFamily
                )
            }
            Column(
                Modifier.statusBarsPadding()
                    .padding(start = dim.dp(18), end = dim.dp(18), bottom = dim.dp(18))
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Fixed 36×44 touch area so the back icon is easy to hit.
                    Box(
                        modifier = Modifier.width(dim.dp(36)).height(dim.dp(44))
                            .clickable { nav.back() },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_nav_back),
                            "返回",
                            Modifier.size(dim.dp(28)),
                            tint = Color.White
                        )
                    }
                    Text(
                        "课程",
                        color = Color.White,
                        fontSize = dim.sp(18),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = titleFontFamily
                    )
                }
                Spacer(Modifier.height(dim.dp(12)))
                Text(
                    "COURSE SYSTEM",
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = dim.sp(9),
                    letterSpacing = dim.sp(1.98)
                )
                Spacer(Modifier.height(dim.dp(8)))
                Text(
                    "课程体系",
                    color = Color.White,
                    fontSize = dim.sp(24),
                    fontWeight = FontWeight.Bold,
                    fontFamily = titleFontFamily
                )
                Spacer(Modifier.height(dim.dp(14)))
                // A corner radius of 19 is half the height of 38, which gives fully rounded ends.
                // The whole bar only opens search; it takes no text input.
                Row(
                    modifier = Modifier.fillMaxWidth().height(dim.dp(38))
                        .clip(RoundedCornerShape(dim.dp(19)))
                        .background(Color.White.copy(alpha = 0.95f))
                        .clickable { nav.openSearch() }
                        .padding(horizontal = dim.dp(14)),
                    horizontalArrangement = Arrangement.spacedBy(dim.dp(9)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(R.drawable.ic_search_thin),
                        "搜索",
                        Modifier.size(dim.dp(16)),
                        tint = GxColors.primary
                    )
                    Text("搜索课程、老师", color = GxColors.textHint, fontSize = dim.sp(12.5))
                }
            }
        }

        // ── 分类 Tabs + 学科筛选 ──
        Column(
            modifier = Modifier.fillMaxWidth().background(GxColors.page)
                .padding(start = dim.dp(16), top = dim.dp(13), end = dim.dp(16), bottom = dim.dp(9)),
            verticalArrangement = Arrangement.spacedBy(dim.dp(10))
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(dim.dp(8))) {
                // One pill per CourseFilter entry in declaration order. Tapping only sets
                // activeTab; the effects above do the loading.
                for (tab in CourseFilter.entries) {
                    CourseFilterTab(dim, tab.label, activeTab == tab) { activeTab = tab }
                }
            }
            // 学科筛选仅在线上 / 全部 Tab 显示
            if (activeTab != CourseFilter.Offline) {
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(dim.dp(16))
                ) {
                    // Id 0 selects all subjects, matching the null id sent to the server.
                    CategoryChip(dim, "全部学科", activeCategory == 0) { activeCategory = 0 }
                    for (c in categories) {
                        CategoryChip(dim, c.categoryName, activeCategory == c.id) { activeCategory = c.id }
                    }
                }
            }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE6DDCC)))

        // ── 列表内容 ──
        if (activeTab == CourseFilter.Offline && classLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = GxColors.primary)
            }
        } else if (activeTab == CourseFilter.Offline && readyClass.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.padding(horizontal = dim.dp(40)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("暂无线下课程", color = GxColors.textWeak, fontSize = dim.sp(13))
                    Spacer(Modifier.height(dim.dp(8)))
                    Text(
                        "已报名的线下班可在「学习 · 线下」中进入",
                        color = GxColors.textHint,
                        fontSize = dim.sp(11.5),
                        lineHeight = dim.sp(21)
                    )
                }
            }
        } else if (activeTab == CourseFilter.Offline) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = classListState,
                contentPadding = PaddingValues(
                    start = dim.dp(16), top = dim.dp(14), end = dim.dp(16), bottom = dim.dp(22)
                ),
                verticalArrangement = Arrangement.spacedBy(dim.dp(12))
            ) {
                items(readyClass) { item ->
                    CourseCard(item, onConsult = ClassroomOpenAction(item)) { nav.push(NavDestination.ClassPublic(item.id)) }
                }
                // The offline list gets a footer only while more items are loading.
                if (classLoadingMore) {
                    item {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                strokeWidth = 2.dp,
                                modifier = Modifier.size(16.dp),
                                color = GxColors.primary
                            )
                        }
                    }
                }
            }
        } else if (onlineLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = GxColors.primary)
            }
        } else if (onlineItems.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("暂无课程", color = GxColors.textWeak, fontSize = 13.sp)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = onlineListState,
                contentPadding = PaddingValues(
                    start = dim.dp(16), top = dim.dp(14), end = dim.dp(16), bottom = dim.dp(22)
                ),
                verticalArrangement = Arrangement.spacedBy(dim.dp(12))
            ) {
                items(onlineItems) { item ->
                    CourseInfoRow(item) {
                        nav.push(NavDestination.CourseDetail(item.id.toString(), false))
                    }
                }
                // The footer is always present, so it counts in totalItemsCount, and the end check
                // fires when the footer becomes visible.
                item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        when {
                            onlineLoadingMore -> CircularProgressIndicator(
                                strokeWidth = 2.dp,
                                modifier = Modifier.size(16.dp),
                                color = GxColors.primary
                            )
                            // Shown only when no load is running and paging has ended.
                            onlineNoMore -> Text("已经到底了", color = GxColors.textWeak, fontSize = dim.sp(12))
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

// ── 分类 Tab（胶囊按钮）──
@Composable
private fun CourseFilterTab(dim: DensityScale, label: String, selected: Boolean, onClick: () -> Unit) {
    // The same shape is used for clip and border so that the outline follows the pill.
    val shape = CircleShape
    Box(
        modifier = Modifier.height(dim.dp(33)).clip(shape)
            .background(if (selected) GxColors.primary else GxColors.card)
            .then(if (!selected) Modifier.border(1.dp, Color(0xFFE6DDCC), shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = dim.dp(14)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            color = if (selected) Color.White else GxColors.textSecondary,
            fontSize = dim.sp(12.5),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
        )
    }
}

// ── 学科筛选项 ──
@Composable
internal fun CategoryChip(dim: DensityScale, label: String, selected: Boolean, onClick: () -> Unit) {
    // There is no background; selection shows only through text color and weight.
    Box(
        modifier = Modifier.height(dim.dp(19)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            color = if (selected) GxColors.primary else GxColors.textWeak,
            fontSize = dim.sp(12.5),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}
