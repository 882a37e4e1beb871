/*
 * Shows the signed-in user's notices: it loads them a page at a time, filters them by type tab,
 * marks them read and shows a pinned customer-service entry above the list. NoticeScreen owns all
 * the state (the merged notice list, the last loaded page, loading flags, the selected tab and the
 * service summary). It loads page one once on entry, then appends further pages when the list
 * footer is composed. In split layout with a tab bar it gives that state and its callbacks to
 * messageCenter and returns. Otherwise it draws a stacked layout from CustomerServiceEntry,
 * NoticeItem and formatTime.
 */
package com.gartevio.guoxue.ui.ucenter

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ApiRepo
import com.gartevio.guoxue.data.CsSummaryData
import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.data.NoticeListFetcher
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.components.CustomerServiceState
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.LogoFontFamily
import com.gartevio.guoxue.ui.theme.Palette
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A page this size or larger counts as full and means more may follow. For example, 20 rows set
 * hasMore to true, and 19 rows set it to false and stop paging.
 */
const val NOTICE_PAGE_SIZE = 20

/**
 * 消息页：顶栏（返回 + 标题 + 全部已读）、tab（全部 / 课程 / 订单 / 系统）、客服固定项、通知列表。
 * 分栏布局且作为 tab 嵌入时交给 [messageCenter]。
 */
