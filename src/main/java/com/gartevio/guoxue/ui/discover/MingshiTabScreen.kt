/*
 * Builds the teacher tab. On first composition it loads the teacher list through loadTeachers,
 * which writes both the screen's MutableState holders and the shared TeacherCache, so a later
 * visit starts from the cached list and scroll position. In split layout the screen hands the list
 * to MingshiSplitPane and opens the first teacher if nothing is selected. Otherwise it shows a
 * pull-to-refresh column with a header and a horizontal row of TeacherItem cells. openLessonItem
 * and findLiveLesson map a teacher's course items to playback destinations.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.SafeApiCall2
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.VideoTypes
import com.gartevio.guoxue.data.Teacher
import com.gartevio.guoxue.data.TeachersFetcher
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.theme.ColorPalette as C
import com.gartevio.guoxue.ui.theme.SerifFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily as TitleFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.common.angledGradient
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Renders the teacher avatar, with the first character of the name when there is no image. */
@Composable
@JvmName("TeacherAvatar")
fun TeacherAvatar(t: Teacher, size: Dp) {
    val s = rememberDesignScale()
    // resolveMediaUrl can yield null, which selects the text fallback below; the gradient shows
    // wherever no image is drawn.
    val url = ApiUrls.resolveMediaUrl(t.avatar)
    Box(
        Modifier.size(size).clip(CircleShape).angledGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)),
        contentAlignment = Alignment.Center,
    ) {
        if (url != null) {
            AsyncImage(url, t.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            // Shows the first character of the name, and a fixed character when the name is empty.
            Text(
                t.name.firstOrNull()?.toString() ?: "讲",
                color = Color(0x8C5A4534),
                fontSize = s.fsp(24),
                fontFamily = SerifFamily,
            )
        }
    }
}

@Composable
fun SectionTitle(text: String) {
    val s = rememberDesignScale()
    // Used as a full-width message row, such as the load error, with a faint large character above
    // the text.
    Column(Modifier.fillMaxWidth().padding(top = s.dp(60)), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("讲", color = Color(0x29B23A2E), fontSize = s.fsp(56), fontFamily = SerifFamily)
        Spacer(Modifier.height(s.dp(14)))
        Text(text, color = C.TextWeak, fontSize = s.fsp(12.5))
    }
}

