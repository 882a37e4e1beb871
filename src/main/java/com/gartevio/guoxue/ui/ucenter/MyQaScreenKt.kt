/*
 * Drives the "My Q&A" screen, which shows two paged lists: threads the user started and threads
 * the user replied to. It also lets the user ask a new question through a dialog. A first-run
 * effect fetches page 1 of the user's own threads and the course list in parallel; a second
 * effect, keyed on the selected segment, lazily fetches page 1 of replied threads. The list footer
 * calls loadMore to append later pages. After each load, loadReplies fills a shared map of top
 * teacher replies, keyed by thread id, that both segments read. The same state and callbacks go
 * either to the single-column layout here or to MyQaTwoPane, depending on GxNavPolicy.
 * formatRelativeTime turns a creation time in seconds into the label shown on each card.
 */
@file:JvmName("MyQaScreenKt")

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.MyCoursesRequest
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.data.RemoteRequestHelper
import com.gartevio.guoxue.data.RepliedPageFetch
import com.gartevio.guoxue.data.ThreadPageRequest
import com.gartevio.guoxue.data.TopReplyRequest
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.GxNavPolicy
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.study.StudyEmptyState
import com.gartevio.guoxue.ui.study.StudyStatusBar
import com.gartevio.guoxue.ui.study.StudyTopBar
import com.gartevio.guoxue.ui.theme.AccentFontFamily
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** 我的问答:我的发起 / 我的回复 两段列表,底部【我要提问】弹出提问框。 */