@Composable
fun NoticeScreen(
    nav: NavActions,
    showTabBar: Boolean = false,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val layoutMode = LocalLayoutMode.current
    // Holds every page loaded so far, in arrival order and unfiltered. Tab filtering and unread
    // counts are all derived from this one list.
    var notices by remember { mutableStateOf<List<Notice>>(emptyList()) }
    // The number of the last page merged into notices. It moves only after a successful load, so a
    // failed page is requested again under the same number.
    var page by remember { mutableStateOf(1) }
    var hasMore by remember { mutableStateOf(true) }
    var loading by remember { mutableStateOf(true) }
    var loadingMore by remember { mutableStateOf(false) }
    var markingAll by remember { mutableStateOf(false) }
    var loadError by remember { mutableStateOf<String?>(null) }
    // An index into the full notices list, not into the filtered one. Only the split layout's
    // click handler sets it.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    var csSummary by remember { mutableStateOf<CsSummaryData?>(null) }

    // 从第一页重新拉取。
    suspend fun refresh() {
        // Turning loading on makes the stacked layout show a spinner in place of the list. On
        // failure, notices, page and hasMore keep their old values and only loadError is set. A
        // blank server message falls back to a generic text. loadError is cleared only by a later
        // success.
        loading = true
        val r = ApiRepo.safeCall { NoticeListFetcher(1).fetch() }
        if (r.ok) {
            @Suppress("UNCHECKED_CAST")
            val list = r.data as? List<Notice> ?: emptyList()
            notices = list
            page = 1
            // This uses the same full-page rule as loadMore, so an empty first page turns paging
            // off at once.
            hasMore = list.size >= NOTICE_PAGE_SIZE
            loadError = null
        } else {
            val msg = r.msg
            loadError = if (msg.isBlank()) "加载失败" else msg
        }
        loading = false
    }

    // loadingMore is set before the coroutine starts, so a second call in the same frame returns
    // early. Only one page request is ever in flight.
    fun loadMore() {
        if (!loadingMore && hasMore) {
            loadingMore = true
            scope.launch {
                val r = ApiRepo.safeCall { NoticeListFetcher(page + 1).fetch() }
                if (r.ok) {
                    @Suppress("UNCHECKED_CAST")
                    val list = r.data as? List<Notice> ?: emptyList()
                    // New rows are appended with no de-duplication. Items that shift between pages
                    // on the server can appear twice.
                    notices = notices + list
                    page += 1
                    hasMore = list.size >= NOTICE_PAGE_SIZE
                }
                loadingMore = false
            }
        }
    }

    // Returns without a request when a call is already running or when no notice has isRead == 0.
    // An empty list counts as having nothing to mark.
    fun markAllRead() {
        if (markingAll) return
        if (notices.isEmpty() || notices.none { it.isRead == 0 }) return
        markingAll = true
        scope.launch {
            val r = ApiRepo.safeCall { ApiRepo.api.markNoticeRead(null, 1) }
            if (r.ok) {
                // On success the local copies are flipped to read with no reload from the server.
                // On failure the list is left unchanged, and markingAll is reset in both cases.
                notices = notices.map { it.copy(isRead = 1) }
            }
            markingAll = false
        }
    }

    // Reading connected here keys the effect below on it, so the summary is fetched again each
    // time the connection state changes.
    val csConnected = CustomerServiceState.connected
    LaunchedEffect(csConnected) {
        csSummary = CustomerServiceState.summary()
    }

    // The Unit key runs the first load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        refresh()
    }

    // Computed over all loaded notices, whatever the tab, so "全部已读" stays enabled while another
    // tab still has unread rows.
    val hasUnread = notices.any { it.isRead == 0 }
    val s = rememberDensityScale()
    // An empty key means no type filter. Any other key must equal Notice.type exactly to match.
    var activeTab by remember { mutableStateOf("") }      // "", "course", "order", "system"

    val tabs = listOf(
        "" to "全部",
        "course" to "课程",
        "order" to "订单",
        "system" to "系统",
    )

    // Filters by exact type match. For example, with the "course" tab, rows of type "course" stay
    // and "order" rows are hidden. They are still counted by hasUnread.
    val visible = if (activeTab.isEmpty()) notices else notices.filter { it.type == activeTab }

    if (layoutMode == LayoutMode.SPLIT && showTabBar) {
        // Builds one (key, label, unread count) per tab. For example, three unread notices, two of
        // them of type "course", give 全部 3 and 课程 2.
        val tabCounts = tabs.map { (key, label) ->
            val count = if (key.isEmpty()) {
                notices.count { it.isRead == 0 }
            } else {
                notices.count { it.type == key && it.isRead == 0 }
            }
            Triple(key, label, count)
        }
        // The arguments are positional, so their order must match messageCenter's parameters.
        // The customer-service click is a no-op here, and paging is offered only on the all tab.
        messageCenter(
            ArrayList(tabCounts),
            activeTab,
            { activeTab = it },
            hasUnread,
            markingAll,
            { markAllRead() },
            csSummary,
            {},
            loading,
            loadError,
            { scope.launch { refresh() } },
            visible,
            selectedIndex?.let { notices.getOrNull(it)?.id },
            { notice: Notice ->
                selectedIndex = notices.indexOf(notice)
                // Marks as read every element equal to the clicked notice. The change is local
                // only and no request is sent.
                notices = notices.map { if (it == notice) it.copy(isRead = 1) else it }
            },
            hasMore && activeTab.isEmpty(),
            loadingMore,
            { loadMore() },
        )
        // Returning here keeps the stacked layout below from also composing.
        return
    }

    // Stacked layout: top bar, divider, tab chips, the service entry, then one of spinner, error,
    // empty state or list.
    Column(modifier = Modifier.fillMaxSize().background(Palette.background)) {
        // 顶部 nav bar（返回 + 标题 + 全部已读）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(s.dp(50))
                .background(Palette.surface),
        ) {
            // The back arrow is drawn only when the screen is not hosted as a tab.
            if (!showTabBar) {
                Text(
                    text = "‹",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = s.dp(14))
                        .clickable { nav.pop() },
                    color = Palette.ink,
                    fontSize = s.sp(22),
                )
            }
            Text(
                text = "消息",
                modifier = Modifier.align(Alignment.Center),
                color = Palette.ink,
                fontSize = s.sp(16),
                fontWeight = FontWeight.Medium,
                fontFamily = TitleFontFamily,
            )
            // The button is both disabled and dimmed while nothing is unread or a mark-all request
            // is in flight.
            Text(
                text = "全部已读",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = s.dp(18))
                    .clickable(enabled = hasUnread && !markingAll) { markAllRead() },
                color = if (hasUnread && !markingAll) Palette.accent else Palette.inkFaint,
                fontSize = s.sp(12),
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Palette.divider),
        )

        // tab chips
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = s.dp(18), top = s.dp(12), bottom = s.dp(8)),
            horizontalArrangement = Arrangement.spacedBy(s.dp(8)),
        ) {
            // Each chip recounts unread rows by the same rule as tabCounts in the split branch.
            for ((key, label) in tabs) {
                val active = key == activeTab
                val count = if (key.isEmpty()) {
                    notices.count { it.isRead == 0 }
                } else {
                    notices.count { it.type == key && it.isRead == 0 }
                }
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(s.dp(14)))
                        .background(if (active) Palette.accent else Palette.surface)
                        .then(
                            if (active) Modifier
                            else Modifier.border(1.dp, Palette.border, RoundedCornerShape(s.dp(14))),
                        )
                        .clickable { activeTab = key }
                        .padding(horizontal = s.dp(12), vertical = s.dp(6)),
                    horizontalArrangement = Arrangement.spacedBy(s.dp(5)),
                ) {
                    Text(
                        text = label,
                        color = if (active) Color.White else Palette.inkSoft,
                        fontSize = s.sp(12.5),
                    )
                    // The count is left out when it is zero, so a chip with nothing unread shows
                    // only its label.
                    if (count > 0) {
                        Text(
                            text = count.toString(),
                            color = if (active) Palette.onAccent else Palette.accent,
                            fontSize = s.sp(11),
                        )
                    }
                }
            }
        }

        // 客服固定项
        CustomerServiceEntry(
            scale = s,
            summary = csSummary,
            onClick = {},
        )

        // 列表
        if (loading) {
            // Loading takes precedence, so the service entry and tabs stay visible while the list
            // area shows the spinner.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Palette.accent)
            }
        } else if (loadError != null) {
            // The error text replaces the list whenever it is set, even when earlier pages are
            // still held in notices.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = loadError!!,
                    color = Palette.inkFaint,
                    fontSize = 13.sp,
                )
            }
        } else if (visible.isEmpty()) {
            // The empty state is judged on the filtered list, so it also appears for a tab with no
            // matching rows.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "暂无新消息",
                        color = Palette.ink,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = TitleFontFamily,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = "课程公告、作业批阅、答疑回复",
                        color = Palette.inkFaint,
                        fontSize = 12.sp,
                    )
                    Text(
                        text = "都会在这里通知你",
                        color = Palette.inkFaint,
                        fontSize = 12.sp,
                    )
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = s.dp(18), vertical = s.dp(8)),
                verticalArrangement = Arrangement.spacedBy(s.dp(10)),
            ) {
                // A tap only flips the local read flag. This layout does not open the notice or
                // send anything to the server.
                items(visible) { notice ->
                    NoticeItem(
                        scale = s,
                        notice = notice,
                        onClick = {
                            notices = notices.map { if (it == notice) it.copy(isRead = 1) else it }
                        },
                    )
                }
                // 滚动到底自动加载下一页。
                if (hasMore && activeTab.isEmpty()) {
                    // The footer is added only on the all tab. A filtered tab can be short even
                    // when more pages exist, so paging there would not be driven by what the user
                    // sees.
                    item {
                        // Keyed on notices.size, so each appended page restarts the effect and
                        // loads the next one while the footer stays composed. A failed load leaves
                        // the size unchanged, so it is not retried until the footer leaves and
                        // re-enters composition.
                        LaunchedEffect(notices.size) { loadMore() }
                    }
                }
            }
        }
    }
}

