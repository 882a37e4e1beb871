/*
 * Renders the live chat panel and ties the client connection to the host lifecycle. The effect
 * connects on ON_START and disconnects on ON_STOP. The Column reads messages and state to pick one
 * of four body views, then chooses between the input bar and a status line. Messages take
 * precedence over connection state: once any message exists, the list is shown whatever the state.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import autoscroll.ChatAutoScroll
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.ui.live.UploadPickerState
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 互动聊天区:标题、消息列表(或空态 / 加载 / 状态文案)与输入栏。
 */
@Composable
internal fun ChatScreenContent(
    lifecycleOwner: LifecycleOwner,
    client: LiveChatClient,
    context: Context,
    modifier: Modifier,
    imageSender: UploadPickerState,
    messages: State<List<ChatMessage2>>,
    state: State<ConnectionState>,
) {
    // 随生命周期在前台连接、进入后台断开
    DisposableEffect(lifecycleOwner, client) {
        // Only start and stop are handled, so the connection follows visibility, not creation or
        // destruction.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> client.connect(context)
                Lifecycle.Event.ON_STOP -> client.disconnect()
                else -> Unit
            }
        }
        // A lifecycle already at STARTED replays ON_START to a newly added observer, so connect
        // also runs at once when the effect starts late.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Dispose also runs when lifecycleOwner or client changes, so a stale observer never
        // drives an old client.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.surface),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = "互动聊天",
            modifier = Modifier.padding(start = 14.dp, top = 12.dp, bottom = 6.dp),
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Held at Column level, so the scroll position survives while the list is swapped for an
        // empty or status view.
        val listState = rememberLazyListState()
        // 消息数量或末条变化时处理列表滚动
        ChatAutoScroll(listState, messages.value.size, messages.value.lastOrNull()?.id)
        // The height stays between 120 and 300 dp, so a long list scrolls inside the box.
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp, max = 300.dp)) {
            if (messages.value.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(messages.value) { message -> ChatMessageItem(message) }
                }
            } else if (state.value is ConnectionState.Connected) {
                InviteLabel("还没有人发言,来聊两句吧")
            } else if (state.value is ConnectionState.Connecting || state.value is ConnectionState.Idle) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = ColorPalette.primary, strokeWidth = 2.dp)
                }
            } else {
                // Every other state falls back to its status text.
                InviteLabel(state.value.toStatusText())
            }
        }
        if (state.value is ConnectionState.Connected) {
            // remember keyed on client keeps one callback across recompositions; mode 0
            // dereferences the client with !!, and the client is non-null here by type.
            ChatMessageInput(remember(client) { stringCallbackHandler(0, client) }, imageSender)
        } else if (state.value !is ConnectionState.Connecting && state.value !is ConnectionState.Idle) {
            Text(
                text = state.value.toStatusText(),
                modifier = Modifier.fillMaxWidth().padding(14.dp),
                color = ColorPalette.textSecondary,
                fontSize = 12.sp,
            )
        }
    }
}