/** 提问弹窗:多门课时可选课程,标题必填,提交中禁止关闭。 */
@Composable
fun AskQuestionDialog(
    courses: List<MyCourseItem>,
    onDismiss: () -> Unit,
    onSubmit: (Int, String, String, () -> Unit) -> Unit
) {
    val d = rememberDensityScale()
    // Keyed on courses, so a new course list resets the selection to its first course. An empty
    // list gives 0, and canSubmit requires a value above 0, so submitting is impossible without a
    // course. With exactly one course the picker is hidden, but this still holds that course's id.
    var setId by remember(courses) { mutableIntStateOf(courses.firstOrNull()?.courseId ?: 0) }
    var title by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    // Set true on click and cleared only when the caller invokes the done callback passed through
    // onSubmit. While true, submit, cancel, back and outside-tap dismissal are all blocked.
    var sending by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { if (!sending) onDismiss() },
        confirmButton = {
            val canSubmit = title.isNotBlank() && setId > 0 && !sending
            TextButton(
                onClick = {
                    sending = true
                    onSubmit(setId, title, content) { sending = false }
                },
                enabled = canSubmit
            ) {
                // The label and colour follow the same canSubmit flag that enables the button, so
                // a disabled button always reads as weak text.
                Text(
                    if (sending) "提交中…" else "提交",
                    color = if (canSubmit) ColorPalette.primary else ColorPalette.textWeak
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !sending) {
                // Disabled while sending, matching onDismissRequest, so the dialog cannot close
                // while the request is still out.
                Text("取消")
            }
        },
        title = {
            Text(
                "我要提问", color = ColorPalette.ink, fontSize = d.sp(16),
                fontWeight = FontWeight.SemiBold, fontFamily = TitleFontFamily
            )
        },
        text = {
            Column(Modifier) {
                Text("提问请围绕课程内容 · 不受理个人测算与吉凶咨询", color = Color(0xFF8A5A2E), fontSize = d.sp(11))
                Spacer(Modifier.height(d.dp(12)))
                // 只有一门课时直接挂在这门课下,不显示选课
                if (courses.size > 1) {
                    Text("选择课程", color = ColorPalette.textWeak, fontSize = d.sp(11.5))
                    Spacer(Modifier.height(d.dp(7)))
                    // The picker is capped at 132 scaled dp and scrolls, so a long course list
                    // cannot push the text fields off the dialog.
                    Column(
                        Modifier.heightIn(max = d.dp(132)).verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(d.dp(7))
                    ) {
                        for (course in courses) {
                            val selected = course.courseId == setId
                            Box(
                                Modifier.fillMaxWidth().clip(RoundedCornerShape(d.dp(9)))
                                    .background(if (selected) Color(0xFFFDF1EF) else ColorPalette.bg2)
                                    .border(
                                        1.dp,
                                        if (selected) ColorPalette.primary else ColorPalette.stroke,
                                        RoundedCornerShape(d.dp(9))
                                    )
                                    .clickable { setId = course.courseId }
                                    .padding(horizontal = d.dp(11), vertical = d.dp(8))
                            ) {
                                // Shows the set title and falls back to the course title when it
                                // is blank.
                                Text(
                                    course.set.title.ifBlank { course.course.title },
                                    color = if (selected) ColorPalette.primary else ColorPalette.textBody,
                                    fontSize = d.sp(12.5),
                                    maxLines = 1, overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(d.dp(12)))
                }
                // Only this field gates submission: a blank or whitespace-only title keeps
                // canSubmit false. The content field below may be left empty and is sent as typed.
                OutlinedTextField(
                    title, { title = it }, Modifier.fillMaxWidth(),
                    label = { Text("问题标题", fontSize = d.sp(13)) },
                    singleLine = false, maxLines = 3,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = ColorPalette.primary,
                        unfocusedBorderColor = ColorPalette.stroke
                    )
                )
                Spacer(Modifier.height(d.dp(10)))
                OutlinedTextField(
                    content, { content = it }, Modifier.fillMaxWidth().heightIn(min = d.dp(84)),
                    label = { Text("老师可见内容", fontSize = d.sp(13)) },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = ColorPalette.primary,
                        unfocusedBorderColor = ColorPalette.stroke
                    )
                )
            }
        },
        containerColor = ColorPalette.bg2
    )
}

@Composable
fun MyQaScreen(nav: NavActions) {
    val d = rememberDensityScale()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    var threads by remember { mutableStateOf<List<QaThread>>(emptyList()) }
    var repliedThreads by remember { mutableStateOf<List<QaThread>>(emptyList()) }
    // Top teacher reply per thread id, shared by both segments. Entries are only added, never
    // removed, so a reply fetched once is reused when the thread appears in either list.
    var replies by remember { mutableStateOf<Map<Int, QaPost>>(emptyMap()) }
    var courses by remember { mutableStateOf<List<MyCourseItem>>(emptyList()) }
    // Last page number loaded for the user's own threads. It stays 1 with total 0 until the first
    // fetch succeeds.
    var page by remember { mutableIntStateOf(1) }
    var total by remember { mutableIntStateOf(0) }
    var repliedPage by remember { mutableIntStateOf(1) }
    var repliedTotal by remember { mutableIntStateOf(0) }
    // Starts true so the spinner shows on the first frame, before the first-run effect gets to
    // run.
    var loading by remember { mutableStateOf(true) }
    var repliedLoading by remember { mutableStateOf(false) }
    // Set only after the first replied page arrives successfully. If that fetch fails, the next
    // switch to the replies segment tries again.
    var repliedLoaded by remember { mutableStateOf(false) }
    // A single flag shared by both segments, so only one next-page request is in flight at a time,
    // whichever list asked for it.
    var loadingMore by remember { mutableStateOf(false) }
    var seg by remember { mutableIntStateOf(0) } // 0 我的发起 / 1 我的回复
    var showAsk by remember { mutableStateOf(false) }

    // 提问要挂在课程下,没有课时只提示
    fun openAsk() {
        // A question has to be attached to a course, so with no courses loaded only a toast
        // appears and the dialog never opens.
        if (courses.isEmpty()) {
            Toast.makeText(context, "先选一门课,提问要挂在课程下", Toast.LENGTH_SHORT).show()
        } else {
            showAsk = true
        }
    }

    // 给有回复的帖子预拉老师回复,已拉过的不再请求
    suspend fun loadReplies(list: List<QaThread>) {
        coroutineScope {
            // Only threads with at least one post and no cached reply are requested. For example,
            // with three threads whose postNum is 0, 2 and 5, and the 5-post thread already
            // cached, one request goes out.
            val pending = list.filter { it.postNum > 0 && !replies.containsKey(it.id) }
            // The requests run concurrently, and coroutineScope waits for all of them before
            // returning.
            val fetched = pending.map { thread ->
                async { thread.id to RemoteRequestHelper.requestSafely(TopReplyRequest(thread.id)).data }
            }.awaitAll()
            // Threads whose response carried no data are dropped here, so they stay uncached and
            // are requested again on the next call.
            val loaded = fetched.mapNotNull { (id, post) -> post?.let { id to it } }
            // All new replies are merged in one state write, which avoids a recomposition per
            // reply.
            if (loaded.isNotEmpty()) replies = replies + loaded
        }
    }

    fun loadMore() {
        if (loadingMore) return
        val mine = seg == 0
        // Stops once the loaded count reaches the server total. Before the first load, total is 0,
        // so nothing is fetched.
        if (mine && threads.size >= total) return
        if (!mine && repliedThreads.size >= repliedTotal) return
        loadingMore = true
        // mine is captured before launch. If the user switches segment mid-request, the result
        // still goes to the segment that asked for it.
        scope.launch {
            if (!mine) {
                val next = repliedPage + 1
                val r = RemoteRequestHelper.requestSafely(RepliedPageFetch(next))
                // The page counter advances only on success, so a failed request leaves the same
                // next page to be asked for again.
                if (r.isSuccess && r.data != null) {
                    repliedThreads = repliedThreads + r.data!!.list
                    repliedPage = next
                }
            } else {
                val next = page + 1
                val r = RemoteRequestHelper.requestSafely(ThreadPageRequest(next))
                if (r.isSuccess && r.data != null) {
                    threads = threads + r.data!!.list
                    page = next
                }
            }
            // Cleared before the reply prefetch, so another page can be requested while teacher
            // replies are still loading.
            loadingMore = false
            // The whole list is passed, but loadReplies skips cached threads, so only the newly
            // appended ones cost requests.
            loadReplies(if (mine) threads else repliedThreads)
        }
    }

    StudyStatusBar()

    // The Unit key makes this run once each time the screen enters composition.
    LaunchedEffect(Unit) {
        loading = true
        // 首页帖子与选课列表并行拉取
        coroutineScope {
            // Both requests start at once. Threads are awaited first, but the courses request is
            // already running, so total wait is roughly the slower of the two.
            val firstPage = async { RemoteRequestHelper.requestSafely(ThreadPageRequest(1)) }
            val myCourses = async { RemoteRequestHelper.requestSafely(MyCoursesRequest()) }
            val r = firstPage.await()
            if (r.isSuccess && r.data != null) {
                threads = r.data!!.list
                total = r.data!!.total
                page = 1
            }
            val c = myCourses.await()
            if (c.isSuccess && c.data != null) {
                courses = c.data!!
            }
        }
        // Runs after both fetches and before loading is cleared, so the spinner also covers the
        // first reply prefetch.
        loadReplies(threads)
        loading = false
    }
    // 切到"我的回复"再懒加载首页;已拉过不重复请求
    LaunchedEffect(seg) {
        // Returns at once unless the replies segment is selected and neither loaded nor already
        // loading. Switching back and forth therefore fetches page 1 only once.
        if (seg != 1 || repliedLoaded || repliedLoading) return@LaunchedEffect
        repliedLoading = true
        try {
            val r = RemoteRequestHelper.requestSafely(RepliedPageFetch(1))
            if (r.isSuccess && r.data != null) {
                repliedThreads = r.data!!.list
                repliedTotal = r.data!!.total
                repliedPage = 1
                repliedLoaded = true
            }
        } finally {
            repliedLoading = false
        }
        // Runs even if the fetch failed; with an empty list there is nothing pending and no
        // request is sent.
        loadReplies(repliedThreads)
    }

    // The narrow layout is built here. Otherwise MyQaTwoPane receives the same state and
    // callbacks.
    if (!GxNavPolicy.useSplit(GxNavPolicy.Page.MY_QA, LocalLayoutMode.current)) {
        Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
            StudyTopBar("我的问答", "向老师提问 · 追踪每一条回复", "问", nav, 22)

            Box(
                Modifier.fillMaxWidth().background(ColorPalette.background)
                    .padding(start = d.dp(16), top = d.dp(14), end = d.dp(16), bottom = d.dp(10)),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    Modifier.clip(RoundedCornerShape(d.dp(17)))
                        .border(1.dp, Color(0xFFD9C3BA), RoundedCornerShape(d.dp(17)))
                ) {
                    // The list index is the segment value: 0 for threads the user started, 1 for
                    // threads the user replied to. Every seg check in this screen uses that
                    // mapping.
                    listOf("我的发起", "我的回复").forEachIndexed { i, label ->
                        val selected = i == seg
                        Box(
                            Modifier.background(if (selected) ColorPalette.primary else ColorPalette.bg2)
                                .clickable { seg = i }
                                .padding(horizontal = d.dp(26), vertical = d.dp(7))
                        ) {
                            Text(
                                label,
                                color = if (selected) Color.White else ColorPalette.primary,
                                fontSize = d.sp(13)
                            )
                        }
                    }
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE6DDCC)))
            Box(
                Modifier.fillMaxWidth().background(Color(0xFFFDF3E4))
                    .padding(horizontal = d.dp(16), vertical = d.dp(6))
            ) {
                Text("提问请围绕课程内容 · 不受理个人测算与吉凶咨询", color = Color(0xFF8A5A2E), fontSize = d.sp(10.5))
            }

            // Weight 1 gives the list all the height left between the header strips and the fixed
            // ask bar.
            Box(Modifier.weight(1f)) {
                val list = if (seg == 0) threads else repliedThreads
                val listTotal = if (seg == 0) total else repliedTotal
                // Each segment shows its own spinner flag, so a loading replies list does not hide
                // an already loaded own-thread list.
                if (if (seg == 0) loading else repliedLoading) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = ColorPalette.primary)
                    }
                } else if (list.isEmpty() && seg == 1) {
                    StudyEmptyState(
                        "问", "还没有回复过别人",
                        "在同学的提问下留言后\n那条话题就会出现在这里",
                        "看我的发起", { seg = 0 }
                    )
                } else if (list.isEmpty()) {
                    StudyEmptyState(
                        "问", "还没有提过问题",
                        "学习中遇到不明白的地方，随时向老师提问\n老师通常 24 小时内回复",
                        "我要提问", { openAsk() }, "看我的回复", { seg = 1 }
                    )
                } else {
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(d.dp(16), d.dp(13), d.dp(16), d.dp(14)),
                        verticalArrangement = Arrangement.spacedBy(d.dp(11))
                    ) {
                        // Thread ids are the item keys, so they must be unique within the list,
                        // including across appended pages.
                        items(list, key = { it.id }) { thread ->
                            val course = courses.find { it.courseId == thread.courseId }
                            QaThreadItem(
                                d, thread,
                                course?.let { it.set.title.ifBlank { it.course.title } },
                                replies[thread.id]
                            ) {
                                nav.openQaThread(thread.id)
                            }
                        }
                        // 列表到底且还有下一页时自动加载
                        if (list.size < listTotal) {
                            item {
                                // Keyed on list size, so the effect fires once per new list length
                                // while the footer is composed. loadMore's own guards drop
                                // duplicate calls.
                                LaunchedEffect(list.size) { loadMore() }
                                Box(
                                    Modifier.fillMaxWidth().padding(vertical = d.dp(12)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator(color = ColorPalette.primary)
                                }
                            }
                        }
                    }
                }
            }

            Column(Modifier.fillMaxWidth().background(ColorPalette.bg2)) {
                Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))
                Box(
                    Modifier.fillMaxWidth().height(d.dp(60)).padding(horizontal = d.dp(16)),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        Modifier.fillMaxWidth().height(d.dp(42)).clip(RoundedCornerShape(d.dp(21)))
                            .angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                            .clickable { openAsk() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text("我要提问", color = Color.White, fontSize = d.sp(15), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    } else {
        // Receives the current state values plus callbacks that write back into this screen's
        // state, so both layouts share one loading and paging flow.
        MyQaScreenPad(
            nav, threads, repliedThreads, courses, total, repliedTotal,
            loading, repliedLoading, loadingMore, seg,
            { seg = it },
            { loadMore() },
            { openAsk() },
            { text -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
        )
    }

    if (showAsk) {
        AskQuestionDialog(courses, { showAsk = false }) { setId, title, content, done ->
            scope.launch {
                // done() is called whatever the result, so the dialog's sending state is cleared
                // on both success and failure.
                val r = RemoteRequestHelper.queryList(planId = setId, title = title, content = content)
                done()
                // On success the dialog closes and the own-threads segment is selected, so the new
                // question is in the list the user is looking at.
                if (r.isSuccess) {
                    Toast.makeText(context, "提问成功", Toast.LENGTH_SHORT).show()
                    showAsk = false
                    seg = 0
                    // Page 1 replaces the whole list, dropping any appended pages, and page resets
                    // to 1 so paging starts over. No reply prefetch runs for this reload.
                    val first = RemoteRequestHelper.requestSafely(ThreadPageRequest(1))
                    if (first.isSuccess && first.data != null) {
                        threads = first.data!!.list
                        total = first.data!!.total
                        page = 1
                    }
                }
            }
        }
    }
}

/** 问答列表卡:回复状态标签 · 课程名 · 时间,标题,有回复时内嵌老师回复摘要。 */
@Composable
fun QaThreadItem(d: DensityScale, thread: QaThread, courseName: String?, reply: QaPost?, onClick: () -> Unit) {
    // A thread counts as answered as soon as it has any post. That flag drives the tag, its
    // colours and which footer the card shows.
    val replied = thread.postNum > 0
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(d.dp(14))).background(ColorPalette.bg2)
            .border(1.dp, ColorPalette.stroke, RoundedCornerShape(d.dp(14)))
            .clickable(onClick = onClick)
            .padding(d.dp(13))
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(d.dp(7)), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.clip(RoundedCornerShape(d.dp(5)))
                    .background(Color(if (replied) 0xFFF3F8F4 else 0xFFFDF3E4))
                    .padding(horizontal = d.dp(7), vertical = d.dp(1))
            ) {
                Text(
                    if (replied) "已回复" else "待回复",
                    color = if (replied) ColorPalette.chipGreen else Color(0xFF8A5A2E),
                    fontSize = d.sp(9.5)
                )
            }
            // fill = false lets the course name shrink and ellipsize, while the weighted spacer
            // after it pushes the time to the right edge.
            Text(
                courseName ?: "", Modifier.weight(1f, fill = false),
                color = ColorPalette.textWeak, fontSize = d.sp(10.5),
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.weight(1f))
            Text(formatRelativeTime(thread.createdTime), color = Color(0xFFC9C0AE), fontSize = d.sp(10.5))
        }
        Spacer(Modifier.height(d.dp(9)))
        // Falls back to the content when the title is blank.
        Text(
            thread.title.ifBlank { thread.content },
            color = ColorPalette.ink, fontSize = d.sp(14),
            fontWeight = FontWeight.Medium, fontFamily = TitleFontFamily,
            lineHeight = d.sp(22.4)
        )
        if (replied) {
            Spacer(Modifier.height(d.dp(11)))
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
            Spacer(Modifier.height(d.dp(11)))
            Row(horizontalArrangement = Arrangement.spacedBy(d.dp(9))) {
                Box(
                    Modifier.size(d.dp(26)).clip(CircleShape)
                        .angledGradient(135f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("师", color = Color.White, fontSize = d.sp(14), fontFamily = AccentFontFamily)
                }
                Column(Modifier.weight(1f)) {
                    // Falls back to "老师" when no reply is cached yet or its nickname is blank.
                    Text(
                        reply?.nickname?.takeUnless { it.isBlank() } ?: "老师",
                        color = Color(0xFF8A5A2E), fontSize = d.sp(11)
                    )
                    Spacer(Modifier.height(d.dp(5)))
                    // 回复还没拉到时只显示回复条数
                    Text(
                        reply?.content?.takeUnless { it.isBlank() } ?: "已有 ${thread.postNum} 条回复,点开查看",
                        color = ColorPalette.textBody, fontSize = d.sp(12.5),
                        lineHeight = d.sp(21.9),
                        maxLines = 3, overflow = TextOverflow.Ellipsis
                    )
                }
            }
        } else {
            Spacer(Modifier.height(d.dp(11)))
            Text("待老师回复 · 通常 24 小时内", color = ColorPalette.textWeak, fontSize = d.sp(11.5))
        }
    }
}