/**
 * A tappable card for customer service that shows the agent name, the last message preview and an
 * unread badge. A null summary is shown as a loading state.
 */
@Composable
fun CustomerServiceEntry(
    scale: DensityScale,
    summary: CsSummaryData?,
    onClick: () -> Unit,
) {
    // A null summary shows a loading text. A last message is shown only when hasLast is true and
    // its text is not blank, and it gets the "我：" prefix when lastDir is "u2c". Otherwise a
    // default prompt is shown.
    val sub = when {
        summary == null -> "加载中…"
        summary.hasLast && !summary.lastText.isBlank() ->
            if (summary.lastDir == "u2c") "我：" + summary.lastText else summary.lastText
        else -> "有问题随时问我"
    }
    // A missing summary counts as zero unread, which hides both the dot and the badge.
    val unread = summary?.unread ?: 0

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(18), vertical = scale.dp(4))
            .clip(RoundedCornerShape(scale.dp(14)))
            .gradientBackground(150f, 0f to Color(0xFFFFFDF8), 1f to Color(0xFFFDF3E4))
            .border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(scale.dp(14)))
            .clickable(onClick = onClick)
            .padding(scale.dp(13)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 头像
        Box(
            modifier = Modifier
                .size(scale.dp(40))
                .clip(CircleShape)
                .gradientBackground(160f, 0f to Color(0xFF8F2C22), 1f to Color(0xFFB23A2E)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "观",
                color = Palette.onAccent,
                fontSize = scale.sp(18),
                fontFamily = LogoFontFamily,
            )
        }
        Spacer(modifier = Modifier.width(scale.dp(10)))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The !! cannot fail here, because isNullOrBlank returned false, so summary is
                // non-null.
                val title = if (!summary?.agentName.isNullOrBlank()) {
                    "在线客服 · " + summary!!.agentName
                } else {
                    "在线客服"
                }
                Text(
                    text = title,
                    color = Palette.ink,
                    fontSize = scale.sp(14),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFontFamily,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The small dot beside the title and the count badge on the right are both shown
                // only when unread is above zero.
                if (unread > 0) {
                    Spacer(modifier = Modifier.width(scale.dp(6)))
                    Box(
                        modifier = Modifier
                            .size(scale.dp(7))
                            .clip(CircleShape)
                            .background(Palette.accent),
                    )
                }
            }
            Spacer(modifier = Modifier.height(scale.dp(3)))
            Text(
                text = sub,
                color = Palette.inkFaint,
                fontSize = scale.sp(12),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (unread > 0) {
            Spacer(modifier = Modifier.width(scale.dp(8)))
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Palette.accent)
                    .padding(horizontal = scale.dp(6), vertical = scale.dp(2)),
            ) {
                // Caps the text so the pill stays narrow. For example, 150 shows "99+" and 99
                // shows "99".
                Text(
                    text = if (unread > 99) "99+" else unread.toString(),
                    color = Color.White,
                    fontSize = scale.sp(10),
                )
            }
        }
        Spacer(modifier = Modifier.width(scale.dp(6)))
        Text(text = "›", color = Palette.inkHint, fontSize = scale.sp(16))
    }
}

