/*
 * Renders the live room's bottom chat bar and picks its status text. ChatInput keeps the draft in
 * saveable state and shows an editable field only while the connection state is Connected. In any
 * other state it shows the line chosen by stateText. The keyboard Send action and the round button
 * both go through one send lambda, which trims the draft, passes it to onSend and clears the
 * field.
 */
@file:JvmName("LiveChatInputKt")

package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 底部聊天输入栏：已连接时为输入框，否则显示登录提示 / 状态原因 / 连接中；右侧为发送键。 */
@Composable
@JvmName("ChatInput")
fun ChatInput(
    height: Int?,
    placeholder: String,
    connectionState: ConnectionState,
    loggedIn: Boolean,
    onSend: (String) -> Unit,
    trailing: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier.background(LiveColors.barBackground),
    accent: Color = LiveColors.goldSoft,
    quickAction: ChatQuickAction?,
) {
    // Design scale that turns the layout's design units into dp and sp throughout the bar.
    val s = rememberDesignScale()
    // Saveable, so the draft survives configuration changes; it is also kept, though hidden, while
    // the bar is disconnected.
    val inputText = rememberSaveable { mutableStateOf("") }
    val connected = connectionState is ConnectionState.Connected
    // Rebuilt when onSend or connected change, so the lambda never holds a stale callback; the
    // draft is read when the lambda runs. Example: "  hi " sends "hi" and clears the field, while
    // "   " sends nothing and stays in the field.
    val send: () -> Unit = remember(onSend, connected, inputText) {
        {
            val message = inputText.value.trim()
            if (connected && message.isNotEmpty()) {
                onSend(message)
                inputText.value = ""
            }
        }
    }
    // imePadding lifts the bar above the keyboard; the caller's modifier (by default the bar
    // background) is applied after the fixed height and before the horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .height(s.dp(height ?: 72))
            .then(modifier)
            .padding(horizontal = s.dp(15)),
        horizontalArrangement = Arrangement.spacedBy(s.dp(9)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .weight(1f)
                .height(s.dp(38))
                .clip(RoundedCornerShape(s.dp(19)))
                .background(accent)
                .padding(horizontal = s.dp(15)),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Editing is only possible while connected; any other state replaces the field with
            // one line of status text.
            if (connected) {
                BasicTextField(
                    value = inputText.value,
                    onValueChange = { inputText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = LiveColors.onDark,
                        fontSize = s.sp(12.5),
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = { send() }),
                    singleLine = true,
                    cursorBrush = SolidColor(LiveColors.gold),
                    decorationBox = { inner ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The placeholder shows only for a truly empty value, so a draft of
                            // spaces hides it.
                            if (inputText.value.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = LiveColors.onDark60,
                                    fontSize = s.sp(12.5),
                                )
                            }
                            // Drawn after the placeholder so the typed text and cursor sit on top
                            // of it.
                            inner()
                        }
                    },
                )
            } else {
                Text(
                    text = stateText(connectionState, loggedIn),
                    color = LiveColors.onDark60,
                    fontSize = s.sp(12.5),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        if (quickAction != null) {
            ChatQuickActionButton(s, quickAction, connected)
        }
        LiveInteractPanel(s)
        trailing?.invoke()
        // Uses the same rule as send's trim check, so the button is disabled for blank drafts; the
        // keyboard Send path relies on send itself to reject them.
        val canSend = connected && inputText.value.isNotBlank()
        Box(
            Modifier
                .size(s.dp(38))
                .clip(CircleShape)
                .background(LiveColors.primary)
                .clickable(enabled = canSend, onClick = { send() }),
            contentAlignment = Alignment.Center,
        ) {
            Text("→", color = Color.White, fontSize = s.sp(16))
        }
    }
}

/**
 * The login check comes first: a Failed or Disabled state still shows the login hint when loggedIn
 * is false. Disabled and Failed show their own reason, and everything else, including Connected,
 * falls to the connecting text. Example: loggedIn = true with Failed("x") gives "x".
 */
fun stateText(state: ConnectionState, loggedIn: Boolean): String = when {
    !loggedIn || state is ConnectionState.NotLoggedIn -> "登录后参与直播互动聊天"
    state is ConnectionState.Disabled -> state.reason
    state is ConnectionState.Failed -> state.reason
    else -> "连接聊天中…"
}
