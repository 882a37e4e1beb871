/*
 * Shows the user's favorited courses as a list of cards. FavScreen keeps all list state: items,
 * last loaded page, server total, loading flags, the ids being removed and the selected tab. It
 * fetches page 1 once on entry, and its removeFav and loadMore callbacks run in the composition's
 * coroutine scope, writing results back into that state so the list recomposes. Phones get the
 * layout built here. Every other layout mode hands the same state and callbacks to
 * FavTabletContent. Only the course tab lists favorites; other tabs show a notice.
 */
@file:JvmName("FavScreenKt")

package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.FavItem
import com.gartevio.guoxue.data.favListFetchSuspend
import com.gartevio.guoxue.data.removeFavorite
import com.gartevio.guoxue.data.SafeApiRepo
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GlyphFontFamily
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/**
 * Draws one favorite as a tappable row: a cover thumbnail, the title, a subtitle with the learner
 * count, a price or free label, and a heart that calls onRemove. While removing is true, the heart
 * is swapped for a spinner of the same 20-unit size, so the row does not shift and there is no
 * remove tap target until the request ends. All sizes pass through scale, so the card follows the
 * design scale.
 */
@Composable
fun FavItemCard(scale: DensityScale, fav: FavItem, removing: Boolean, onClick: () -> Unit, onRemove: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.dp(14)))
            .background(ColorPalette.card)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(scale.dp(14)))
            .clickable(onClick = onClick)
            .padding(scale.dp(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fullUrl can return null, and null selects the glyph fallback below instead of loading an
        // image.
        val coverUrl = ApiUrls.fullUrl(fav.cover)
        // Keyed on the title, so the style lookup reruns only when the title changes, not on every
        // recomposition.
        val subjectStyle = remember(fav.title) { SubjectStyles.forTitle(fav.title) }
        // The gradient fills the fixed 90x64 thumbnail behind both the cropped image and the glyph
        // fallback.
        Box(
            Modifier
                .size(width = scale.dp(90), height = scale.dp(64))
                .clip(RoundedCornerShape(scale.dp(10)))
                .angledGradient(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFC9A574)),
            contentAlignment = Alignment.Center,
        ) {
            if (coverUrl != null) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = fav.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Without a cover, show the subject glyph on the gradient
                Text(
                    text = subjectStyle.glyph,
                    color = Color(0x47B23A2E),
                    fontSize = scale.sp(30),
                    fontFamily = GlyphFontFamily,
                )
            }
        }
        Spacer(Modifier.width(scale.dp(12)))
        // weight(1f) gives the text column only the width left over after the thumbnail, spacers
        // and heart. That is what lets single-line texts ellipsize instead of pushing the heart
        // off the row.
        Column(Modifier.weight(1f)) {
            Text(
                text = fav.title,
                color = ColorPalette.ink,
                fontSize = scale.sp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(scale.dp(6)))
            // A blank subtitle (empty or whitespace) gives "N 人在学". Otherwise the line joins
            // subtitle and count, e.g. subtitle "论语" with studentNum 120 gives "论语 · 120 人".
            Text(
                text = if (fav.subtitle.isBlank()) "${fav.studentNum} 人在学" else "${fav.subtitle} · ${fav.studentNum} 人",
                color = ColorPalette.textSecondary,
                fontSize = scale.sp(11),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(scale.dp(6)))
            // isFree is an Int flag, and only the value 1 counts as free. Any other value shows
            // the formatted price, even 0.
            if (fav.isFree == 1) {
                Text(
                    text = "免费",
                    color = ColorPalette.teal,
                    fontSize = scale.sp(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                )
            } else {
                Text(
                    text = "¥" + formatPrice(fav.price),
                    color = ColorPalette.primary,
                    fontSize = scale.sp(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                )
            }
        }
        Spacer(Modifier.width(scale.dp(8)))

        if (removing) {
            CircularProgressIndicator(
                modifier = Modifier.size(scale.dp(20)),
                color = ColorPalette.primary,
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                Icons.Filled.Favorite,
                contentDescription = "取消收藏",
                modifier = Modifier.size(scale.dp(20)).clickable(onClick = onRemove),
                tint = ColorPalette.primary,
            )
        }
    }
}

/**
 * Entry point for the favorites screen. The state below is held with remember, so it survives
 * recomposition but starts over when the screen leaves composition and returns.
 */
