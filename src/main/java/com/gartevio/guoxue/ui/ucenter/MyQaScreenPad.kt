/*
 * Builds the tablet layout of the user's question-and-answer page in Jetpack Compose, with a
 * scrollable list of threads beside a detail pane for the chosen thread. MyQaScreenPad receives
 * both thread lists, their totals and loading flags from its caller, and the tab index picks which
 * list, total and flag the rest of the screen reads. The only selection state is a remembered
 * thread id; the list reports clicks through onSelect and the detail pane renders whichever thread
 * that id resolves to. DetailPane keys QaDetailBodyPad on the thread id, so each newly selected
 * thread gets fresh state and its own detail fetch through QaApi. Replies are sent from the detail
 * body and appended to the local copy of the detail without refetching.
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MyCourseItem as Course
import com.gartevio.guoxue.data.RemoteRequestHelper
import com.gartevio.guoxue.data.QaDetail
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaPost as QaReply
import com.gartevio.guoxue.data.QaReplyCoroutine
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.common.linearGradientBackground
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.nav.Navigator
import com.gartevio.guoxue.ui.nav.listPaneWidth
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DisplayFontFamily
import com.gartevio.guoxue.ui.theme.LocalWindowSize
import com.gartevio.guoxue.ui.theme.SongFontFamily
import kotlinx.coroutines.launch

/** Pad 端 · 我的问答：列表 + 详情的 master-detail 布局。 */
@Composable
fun MyQaScreenPad(
    nav: Navigator,
    threads: List<QaThread>,
    repliedThreads: List<QaThread>,
    courses: List<Course>,
    ownTotal: Int,
    repliedTotal: Int,
    ownLoading: Boolean,
    repliedLoading: Boolean,
    loadingMore: Boolean,
    index: Int,
    onSegChange: (Int) -> Unit,
    onLoadMore: () -> Unit,
    onAsk: () -> Unit,
    onToast: (String) -> Unit,
) {
    val windowSize = LocalWindowSize.current
    // 未知窗口宽度时按 1278 计算列表宽度
    val listWidth = listPaneWidth(windowSize?.width ?: 1278, false)
    // Holds only the chosen id, not the thread, and is not reset on a tab switch. If id 7 is
    // chosen on tab 0 and tab 1 has no id 7, the fallback below shows tab 1's first row, while
    // switching back to tab 0 selects id 7 again if it is still listed.
    var selectedId by remember { mutableStateOf<Int?>(null) }
    // Index 0 reads the user's own threads; any other value reads the replied threads, and the
    // next two lines choose the total and the loading flag by the same rule.
    val rows = if (index == 0) threads else repliedThreads
    val rowsTotal = if (index == 0) ownTotal else repliedTotal
    val loading = if (index == 0) ownLoading else repliedLoading
    // 未选中或选中项不在当前列表时，默认取首条
    val selectedThread = rows.firstOrNull { it.id == selectedId } ?: rows.firstOrNull()

    // Banner, tab row, notice strip, weighted content area and bottom ask bar are stacked in that
    // order, so the content area gets whatever height remains.
    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground),
    ) {
        BannerHeader("问", "我的问答", "课上没听懂的，交给老师", 26.dp, 60.dp, nav)
        SegmentRow(ownTotal, repliedTotal, index, onSegChange)
        Text(
            text = "提问请围绕课程内容 · 不受理个人测算与吉凶咨询",
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFDF3E4))
                .padding(horizontal = 32.dp, vertical = 7.dp),
            color = Color(0xFF8A5A2E),
            fontSize = 11.sp,
        )
        // weight(1f) lets this box fill the space between the notice strip and the ask bar,
        // keeping the bar pinned at the bottom.
        Box(Modifier.weight(1f)) {
            // Loading is checked before emptiness, so a list that is still empty while it loads
            // shows the spinner rather than the empty hint.
            if (loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.accent)
                }
            } else if (rows.isEmpty()) {
                EmptyHint(index, onSegChange, onAsk)
            } else {
                // Reached only when rows is non-empty, so the fallback above always yields a
                // non-null selectedThread here.
                NavScaffold(
                    listWidth,
                    list = {
                        ListColumn(
                            rows = rows,
                            totalCount = rowsTotal,
                            courses = courses,
                            selectedId = selectedThread?.id,
                            loadingMore = loadingMore,
                            onLoadMore = onLoadMore,
                            onSelect = { selectedId = it },
                        )
                    },
                    detail = {
                        DetailPane(
                            thread = selectedThread,
                            courses = courses,
                            nav = nav,
                            onToast = onToast,
                        )
                    },
                )
            }
        }
        // Drawn outside the weighted box, so the ask entry stays visible whether the content shows
        // a spinner, the empty hint or the list.
        AskButton(onAsk)
    }
}

