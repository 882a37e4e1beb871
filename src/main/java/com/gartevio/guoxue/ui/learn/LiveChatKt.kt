/*
 * Shows a live room's chat, or a login prompt when the user is signed out. LiveChat builds a
 * LiveChatClient for the room and collects its connection and message flows as Compose state. It
 * connects the client in a DisposableEffect and disconnects it when that effect is disposed. Each
 * message is drawn by ChatMessageItem, which picks one kind of content per message. The input row
 * sends text through the client and uploads images through the picker, and toStatusText turns the
 * connection state into a label that shows only while no messages have arrived.
 */
@file:JvmName("LiveChatKt")

package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ChatDisplayUtils
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.live.ChatImageContent
import com.gartevio.guoxue.ui.live.EmojiLabel
import com.gartevio.guoxue.ui.live.ChatGiftRow
import com.gartevio.guoxue.ui.live.LocalEmojiCatalogProvider
import com.gartevio.guoxue.ui.live.UploadPickerState
import com.gartevio.guoxue.ui.live.emojiFor
import com.gartevio.guoxue.ui.live.rememberChatImagePicker
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 直播互动聊天。未登录时只显示登录提示。
 */
@Composable
fun LiveChat(roomId: Int, modifier: Modifier = Modifier) {
    // This check runs on every recomposition. When the user is signed out, the function returns
    // before any client is built or connected, so only the banner is drawn.
    if (!AuthStore.isLoggedIn()) {
        LoginInviteBanner(modifier)
        return
    }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The nickname is computed once and kept across recompositions by remember.
    val nick = remember { ChatDisplayUtils.maskUserName(AuthStore.userName()) }
    // 换直播间时重建聊天客户端
    val client = remember(roomId) { LiveChatClient(roomId, nick, scope) }
    // Each emission from these flows recomposes the screen, so the status label and message list
    // always show the client's latest state.
    val connection by client.connection.collectAsState()
    val messages by client.messages.collectAsState()
    // The image sender is built from the client and the current connection state, and the input
    // row uses it for the image button.
    val picker = rememberChatImagePicker(client, connection)
    LocalEmojiCatalogProvider {
        // connect runs when this effect enters the composition. disconnect runs when it leaves, or
        // when lifecycleOwner or client changes and the effect restarts.
        DisposableEffect(lifecycleOwner, client) {
            client.connect(context)
            onDispose { client.disconnect() }
        }
        Column(modifier = modifier.fillMaxWidth()) {
            val status = connection.toStatusText()
            // The status shows only while the list is empty. For example, Connecting with no
            // messages shows the connecting text, but Connected maps to an empty string, so
            // nothing is shown.
            if (messages.isEmpty() && status.isNotEmpty()) {
                InviteLabel(status)
            }
            // Every message is composed inside a plain Column, so the whole list is drawn at once
            // rather than lazily.
            messages.forEach { message -> ChatMessageItem(message) }
            ChatMessageInput(onSend = { client.send(it) }, picker = picker)
        }
    }
}

@Composable
fun ChatMessageItem(message: ChatMessage2) {
    // isMine decides three things: the row's arrangement, the column's alignment and the bubble
    // colour, so your own messages sit at the end of the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (message.isMine) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Bubbles are capped at 260dp wide, so long text wraps instead of filling the row.
        Column(
            modifier = Modifier.widthIn(max = 260.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (message.isMine) Alignment.End else Alignment.Start
        ) {
            Text(
                text = message.nick,
                color = ColorPalette.textSecondary,
                fontSize = 15.sp
            )
            Spacer(Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .background(
                        if (message.isMine) {
                            ColorPalette.gold.copy(alpha = 0.18f)
                        } else {
                            Color.White
                        },
                        RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The emoji lookup runs for every message, even when the gift or image branch is
                // the one drawn.
                val emoji = emojiFor(message)
                // 礼物优先，其次图片，再次表情，最后纯文本
                when {
                    // The order of the branches sets priority. A message with both a gift and an
                    // image shows only the gift, drawn as selected.
                    message.gift != null -> ChatGiftRow(message, { it.dp }, { it.sp }, selected = true)
                    // The image is drawn using the message's stored width and height. Its click
                    // handler does nothing.
                    message.image.isNotEmpty() -> ChatImageContent(
                        url = message.image,
                        width = message.width,
                        height = message.height,
                        {},
                        ColorPalette.surface,
                        ColorPalette.divider
                    )

                    emoji != null -> EmojiLabel(emoji)

                    else -> {
                        // Plain text is the fallback when there is no gift, no image and no
                        // matching emoji.
                        Text(
                            text = message.text,
                            color = ColorPalette.ink,
                            fontSize = 15.sp,
                            lineHeight = 22.sp
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun InviteLabel(text: String) {
    // The fixed 120dp height holds space where the empty list would be and centres the label in
    // it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = ColorPalette.textSecondary,
            fontSize = 13.sp
        )
    }
}

@Composable
fun ChatMessageInput(
    onSend: (String) -> Unit,
    picker: UploadPickerState
) {
    // The draft text lives only in this composable. remember keeps it across recompositions but
    // not across configuration changes.
    var text by remember { mutableStateOf("") }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While an upload is running, the image button cannot be clicked and shows a spinner
        // instead of its label.
        Box(
            modifier = Modifier
                .padding(end = 6.dp)
                .height(40.dp)
                .background(ColorPalette.gold.copy(alpha = 0.14f), RoundedCornerShape(8.dp))
                .clickable(enabled = !picker.uploading, onClick = { picker.pick() })
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            if (picker.uploading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = ColorPalette.gold,
                    strokeWidth = 2.dp
                )
            } else {
                Text("图片", color = ColorPalette.primary, fontSize = 14.sp)
            }
        }
        // The keyboard's Send action passes the current text straight to onSend.
        TextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = ColorPalette.ink, fontSize = 13.sp),
            placeholder = { Text("输入消息") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { onSend(text); text = "" }),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                cursorColor = ColorPalette.gold,
                focusedIndicatorColor = ColorPalette.divider
            )
        )
        // A Spacer with 3dp padding on each side takes up 6dp, which sets the gap before the send
        // button.
        Spacer(Modifier.padding(3.dp))
        // Whitespace-only input counts as blank. For example, "  " disables the send button and
        // greys its text.
        val canSend = text.isNotBlank()
        Text(
            text = "发送",
            modifier = Modifier
                .background(
                    if (canSend) ColorPalette.gold.copy(alpha = 0.14f) else Color.Transparent,
                    RoundedCornerShape(8.dp)
                )
                .clickable(enabled = canSend, onClick = { onSend(text); text = "" })
                .padding(horizontal = 14.dp, vertical = 10.dp),
            color = if (canSend) ColorPalette.primary else ColorPalette.textDisabled,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun LoginInviteBanner(modifier: Modifier) {
    // The caller's modifier is applied first, and full width, the surface background and the 88dp
    // height are added after it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.surface)
            .height(88.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "登录后参与直播互动聊天",
            color = ColorPalette.textSecondary,
            fontSize = 13.sp
        )
    }
}

/**
 * Idle and Connected map to an empty string, which LiveChat treats as no status. Disabled and
 * Failed show the reason they carry.
 */
fun ConnectionState.toStatusText(): String = when (this) {
    ConnectionState.Idle,
    ConnectionState.Connected -> ""

    ConnectionState.Connecting -> "连接聊天中…"
    ConnectionState.NotLoggedIn -> "登录后参与直播互动聊天"
    is ConnectionState.Disabled -> reason
    is ConnectionState.Failed -> reason
}