/** 名师页: 分栏模式下交给分栏面板, 否则为可下拉刷新的名师列表. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MingshiTabScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val scope = rememberCoroutineScope()
    val mode = LocalLayoutMode.current
    val selected = nav.currentDetail()
    // State starts from TeacherCache so a previously loaded list renders on the first frame;
    // loading starts true only when that cache is empty.
    val teachersState = remember { mutableStateOf(TeacherCache.teachers) }
    val teachers by teachersState
    var loading by remember { mutableStateOf(TeacherCache.teachers.isEmpty()) }
    var refreshing by remember { mutableStateOf(false) }
    // These are kept as MutableState objects rather than plain delegates because loadTeachers and
    // the split pane's retry callback write into them directly.
    val errorState = remember { mutableStateOf<String?>(null) }
    val error by errorState

    LaunchedEffect(Unit) {
        // With a valid cache the list is shown at once and the fetch refreshes it in place.
        // Otherwise loading stays true until the fetch ends, and finally clears it even if the
        // fetch throws or the effect is cancelled.
        if (TeacherCache.isCacheValid()) {
            loading = false
            loadTeachers(teachersState, errorState)
        } else {
            try {
                loadTeachers(teachersState, errorState)
            } finally {
                loading = false
            }
        }
        // 分栏模式下尚未选中内容时, 默认打开第一位老师
        if (isActive && mode == LayoutMode.SPLIT && nav.currentDetail() == null) {
            // This runs only after the fetch above, so it reads the list that was just stored; the
            // isActive check skips the selection if the effect was cancelled while loading.
            val first = teachers.firstOrNull()
            if (first != null) {
                nav.select(NavDestination.MingshiDetail(first.id))
            }
        }
    }

    // Returning here means the list state and its scroll-saving effect below exist only in the
    // stacked layout.
    if (mode == LayoutMode.SPLIT) {
        MingshiTeacherWallListPad(nav, teachers, loading, error, selected) { loadTeachers(teachersState, errorState) }
        return
    }

    // Restores the scroll position that the onDispose below saved when the screen last left
    // composition.
    val listState = rememberLazyListState(TeacherCache.firstVisibleIndex, TeacherCache.firstVisibleOffset)
    DisposableEffect(Unit) {
        onDispose {
            TeacherCache.firstVisibleIndex = listState.firstVisibleItemIndex
            TeacherCache.firstVisibleOffset = listState.firstVisibleItemScrollOffset
        }
    }

    // Recomputed whenever the teacher list changes, and an unknown type is treated as B. The live
    // lesson is kept separately unless the teacher is type A and it is the very same object as the
    // first course, compared with ===. For example, courses [live#1, clip#2] give no separate live
    // lesson for type A, but give live#1 for type B.
    val plan = remember(teachers) {
        TeacherEntryList(
            teachers.map { t ->
                val type = when (t.type) {
                    "A", "B", "C", "D" -> t.type
                    else -> "B"
                }
                val hasCourses = t.courses.isNotEmpty()
                val live = findLiveLesson(t)
                // A 类老师的首个讲次就是直播讲次时, 不单列直播讲次
                val liveIsFirst = hasCourses && type == "A" && t.courses.firstOrNull() === live
                TeacherEntry(
                    teacher = t,
                    layout = type,
                    hasRow = hasCourses,
                    liveBreak = if (live != null && !liveIsFirst) live else null,
                )
            }
        )
    }

    // refreshing is reset in finally so the indicator stops even if loadTeachers throws.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                try {
                    loadTeachers(teachersState, errorState)
                } finally {
                    refreshing = false
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            Modifier.fillMaxSize().background(DiscoverBackground).statusBarsPadding(),
            state = listState,
        ) {
            item { MingshiHeader(onSearch = { nav.push(NavDestination.Search) }) }
            // The value is copied to a local because a delegated property cannot be smart-cast to
            // non-null inside the item lambda.
            val msg = error
            // An error replaces the list, and while the first load runs only the header is shown.
            if (msg != null) {
                item { SectionTitle(msg) }
            } else if (!loading) {
                item {
                    TeacherList(plan.entries.map { it.teacher }) { t ->
                        nav.push(NavDestination.MingshiDetail(t.id))
                    }
                }
            }
        }
    }
}

@Composable
fun MingshiHeader(onSearch: () -> Unit) {
    val s = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().padding(start = s.dp(20), end = s.dp(20), bottom = s.dp(12)),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column {
            // The title is centred in a fixed-height box and may extend past it vertically, so its
            // font metrics do not change the header height.
            Box(Modifier.height(s.dp(30.8f))) {
                Text(
                    "名家讲堂",
                    Modifier.wrapContentHeight(Alignment.CenterVertically, unbounded = true),
                    color = C.Ink,
                    fontSize = s.fsp(28),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFamily,
                )
            }
            Spacer(Modifier.height(s.dp(5)))
            Text(
                "TEACHERS",
                Modifier.height(s.dp(15)),
                color = C.TextWeak,
                fontSize = s.fsp(10),
                letterSpacing = s.fsp(4.2),
            )
        }
        Spacer(Modifier.weight(1f))
        // The shadow comes before clip so it is drawn around the circle instead of being cut off
        // by it.
        Box(
            Modifier.size(s.dp(42))
                .shadow(s.dp(6), CircleShape, spotColor = Color(0x993C2D1E))
                .clip(CircleShape)
                .background(Color.White)
                .clickable(onClick = onSearch),
            contentAlignment = Alignment.Center,
        ) {
            Icon(painterResource(R.drawable.ic_search), "搜索", Modifier.size(s.dp(18)), tint = C.IconTint)
        }
    }
}

@Composable
fun TeacherList(teachers: List<Teacher>, onOpenHome: (Teacher) -> Unit) {
    val s = rememberDesignScale()
    LazyRow(
        Modifier.fillMaxWidth().padding(top = s.dp(14), bottom = s.dp(15)),
        contentPadding = PaddingValues(horizontal = s.dp(20)),
        horizontalArrangement = Arrangement.spacedBy(s.dp(16)),
    ) {
        // Cells are keyed by teacher id so each keeps its identity when the list reloads; LazyRow
        // throws if two teachers share an id.
        itemsIndexed(teachers, key = { _, t -> t.id }) { _, t -> TeacherItem(t, s, onOpenHome) }
    }
}

/**
 * Fetches with TeachersFetcher through SafeApiCall2. On success it replaces the list (null data becomes
 * empty), copies it into TeacherCache with the current time in loadedAt, and clears the error. On
 * failure the error is set only when nothing is shown, so a failed refresh keeps the old list
 * without a message. An empty server message falls back to a fixed retry hint.
 */
suspend fun loadTeachers(teachers: MutableState<List<Teacher>>, error: MutableState<String?>) {
    val r = SafeApiCall2.execute { TeachersFetcher() }
    if (r.isSuccess) {
        teachers.value = r.data?.teachers ?: emptyList()
        TeacherCache.teachers = teachers.value
        TeacherCache.loadedAt = System.currentTimeMillis()
        error.value = null
    } else if (teachers.value.isEmpty()) {
        error.value = r.msg.ifEmpty { "加载失败,请下拉重试" }
    }
}

/**
 * Replay, live and openvideo items open a free player by item id. Clip and vlog items open the
 * teacher's player at the item's index among the playable courses, matched on both id and type;
 * the third playable course gives index 2, and a miss falls back to 0. Other types do nothing.
 */
fun openLessonItem(nav: NavActions, teacher: Teacher, liveItem: MingshiItem) {
    when (liveItem.type) {
        "replay", "live", "openvideo" -> nav.push(NavDestination.FreePlay(liveItem.id))
        "clip", "vlog" -> {
            val playable = teacher.courses.filter { VideoTypes.isVlogOrClip(it.type) }
            val clickedIndex = playable.indexOfFirst { it.id == liveItem.id && it.type == liveItem.type }
                .let { if (it < 0) 0 else it }
            nav.push(NavDestination.MingshiPlay(teacher.id, clickedIndex))
        }
        else -> {}
    }
}

/** First item that is currently streaming. */
fun findLiveLesson(t: Teacher): MingshiItem? =
    t.courses.firstOrNull { it.status == "living" }
