/*
 * Draws a message-center screen in Jetpack Compose. A header holds a title, a mark-all-read
 * action, a row of tabs and a customer-service card. Below it, the notice area shows a spinner, an
 * error with retry, an empty hint, or the notices with an optional load-more footer. Every piece
 * of state arrives as a parameter and every user action leaves through a callback, so the caller
 * owns the selected tab, read status, paging and the service summary. messageCenter splits its
 * arguments between tabSection and messageListState, which in turn draw tabItem, headerCard and
 * messageRow.
 */
@file:JvmName("MessageCenterKt")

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CsSummaryData
import com.gartevio.guoxue.data.Notice
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.common.gxHoverFillEnabled
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * Two loading flags are kept apart. loading only greys out and disables the mark-all-read action,
 * while loadingList decides whether the list area shows a spinner. A refresh of one therefore does
 * not blank the other.
 */
@Composable
fun messageCenter(tabs: ArrayList<Triple<String, String, Int>>, tab: String, onTabChange: (String) -> Unit, hasUnread: Boolean, loading: Boolean, onMarkAllRead: () -> Unit, summary: CsSummaryData?, onOpenCs: () -> Unit, loadingList: Boolean, error: String?, onRetry: () -> Unit, shown: List<Notice>, selectedId: Int?, onSelect: (Notice) -> Unit, hasMore: Boolean, loadingMore: Boolean, onLoadMore: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(color = ColorPalette.card)) {
        tabSection(tabs, tab, onTabChange, hasUnread, loading, onMarkAllRead, summary, onOpenCs)
        messageListState(loadingList, error, onRetry, shown, selectedId, onSelect, hasMore, loadingMore, onLoadMore)
    }
}

@Composable
fun headerCard(summary: CsSummaryData?, onOpenCs: () -> Unit, modifier: Modifier) {
    // A null summary means it has not arrived yet. The last message is previewed only when a
    // session exists and its content is non-blank. A summary with no session, or with an empty
    // last message, falls back to the invitation text.
    val preview = when {
        summary == null -> "加载中…"
        summary.hasSession && !summary.lastContent.isBlank() ->
            // messages sent by the user are prefixed with "我："
            if (summary.lastDirection == "u2c") "\u6211\uff1a" + summary.lastContent else summary.lastContent
        else -> "有问题随时问我"
    }
    // When the summary is missing, unread defaults to 0, so neither the dot nor the count badge
    // appears while it loads.
    val unread = summary?.unread ?: 0
    val agentName = summary?.agentName
    // A blank agent name is treated the same as a null one, so the title never ends in a dangling
    // separator.
    val title = if (agentName != null && !agentName.isBlank()) "在线客服 · " + agentName else "在线客服"
    // Modifier order matters here. Clipping comes before the gradient and border, so both follow
    // the rounded corners. clickable comes before padding, so the padded edge of the card is
    // tappable too.
    Row(modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).drawGradientBackground(150.0f, 0.0f to Color(0xFFFFFDF8), 1.0f to Color(0xFFFDF3E4)).border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(14.dp)).clickable(onClick = onOpenCs).padding(13.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(40.dp).clip(CircleShape).drawGradientBackground(160.0f, 0.0f to Color(0xFF8F2C22), 1.0f to Color(0xFFB23A2E)), contentAlignment = Alignment.Center) {
            Text(text = "观", color = ColorPalette.gold, fontSize = 18.sp, fontFamily = AppTypography.calligraphyFamily)
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1.0f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = title, color = ColorPalette.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppTypography.serifFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // The small dot beside the title and the count badge further right share the same
                // condition, so they always appear together.
                if (unread > 0) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Box(modifier = Modifier.size(7.dp).clip(CircleShape).background(color = ColorPalette.primary))
                }
            }
            Spacer(modifier = Modifier.height(3.dp))
            Text(text = preview, color = ColorPalette.textSecondary, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        if (unread > 0) {
            Spacer(modifier = Modifier.width(8.dp))
            Box(modifier = Modifier.clip(CircleShape).background(color = ColorPalette.primary).padding(horizontal = 6.dp, vertical = 2.dp)) {
                // The count is capped for width. For example, 150 shows as "99+" and 7 shows as
                // "7".
                Text(text = if (unread > 99) "99+" else unread.toString(), fontSize = 10.sp, color = Color.White)
            }
        }
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "›", color = ColorPalette.brown, fontSize = 16.sp)
    }
}

@Composable
fun tabItem(count: Int, onClick: () -> Unit, key: String, label: String, selected: Boolean) {
    Row(modifier = Modifier.clickable(onClick = onClick), horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, color = if (selected) ColorPalette.primary else ColorPalette.textSecondary, fontSize = 13.5.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
        if (count > 0) Text(text = count.toString(), color = ColorPalette.primary, fontSize = 11.5.sp)
    }
}

