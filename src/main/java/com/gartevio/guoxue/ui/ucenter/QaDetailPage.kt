/*
 * Shows one question-and-answer thread. A keyed effect loads the thread detail, and the body then
 * shows either a spinner, an error line, or a list holding the thread post followed by its
 * replies. A logged-in user also gets a reply bar at the bottom. All screen state lives in
 * remembered Compose states, so changing any of them recomposes the screen. Sending a reply posts
 * it, clears the input and reloads the whole detail, while the sending flag blocks repeated taps.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.net.ApiClient
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** 问答详情页。 */
@Composable
internal fun QaDetailScreen(threadId: Int, nav: NavActions) {
    // Captured during composition so the Toast in the send coroutine can use it after the click
    // handler has returned.
    val ctx = LocalContext.current
    // Scope tied to this composition, so a send still in flight is cancelled if the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Null until the first load succeeds, then replaced wholesale by each successful refresh after
    // a reply.
    var detail by remember { mutableStateOf<QaDetailData?>(null) }
    var loading by remember { mutableStateOf(true) }
    // Set only by the initial load; it outranks detail in the branch order below, so a failed load
    // hides any content.
    var errorText by remember { mutableStateOf<String?>(null) }
    var replyText by remember { mutableStateOf("") }
    // True while a reply request runs; it disables the send button and swaps its label for a small
    // spinner.
    var sending by remember { mutableStateOf(false) }

    // Keyed on threadId, so the load reruns and brings the spinner back whenever a different
    // thread id is passed in.
    LaunchedEffect(threadId) {
        loading = true
        try {
            // Any exception thrown by this call, including one from unwrap, ends in the catch
            // below and becomes the error text.
            val data = ApiClient.qaDetail(threadId).unwrap()
            detail = data
            errorText = null
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Falls back to a network hint when the exception has no message; for example, a
            // message-less exception shows 加载失败：请检查网络连接.
            errorText = "加载失败：${e.message ?: "请检查网络连接"}"
        } finally {
            // Runs on success and failure alike, so the spinner does not stay up once the request
            // has ended.
            if (isActive) loading = false
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.pageBg)) {
        // Title bar
        Row(
            modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "‹",
                modifier = Modifier.clickable { nav.pop() },
                color = ColorPalette.ink,
                fontSize = 20.sp,
            )
            Text(
                "问答详情",
                modifier = Modifier.weight(1f),
                color = ColorPalette.ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            // Sits opposite the back arrow so the weighted title lands near the middle of the bar
            // rather than hugging the right edge.
            Spacer(Modifier.width(18.dp))
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.lineLight))
        // Branch order matters: loading wins, then an error, then content; if none of them holds,
        // the body area stays empty.
        if (loading) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.danger)
            }
        } else if (errorText != null) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The state is read again with !! instead of being smart-cast, because delegated
                // vars cannot be smart-cast even after the null check.
                Text(errorText!!, color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
        } else if (detail != null) {
            val d = detail!!
            // The thread itself is always the first item, followed by each reply in d.posts order,
            // all spaced 12dp apart.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Thread header card
                item { QaMessageItem(post = d.thread.let { QaPost(user_id = it.user_id, content = it.content, created_time = it.created_time, nickname = it.nickname, avatar = it.avatar) }) }
                // Replies list
                items(d.posts.list) { p ->
                    QaMessageItem(post = p)
                }
            }
            // Reply input
            if (AuthStore.isLoggedIn()) {
                // Shown only to a logged-in user; the navigation-bar and IME padding keep the bar
                // above the system bar and the open keyboard.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .imePadding()
                        .background(Color.White)
                        .padding(10.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TextField(
                            value = replyText,
                            onValueChange = { replyText = it },
                            modifier = Modifier.weight(1f),
                            textStyle = TextStyle(fontSize = 14.sp),
                            placeholder = { Text("写下你的观点…", fontSize = 13.sp) },
                            colors = TextFieldDefaults.colors(
                                focusedIndicatorColor = ColorPalette.danger,
                                unfocusedIndicatorColor = ColorPalette.lineLight,
                            ),
                        )
                        Spacer(Modifier.width(8.dp))
                        // The colour signals readiness: red only when the text is non-blank and
                        // nothing is sending, grey otherwise.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(18.dp))
                                .background(
                                    if (replyText.isNotBlank() && !sending) ColorPalette.danger
                                    else ColorPalette.textSecondary,
                                )
                                .clickable(enabled = !sending) {
                                    // The button stays clickable for blank text, so blank or
                                    // whitespace-only input is ignored here rather than by
                                    // disabling the button.
                                    if (replyText.isBlank()) return@clickable
                                    scope.launch {
                                        sending = true
                                        try {
                                            // The input is cleared only after this call returns
                                            // without throwing, so a failed send keeps the typed
                                            // text for a retry.
                                            ApiClient.qaReply(threadId, asMap(replyText)).unwrap()
                                            replyText = ""
                                            // Reloads the full thread instead of appending
                                            // locally, so the list shows the server's current
                                            // posts including the new reply.
                                            val refreshed = ApiClient.qaDetail(threadId).unwrap()
                                            detail = refreshed
                                        } catch (e: Exception) {
                                            // A failure in either the reply or the refresh shows
                                            // the same short toast, and the detail already on
                                            // screen is left unchanged.
                                            Toast.makeText(ctx, "发送失败，请重试", Toast.LENGTH_SHORT).show()
                                        } finally {
                                            // Reset in finally so the button is enabled again
                                            // after an error as well as after success.
                                            sending = false
                                        }
                                    }
                                }
                                .padding(horizontal = 18.dp, vertical = 12.dp),
                        ) {
                            if (sending) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    color = Color.White,
                                    strokeWidth = 2.dp,
                                )
                            } else {
                                Text("发送", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one post as a white rounded card: a header row with the name, an optional teacher badge
 * and the relative time, then the content text.
 */
@Composable
internal fun QaMessageItem(post: QaPost) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only the exact value 1 marks a teacher post; any other value renders as an ordinary
            // user.
            val isAdmin = post.isAdmin == 1
            // A blank or whitespace-only nickname falls back to 学员.
            Text(
                text = post.nickname.ifBlank { "学员" },
                modifier = Modifier.weight(1f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = if (isAdmin) ColorPalette.danger else ColorPalette.ink,
            )
            // Teacher posts get a red name plus a small 老师 badge placed just before the time.
            if (isAdmin) {
                Text(
                    text = "老师",
                    modifier = Modifier
                        .clip(RoundedCornerShape(3.dp))
                        .background(ColorPalette.danger)
                        .padding(horizontal = 6.dp, vertical = 1.dp),
                    fontSize = 10.sp,
                    color = Color.White,
                )
                Spacer(Modifier.width(6.dp))
            }
            Text(
                text = formatRelativeTime(post.createdTime),
                fontSize = 11.sp,
                color = ColorPalette.textSecondary,
            )
        }
        Spacer(Modifier.height(6.dp))
        Text(post.content, fontSize = 14.sp, color = ColorPalette.ink)
    }
}

/** 追问表单：回复内容放在 content 字段。 */
internal fun asMap(content: String): Map<String, String> = mapOf("content" to content)