/**
 * Bottom bar with a one-pixel divider above a 60dp row: a muted note on the left, and on the right
 * a rounded gradient button that calls onAsk.
 */
@Composable
fun AskButton(onAsk: () -> Unit) {
    Column {
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.divider),
        )
        Row(
            Modifier
                .fillMaxWidth()
                .background(AppColors.surface)
                .height(60.dp)
                .padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "待回复的问题通常 24 小时内答复",
                color = AppColors.textMuted,
                fontSize = 12.5.sp,
            )
            Spacer(Modifier.weight(1f))
            // clip comes before the gradient and clickable so both the fill and the touch ripple
            // keep the 22dp rounded corners; padding comes after clickable, so the horizontal
            // padding is part of the touch target.
            Box(
                Modifier
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .linearGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable(onClick = onAsk)
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "我要提问",
                    color = Color.White,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Shows one thread's header, its reply list and, for logged-in users, a reply box. All state is
 * remembered per composition, which is why DetailPane wraps this in key(thread.id).
 */
@Composable
fun QaDetailBodyPad(thread: QaThread, courseTitle: String?, onToast: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    var detail by remember { mutableStateOf<QaDetailData?>(null) }
    var loading by remember { mutableStateOf(true) }
    var replyText by remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }

    // The Unit key runs the fetch once for this composition instance; a new thread gets a new
    // fetch only because the key in DetailPane discards and recreates this whole body.
    LaunchedEffect(Unit) {
        loading = true
        val result = RemoteRequestHelper.requestSafely(QaDetail(thread.id, null))
        // A failed call or a null payload leaves detail null and shows no toast, so once loading
        // clears the reply list is simply empty.
        if (result.isSuccess && result.data != null) {
            detail = result.data
        }
        loading = false
    }

    // Shared by the send button and the Enter key handler below, so both go through the same
    // guards.
    fun sendReply() {
        val content = replyText.trim()
        // Blank text is trimmed to empty and rejected here; the sending check stops a second
        // request while one is in flight, for example a quick Enter press followed by a click.
        if (content.isEmpty() || sending) return
        // Set before the coroutine starts, so the guard above holds from the moment of the first
        // call.
        sending = true
        scope.launch {
            val result = RemoteRequestHelper.requestSafely(QaReplyCoroutine(thread.id, content))
            // data is read twice, and the !! below relies on it being unchanged since this check.
            if (result.isSuccess && result.data != null) {
                val reply = result.data!!
                // Example of the local append: a detail with replyCount 3 and replies.total 10
                // becomes 4 and 11, with the new reply added at the end of items. If the detail
                // never loaded, nothing is appended but the input is still cleared.
                val current = detail
                if (current != null) {
                    // 本地追加新回复并更新计数，无需重新拉取详情
                    detail = QaDetailData(
                        current.thread.copy(post_num = current.thread.post_num + 1),
                        current.posts.copy(
                            list = current.posts.list + reply,
                            total = current.posts.total + 1,
                        ),
                    )
                }
                replyText = ""
            } else {
                // A blank server message falls back to a generic failure text, so the user always
                // gets a toast on failure.
                val message = result.message
                onToast(if (message.isBlank()) "回复失败" else message)
            }
            // Reset on both success and failure, which re-enables the button and the Enter key.
            sending = false
        }
    }

    // A null or blank course title falls back to a fixed label, so the subtitle always has a
    // course part.
    val courseName = courseTitle?.takeUnless { it.isBlank() } ?: "课程练习"
    val time = formatRelativeTime(thread.createdAt)
    // When formatQaTime returns an empty string the time and its separator are dropped, giving
    // just the course name and the ask label.
    val subtitle = if (time.isEmpty()) "$courseName 提问" else "$courseName · $time 提问"

    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp, vertical = 26.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tag reads replyCount from the thread passed in, not from detail, so a reply sent
            // here does not change it.
            Text(
                text = if (thread.replyCount > 0) "已回复" else "待回复",
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .background(Color(if (thread.replyCount > 0) 0xFFF3F8F4 else 0xFFFDF3E4))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (thread.replyCount > 0) AppColors.success else Color(0xFF8A5A2E),
                fontSize = 10.5.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = subtitle,
                color = Color(0xFFA89E8C),
                fontSize = 12.sp,
            )
        }
        // A blank title makes the content serve as the heading; the check below then skips the
        // separate body so the content is not shown twice.
        val title = thread.title
        Text(
            text = if (title.isBlank()) thread.content else title,
            modifier = Modifier.padding(top = 16.dp),
            color = AppColors.textPrimary,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SongFontFamily,
            lineHeight = 32.6.sp,
        )
        // 标题与正文都有时，正文单独显示在标题下
        if (!thread.content.isBlank() && !thread.title.isBlank()) {
            Text(
                text = thread.content,
                modifier = Modifier.padding(top = 10.dp),
                color = Color(0xFF5B554C),
                fontSize = 13.5.sp,
                lineHeight = 24.sp,
            )
        }

        // Weighted so the reply list takes the height left between the header text and the reply
        // box and scrolls inside it.
        Box(Modifier.weight(1f)) {
            Column(Modifier.fillMaxSize()) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFF1E9DB)),
                )
                LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 20.dp),
                ) {
                    // While the fetch runs the list holds a single spinner item in place of the
                    // replies.
                    if (loading) {
                        item {
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(color = AppColors.accent)
                            }
                        }
                    } else {
                        // orEmpty turns a missing detail into an empty list, so a failed fetch
                        // renders no rows instead of throwing.
                        items(detail?.posts?.list.orEmpty()) { post ->
                            ReplyItem(post)
                        }
                    }
                }
            }
        }

        // Guests see the thread and replies but no input row.
        if (AuthStore.isLoggedIn) {
            // The preview handler sees keys before the text field does. Consuming Enter key-down
            // sends the reply and keeps the newline out of the single-line text; key-up and all
            // other keys return false and reach the field unchanged.
            Row(
                Modifier
                    .padding(top = 14.dp)
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown && event.key == Key.Enter) {
                            sendReply()
                            true
                        } else {
                            false
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .weight(1f)
                        .border(1.dp, AppColors.inputBorder, RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                ) {
                    // The hint is drawn under the field in the same box and disappears as soon as
                    // any character, even a space, is typed.
                    if (replyText.isEmpty()) {
                        Text(
                            text = "追问 / 补充说明…",
                            color = AppColors.textHint,
                            fontSize = 13.5.sp,
                        )
                    }
                    BasicTextField(
                        value = replyText,
                        onValueChange = { replyText = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 13.5.sp),
                        cursorBrush = SolidColor(AppColors.accent),
                    )
                }
                Spacer(Modifier.width(10.dp))
                // The grey colour marks blank text or an active send, but clickable is turned off
                // only while sending; a tap on blank text reaches sendReply and is ignored there.
                Box(
                    Modifier
                        .clip(RoundedCornerShape(19.dp))
                        .background(
                            if (!replyText.isBlank() && !sending) AppColors.accent else AppColors.textMuted,
                        )
                        .clickable(enabled = !sending) { sendReply() }
                        .padding(horizontal = 16.dp)
                        .height(38.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The button keeps its size while sending and swaps its label for a small
                    // white spinner.
                    if (sending) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(14.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text(
                            text = "发送",
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Resolves the course title for the selected thread and hosts its detail body, or shows a centred
 * hint when no thread is given.
 */
@Composable
fun DetailPane(
    thread: QaThread?,
    courses: List<Course>,
    nav: Navigator,
    onToast: (String) -> Unit,
) {
    if (thread == null) {
        Text(
            text = "选择左侧话题查看详情",
            modifier = Modifier.fillMaxSize(),
            color = AppColors.textMuted,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
        return
    }
    // 切换话题时重建详情状态
    key(thread.id) {
        // Linear search over courses; a missing course or a null meta gives a null title, which
        // the detail body turns into its fallback label.
        val courseTitle = courses.firstOrNull { it.courseId == thread.courseId }?.set?.title
        QaDetailBodyPad(thread, courseTitle, onToast)
    }
}

/**
 * Empty state for the current tab. Index 1 offers one button that switches to tab 0; any other
 * index offers asking a question and a switch to tab 1.
 */
@Composable
fun EmptyHint(index: Int, onSegChange: (Int) -> Unit, onAsk: () -> Unit) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier
                .size(104.dp)
                .shadow(
                    8.dp,
                    CircleShape,
                    ambientColor = Color(0x4D3C2D1E),
                    spotColor = Color(0x4D3C2D1E),
                )
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text("问", color = Color(0x47B23A2E), fontSize = 50.sp, fontFamily = DisplayFontFamily)
        }
        Spacer(Modifier.height(22.dp))
        // The heading and the two lines below follow the same index test, so text and buttons
        // always match the same tab.
        Text(
            text = if (index == 1) "还没有回复过别人" else "还没有提过问题",
            color = AppColors.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SongFontFamily,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = if (index == 1)
                "在同学的提问下留言后\n那条话题就会出现在这里"
            else
                "学习中遇到不明白的地方，可在课程页直接提问；\n老师通常 24 小时内回复，回复会在消息里通知你。",
            color = AppColors.textMuted,
            fontSize = 12.5.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        Spacer(Modifier.height(26.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            if (index == 1) {
                Box(
                    Modifier
                        .height(42.dp)
                        .clip(RoundedCornerShape(21.dp))
                        .linearGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable { onSegChange(0) }
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("看我的发起", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            } else {
                Box(
                    Modifier
                        .height(42.dp)
                        .clip(RoundedCornerShape(21.dp))
                        .linearGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable(onClick = onAsk)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("我要提问", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                Box(
                    Modifier
                        .height(42.dp)
                        .border(1.5.dp, Color(0xFFD9C3BA), RoundedCornerShape(21.dp))
                        .clickable { onSegChange(1) }
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("看同学的提问", color = AppColors.accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Scrollable thread list with the selected row highlighted, plus a load-more row while fewer rows
 * are loaded than the server total.
 */
@Composable
fun ListColumn(
    rows: List<QaThread>,
    totalCount: Int,
    courses: List<Course>,
    selectedId: Int?,
    loadingMore: Boolean,
    onLoadMore: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Rows are keyed by thread id, which the lazy list requires to be unique; a duplicate id
        // in rows makes it throw.
        items(rows, key = { it.id }) { row ->
            val courseTitle = courses.firstOrNull { it.courseId == row.courseId }?.set?.title
            // Only the row whose id matches selectedId gets the surface background; clip before
            // background and clickable keeps both inside the 8dp corners.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (row.id == selectedId) AppColors.surface else Color.Transparent)
                    .clickable { onSelect(row.id) }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
            ) {
                Text(
                    text = if (row.title.isBlank()) row.content else row.title,
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    maxLines = 2,
                )
                // listOfNotNull drops a missing course title, leaving just the time without a
                // separator.
                Text(
                    text = listOfNotNull(courseTitle, formatRelativeTime(row.createdAt)).joinToString(" · "),
                    color = AppColors.textMuted,
                    fontSize = 11.sp,
                )
            }
        }
        // Example: with 20 rows loaded and totalCount 45 the row is shown; once 45 are loaded, or
        // if the total is lower than the loaded count, it disappears.
        if (rows.size < totalCount) {
            item {
                // Taps are ignored while loadingMore is true, so one request cannot be triggered
                // twice from here; the caller has to append rows and clear the flag.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !loadingMore, onClick = onLoadMore)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    if (loadingMore) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = AppColors.accent,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text("加载更多", color = AppColors.textMuted, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

/**
 * One reply: a round gradient avatar with an initial, then a line of name, optional teacher badge
 * and time, then the reply text.
 */
@Composable
fun ReplyItem(post: QaReply) {
    Row(
        Modifier.padding(top = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Box(
            Modifier
                .size(46.dp)
                .clip(CircleShape)
                .linearGradientBackground(140f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)),
            contentAlignment = Alignment.Center,
        ) {
            // 老师显示"师"，学员取名字首字
            val initial = if (post.role == 1) "师" else post.name.firstOrNull()?.toString() ?: "学"
            Text(initial, color = Color.White, fontSize = 16.sp, fontFamily = DisplayFontFamily)
        }
        Column(Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Blank names fall back to a role label, so the name line is never empty; role 1
                // is the only value treated as teacher here and in the badge below.
                var name = post.name
                if (name.isBlank()) {
                    name = if (post.role == 1) "老师" else "学员"
                }
                Text(
                    text = name,
                    color = if (post.role == 1) AppColors.accent else AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The badge is added only for role 1, next to a name already drawn in the accent
                // colour.
                if (post.role == 1) {
                    Text(
                        text = "老师",
                        modifier = Modifier
                            .clip(RoundedCornerShape(3.dp))
                            .background(AppColors.accent)
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
                Text(
                    text = formatRelativeTime(post.createdAt),
                    color = Color(0xFFA89E8C),
                    fontSize = 11.5.sp,
                )
            }
            Text(
                text = post.content,
                modifier = Modifier.padding(top = 10.dp),
                color = Color(0xFF3A352D),
                fontSize = 14.5.sp,
                fontFamily = SongFontFamily,
                lineHeight = 21.9.sp,
            )
        }
    }
}

/**
 * One tab label; the active tab is drawn bold in the accent colour with an underline.
 */
@Composable
fun SegTab(text: String, active: Boolean, onClick: () -> Unit) {
    // The whole box is the touch target, so the label's bottom padding is clickable too.
    Box(Modifier.clickable(onClick = onClick)) {
        Text(
            text = text,
            modifier = Modifier.padding(bottom = 6.dp),
            color = if (active) AppColors.accent else AppColors.textMuted,
            fontSize = 14.sp,
            fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
        )
        // The bar is aligned to the box bottom and sits in the 6dp bottom padding under the text,
        // so it never overlaps the label.
        if (active) {
            // 选中下划线
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .size(24.dp, 2.5.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppColors.accent),
            )
        }
    }
}

/**
 * Tab row whose labels carry the server totals passed in, not the number of rows loaded so far.
 */
@Composable
fun SegmentRow(
    ownTotal: Int,
    repliedTotal: Int,
    index: Int,
    onSegChange: (Int) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(AppColors.surface)
            .padding(start = 32.dp, top = 14.dp, end = 32.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(26.dp),
    ) {
        // Each tab passes a fixed index, so tapping the active tab calls onSegChange with the
        // current value again.
        SegTab("我的发起 $ownTotal", index == 0) { onSegChange(0) }
        SegTab("我的回复 $repliedTotal", index == 1) { onSegChange(1) }
    }
}