@Composable
fun messageListState(loading: Boolean, error: String?, onRetry: () -> Unit, notices: List<Notice>, selectedId: Int?, onSelect: (Notice) -> Unit, hasMore: Boolean, loadingMore: Boolean, onLoadMore: () -> Unit) {
    // The branch order sets precedence. loading wins over error, and error wins over the empty
    // check. So when both error and notices are present, the error screen hides the notices.
    when {
        loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center, content = { CircularProgressIndicator(color = ColorPalette.primary) })
        error != null -> Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = error, color = ColorPalette.textWeak, fontSize = 12.5.sp)
            Spacer(modifier = Modifier.height(12.dp))
            Box(modifier = Modifier.clip(CircleShape).border(1.dp, ColorPalette.primary, CircleShape).clickable(onClick = onRetry).padding(horizontal = 18.dp, vertical = 8.dp)) {
                Text(text = "重试", color = ColorPalette.primary, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        notices.isEmpty() -> Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "暂无新消息", color = ColorPalette.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppTypography.serifFamily)
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = "课程公告、作业批阅、答疑回复都会在这里通知你", color = ColorPalette.textSecondary, fontSize = 12.sp)
        }
        else -> {
            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Items are keyed by notice id, so row state follows a notice when the list
                // changes. LazyColumn requires these ids to be unique within the list.
                items(notices, key = { it.id }) { notice ->
                    val sel = selectedId != null && notice.id == selectedId
                    messageRow(notice, sel, { onSelect(notice) })
                }
                // The footer exists only while hasMore is true. While loadingMore is true, a small
                // spinner replaces the label inside the same clickable box.
                if (hasMore) {
                    item {
                        Box(modifier = Modifier.fillMaxWidth().padding(12.dp).clickable { onLoadMore() }, contentAlignment = Alignment.Center) {
                            if (loadingMore) CircularProgressIndicator(modifier = Modifier.size(20.dp), color = ColorPalette.primary, strokeWidth = 2.dp)
                            else Text(text = "加载更多", color = ColorPalette.textSecondary, fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun tabSection(tabs: ArrayList<Triple<String, String, Int>>, tab: String, onTabChange: (String) -> Unit, hasUnread: Boolean, loading: Boolean, onMarkAllRead: () -> Unit, summary: CsSummaryData?, onOpenCs: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "消息", color = ColorPalette.ink, fontSize = 21.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily)
            Spacer(modifier = Modifier.weight(1.0f))
            // The same condition drives both the colour and the enabled flag, so the action looks
            // grey exactly when taps are ignored. For example, with hasUnread true and loading
            // true, it is grey and inert.
            Text(text = "全部已读", color = if (hasUnread && !loading) ColorPalette.primary else ColorPalette.textSecondary, fontSize = 12.5.sp, modifier = Modifier.clickable(enabled = hasUnread && !loading, onClick = onMarkAllRead))
        }
        // Each Triple is read as key, label and count. A tab counts as selected when its key
        // equals tab, and tapping it sends that key back through onTabChange.
        Row(modifier = Modifier.padding(top = 14.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) { tabs.forEach { (key, label, count) -> tabItem(count, { onTabChange(key) }, key, label, key == tab) } }
        headerCard(summary, onOpenCs, Modifier.padding(top = 14.dp))
    }
}

@Composable
fun messageRow(notice: Notice, selected: Boolean, onClick: () -> Unit) {
    // status 0 marks an unread notice
    val unread = notice.status == 0
    // A selected row gets the highlight background and a border, and the hover fill is turned off
    // for it. Unselected rows stay transparent, with hover fill enabled. The clip comes first so
    // the background, border and click ripple follow the rounded corners.
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(color = if (selected) ColorPalette.highlight else Color.Transparent).then(if (selected) Modifier.border(1.dp, Color(0xFFE3CFC0), RoundedCornerShape(14.dp)) else Modifier).gxHoverFillEnabled(!selected).clickable(onClick = onClick).padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (unread) {
                Box(modifier = Modifier.size(7.dp).clip(CircleShape).background(color = ColorPalette.primary))
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The weight lets the title take the space left over, which pushes the time to the
            // right edge. Long titles are cut to one line with an ellipsis. Read notices use the
            // secondary colour instead of ink.
            Text(text = notice.title, modifier = Modifier.weight(1.0f), color = if (unread) ColorPalette.ink else ColorPalette.textSecondary, fontSize = 14.5.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = formatTime(notice.time), color = ColorPalette.textWeak, fontSize = 11.sp)
        }
        // For blank content, both the spacer and the body are skipped, so the row is just the
        // title line.
        if (!notice.content.isBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The body is limited to two lines. It uses the primary text colour for unread notices
            // and the weak colour once read.
            Text(text = notice.content, color = if (unread) ColorPalette.textPrimary else ColorPalette.textWeak, fontSize = 13.sp, lineHeight = 22.75.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
        }
    }
}