/**
 * A single notice card with an unread dot, the title, the formatted time and up to two lines of
 * content. Unread rows use darker text colors.
 */
@Composable
fun NoticeItem(
    scale: DensityScale,
    notice: Notice,
    onClick: () -> Unit,
) {
    // Only isRead == 0 counts as unread, so any other value is drawn as read.
    val isUnread = notice.isRead == 0
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.dp(14)))
            .background(Palette.surface)
            .border(1.dp, Palette.border, RoundedCornerShape(scale.dp(14)))
            .clickable(onClick = onClick)
            .padding(scale.dp(13)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 蓝点
            if (isUnread) {
                // The dot and its spacer are added only for unread rows, so the title of a read
                // row starts further left.
                Box(
                    modifier = Modifier
                        .size(scale.dp(7))
                        .clip(CircleShape)
                        .background(Palette.accent),
                )
                Spacer(modifier = Modifier.width(scale.dp(8)))
            }
            Text(
                text = notice.title,
                modifier = Modifier.weight(1f),
                color = if (isUnread) Palette.ink else Palette.inkFaint,
                fontSize = scale.sp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFontFamily,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.width(scale.dp(8)))
            Text(
                text = formatTime(notice.ctime),
                color = Palette.inkMuted,
                fontSize = scale.sp(10.5),
            )
        }
        // Blank content drops both the spacer and the text, which leaves a title-only card.
        if (!notice.content.isBlank()) {
            Spacer(modifier = Modifier.height(scale.dp(7)))
            Text(
                text = notice.content,
                color = if (isUnread) Palette.inkSoft else Palette.inkMuted,
                fontSize = scale.sp(12),
                lineHeight = scale.sp(19),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * One shared formatter with a fixed Locale.CHINA pattern and the JVM's default time zone.
 */
private val noticeTimeFmt = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
/**
 * ctime is in seconds and is multiplied by 1000 for Date. For example, 60 becomes 60000 ms. Zero
 * or negative values return an empty string, so the card shows no time.
 */
fun formatTime(unix: Long): String {
    if (unix <= 0L) return ""
    return noticeTimeFmt.format(Date(unix * 1000L))
}