@Composable
fun FavScreen(nav: NavActions) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val D = rememberDesignScale()
    var favs by remember { mutableStateOf(emptyList<FavItem>()) }
    // Last page that loaded successfully. loadMore picks the next page from the loaded count and
    // advances this only on success.
    var page by remember { mutableStateOf(1) }
    // Size of the first page as returned by the server; used to locate the next unseen item.
    var pageSize by remember { mutableStateOf(0) }
    // Count reported by the server. Comparing it with favs.size decides whether more pages exist,
    // and removals decrement it locally.
    var total by remember { mutableStateOf(0) }
    // Starts true so the first frame shows the spinner before the effect has run.
    var loading by remember { mutableStateOf(true) }
    var loadingMore by remember { mutableStateOf(false) }
    var errorMsg by remember { mutableStateOf<String?>(null) }
    // favIds whose cancel request is in flight. The set is replaced with a new one rather than
    // mutated, so each change is a new state value and triggers recomposition.
    var removingIds by remember { mutableStateOf(emptySet<Int>()) }
    var tab by remember { mutableStateOf(UCenterTab.COURSE) }

    // The Unit key makes this run once per entry into composition. A failed result or one with
    // null data leaves favs empty and sets errorMsg, falling back to "加载失败" when the server
    // message is blank.
    LaunchedEffect(Unit) {
        loading = true
        val r = SafeApiRepo.safeCall { favListFetchSuspend(1) }
        if (r.isSuccess && r.data != null) {
            favs = r.data!!.list
            total = r.data!!.total
            pageSize = r.data!!.list.size
            page = 1
        } else {
            val message = r.message
            errorMsg = if (message.isBlank()) "加载失败" else message
        }
        loading = false
    }

    // Ignores a second tap on a card whose request is still running. The cancel call is sent with
    // courseSetId, but the local list is filtered by favId rather than refetched. Either way, the
    // id leaves removingIds once the call returns, so the heart comes back after a failure.
    // Failures show the server message as a toast.
    fun removeFav(fav: FavItem) {
        if (fav.favId in removingIds) return
        removingIds = removingIds + fav.favId
        scope.launch {
            val r = SafeApiRepo.safeCall { removeFavorite(fav.courseSetId) }
            if (r.isSuccess) {
                favs = favs.filter { it.favId != fav.favId }
                // maxOf keeps total from going below zero. Example: total 5 becomes 4; total 0
                // stays 0.
                total = maxOf(0, total - 1)
            } else {
                Toast.makeText(context, r.message, Toast.LENGTH_SHORT).show()
            }
            removingIds = removingIds - fav.favId
        }
    }

    // Runs only when no page request is pending and fewer items are loaded than the server total.
    // Example: 20 loaded of 25 with page 1 requests page 2 and appends its list. A failure is
    // silent and leaves page unchanged, so the next tap asks for the same page again.
    fun loadMore() {
        if (!loadingMore && favs.size < total) {
            loadingMore = true
            val offset = favs.size
            val next = if (pageSize > 0) offset / pageSize + 1 else page + 1
            val skip = if (pageSize > 0) offset % pageSize else 0
            scope.launch {
                val r = SafeApiRepo.safeCall { favListFetchSuspend(next) }
                if (r.isSuccess && r.data != null) {
                    favs = favs + r.data!!.list.drop(skip)
                    total = r.data!!.total
                    page = next
                }
                loadingMore = false
            }
        }
    }

    // Everything but phones uses the tablet layout
    if (LocalLayoutMode.current != LayoutMode.PHONE) {
        // Receives the same state, lambdas that set tab or call removeFav and loadMore, and then
        // returns early so the phone layout below is never composed.
        FavTabletContent(
            nav,
            tab,
            { tab = it },
            loading,
            errorMsg,
            favs,
            total,
            removingIds,
            loadingMore,
            { fav -> removeFav(fav) },
            { loadMore() },
        )
        return
    }

    // Phone layout: a header bar with a back arrow and title, a divider, the tab row, then one
    // content state chosen by the when block.
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(D.dp(50))
                .background(ColorPalette.card),
        ) {
            Text(
                text = "‹",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = D.dp(14))
                    .clickable { nav.back() },
                color = ColorPalette.ink,
                fontSize = D.sp(22),
            )
            Text(
                text = "我的收藏",
                modifier = Modifier.align(Alignment.Center),
                color = ColorPalette.ink,
                fontSize = D.sp(16),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFontFamily,
            )
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider),
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = D.dp(18), top = D.dp(14), bottom = D.dp(6)),
            horizontalArrangement = Arrangement.spacedBy(D.dp(22)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tapping a tab only changes tab. Nothing is fetched, since the favorites were loaded
            // once for the course tab.
            for (t in UCenterTab.entries) {
                val selected = t == tab
                Text(
                    text = t.title,
                    modifier = Modifier.clickable { tab = t },
                    color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                    fontSize = D.sp(13),
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                )
            }
        }

        when {
            // Branch order sets priority. A non-course tab wins over loading, error or empty, then
            // comes the spinner, then the error, then the empty state, and only then the list.
            tab != UCenterTab.COURSE -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = tab.title + "暂不支持收藏",
                            color = ColorPalette.textSecondary,
                            fontSize = 13.sp,
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = "已收藏的课程在「课程」里",
                            color = ColorPalette.textTertiary,
                            fontSize = 11.5.sp,
                        )
                    }
                }
            }
            loading -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorPalette.primary)
                }
            }
            // errorMsg is set only by the initial load, so load-more failures never reach this
            // branch.
            errorMsg != null -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = errorMsg!!,
                        color = ColorPalette.textSecondary,
                        fontSize = 13.sp,
                    )
                }
            }
            // The button opens the Course destination.
            favs.isEmpty() && total == 0 -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = "还没有收藏",
                            color = ColorPalette.ink,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = TitleFontFamily,
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = "看到想学的课、想读的文章",
                            color = ColorPalette.textSecondary,
                            fontSize = 12.sp,
                        )
                        Text(
                            text = "点收藏，之后在这里找它",
                            color = ColorPalette.textSecondary,
                            fontSize = 12.sp,
                        )
                        Spacer(Modifier.height(14.dp))
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .background(ColorPalette.primary)
                                .clickable { nav.push(NavDestination.Course()) }
                                .padding(horizontal = 22.dp, vertical = 8.dp),
                        ) {
                            Text(
                                text = "去逛逛课程",
                                color = Color.White,
                                fontSize = 13.sp,
                            )
                        }
                    }
                }
            }
            else -> {
                // Cards share the scaled design spacing, while the footer below uses fixed dp
                // values.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = D.dp(18), vertical = D.dp(12)),
                    verticalArrangement = Arrangement.spacedBy(D.dp(12)),
                ) {
                    // Keying on favId keeps each card's composition tied to its favorite when a
                    // card in the middle is removed. A card tap opens the course detail, passing
                    // courseSetId as a string.
                    items(favs, key = { it.favId }) { fav ->
                        FavItemCard(
                            D,
                            fav,
                            fav.favId in removingIds,
                            onClick = { nav.push(NavDestination.CourseDetail(fav.courseSetId.toString(), false)) },
                            onRemove = { removeFav(fav) },
                        )
                    }
                    // The footer appears only while the server total is larger than the loaded
                    // count. Loading more happens on a tap, not automatically on scroll.
                    if (favs.size < total) {
                        item {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(12.dp)
                                    .clickable { loadMore() },
                                contentAlignment = Alignment.Center,
                            ) {
                                // A spinner shows while the request runs, and during that time
                                // loadMore ignores further taps on the footer.
                                if (loadingMore) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(20.dp),
                                        color = ColorPalette.primary,
                                        strokeWidth = 2.dp,
                                    )
                                } else {
                                    Text("加载更多", color = ColorPalette.textSecondary, fontSize = 13.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Tablet layout of the favorites screen: the same state as the phone layout, with the tab row at
 * the top and the course favorites in a two-column grid. Only the course tab holds favorites.
 */
@Composable
internal fun FavTabletContent(
    nav: NavActions,
    tab: UCenterTab,
    onTab: (UCenterTab) -> Unit,
    loading: Boolean,
    errorMsg: String?,
    favs: List<FavItem>,
    total: Int,
    removingIds: Set<Int>,
    loadingMore: Boolean,
    onRemove: (FavItem) -> Unit,
    onLoadMore: () -> Unit,
) {
    val D = rememberDesignScale()
    Column(Modifier.fillMaxSize().background(ColorPalette.background).padding(horizontal = 32.dp, vertical = 24.dp)) {
        Text("我的收藏", color = ColorPalette.ink, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = TitleFontFamily)
        Row(Modifier.padding(top = 16.dp, bottom = 12.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            for (t in UCenterTab.entries) {
                Text(
                    t.title,
                    modifier = Modifier.clickable { onTab(t) },
                    color = if (t == tab) ColorPalette.primary else ColorPalette.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = if (t == tab) FontWeight.Medium else FontWeight.Normal,
                )
            }
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            when {
                tab != UCenterTab.COURSE -> Text(tab.title + "暂不支持收藏", color = ColorPalette.textSecondary, fontSize = 13.sp)
                loading -> CircularProgressIndicator(color = ColorPalette.primary)
                errorMsg != null -> Text(errorMsg, color = ColorPalette.textSecondary, fontSize = 13.sp)
                favs.isEmpty() && total == 0 -> Text("还没有收藏", color = ColorPalette.ink, fontSize = 14.sp, fontFamily = TitleFontFamily)
                else -> LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    items(favs, key = { it.favId }) { fav ->
                        FavItemCard(
                            D,
                            fav,
                            fav.favId in removingIds,
                            onClick = { nav.push(NavDestination.CourseDetail(fav.courseSetId.toString(), false)) },
                            onRemove = { onRemove(fav) },
                        )
                    }
                    if (favs.size < total) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            Box(Modifier.fillMaxWidth().clickable { onLoadMore() }.padding(12.dp), contentAlignment = Alignment.Center) {
                                if (loadingMore) {
                                    CircularProgressIndicator(Modifier.size(20.dp), color = ColorPalette.primary, strokeWidth = 2.dp)
                                } else {
                                    Text("加载更多", color = ColorPalette.textSecondary, fontSize = 13.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