/**
 * One shared formatter using the Chinese locale and the default time zone, used only for times two
 * or more days old.
 */
private val qaDateFmt = SimpleDateFormat("M 月 d 日", Locale.CHINA)

/** 问答时间(秒):1 分钟内→刚刚 / 1 小时内→N 分钟前 / 1 天内→N 小时前 / 2 天内→昨天 / 更早→M 月 d 日。 */
fun formatRelativeTime(createdTime: Long): String {
    // A missing or non-positive time gives an empty label rather than a date near the epoch.
    if (createdTime <= 0L) return ""
    // Both sides are in seconds. For example, a post 7,500 seconds old gives 7500 / 3600 = 2, so
    // the label is "2 小时前".
    val elapsed = System.currentTimeMillis() / 1000 - createdTime
    return when {
        // A future timestamp gives a negative elapsed value, which also lands here.
        elapsed < 60L -> "刚刚"
        elapsed < 3600L -> "${elapsed / 60} 分钟前"
        elapsed < 86400L -> "${elapsed / 3600} 小时前"
        // Elapsed from 24 up to 48 hours is "yesterday". This is elapsed time, not the calendar
        // day, so a 30-hour-old post reads "昨天" even if it was two calendar days ago.
        elapsed < 172800L -> "昨天"
        else -> qaDateFmt.format(Date(createdTime * 1000))
    }
}
