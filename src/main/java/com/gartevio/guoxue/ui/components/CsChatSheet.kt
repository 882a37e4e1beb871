/*
 * The in-app customer-service chat. CsChatGate sits above the navigation content and shows
 * CsChatSheet while CsEntryState.visible is set. The sheet holds the conversation state: it loads
 * the WeCom guide config for the entry's source, polls Support/messages for new rows, and sends
 * through sendMessage / SendChatMessage. Phone layouts get the full-screen CsChatPage, wider
 * layouts a floating CsChatPanel at the bottom end. The advisor header can hand the user to the
 * WeCom advisor (mini program or QR dialog) through WecomEntryState.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ApiCaller2
import com.gartevio.guoxue.data.CsMessage
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.WecomConfigSuspend
import com.gartevio.guoxue.data.WecomGuideConfig
import com.gartevio.guoxue.ui.common.ChatAutoScrollEffect
import com.gartevio.guoxue.ui.common.ScrollToEndEffect
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

/** 顾问在线时段：每天 9:00 至 18:00。 */
private const val DUTY_START_HOUR = 9
/**
 * The end hour is exclusive through `until`: 17:59 counts as on duty, 18:00 does not.
 */
private const val DUTY_END_HOUR = 18

/** 会话打开期间拉取新消息的间隔。 */
private const val POLL_INTERVAL_MS = 3_000L

/** 在线客服浮层：[CsEntryState.visible] 为真时显示客服会话。 */
@Composable
fun CsChatGate(nav: NavActions, onLogout: () -> Unit) {
    // When visible turns false the sheet leaves composition, which cancels its polling loop and
    // runs its DisposableEffect cleanup.
    if (CsEntryState.visible) {
        CsChatSheet(nav, onLogout)
    }
}

/**
 * 客服会话：持有会话状态并按布局选择整页或浮动面板。未登录时输入框停用，
 * 输入栏的按钮改为去登录([onLogout])。
 */
@Composable
fun CsChatSheet(nav: NavActions, onLogout: () -> Unit) {
    // Every size inside the sheet goes through D's dp and sp, so the chat scales with the design
    // scale.
    val D = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Drives the QR dialog hosted at the end of the sheet and the add-WeChat tap.
    val wechat = rememberWechatState()
    val listState = rememberLazyListState()

    // Stays 0 until a poll returns a positive conversation id; sendMessage reads it from here.
    val convId = remember { mutableStateOf(0L) }
    val messages = remember { mutableStateOf(emptyList<CsMessage>()) }
    // Highest message id seen so far and the cursor for getMessages; it starts at 0 for the first
    // request.
    val lastId = remember { mutableStateOf(0L) }
    val input = remember { mutableStateOf("") }
    val sending = remember { mutableStateOf(false) }
    // True only until the first poll attempt finishes, whether it succeeds or fails.
    val loading = remember { mutableStateOf(true) }
    // Only sendMessage gets this holder; ChatMessageList keeps a stick state of its own.
    val stick = remember { mutableStateOf(true) }
    // Null until the config call returns data, and null again if it fails; null counts as logged
    // in below.
    val guide = remember { mutableStateOf<WecomGuideConfig?>(null) }

    // While the chat is shown, NotifyCenter stops alerting for CS messages.
    DisposableEffect(Unit) {
        // Keyed on Unit, so these run once when the sheet enters composition.
        NotifyCenter.onCsChatScreen = true
        CustomerServiceState.connected = true
        // Created on entry and disposed in onDispose, so its lifetime matches the sheet's.
        val reset = WecomDismissCallback()
        onDispose {
            CustomerServiceState.connected = false
            reset.dispose()
        }
    }
    // Keyed on the source, so a new entry source reloads the guide config; callSafely leaves data
    // null on failure.
    LaunchedEffect(CsEntryState.source) {
        guide.value = ApiCaller2.callSafely { WecomConfigSuspend(CsEntryState.source, null) }.data
    }
    // Polls for rows newer than lastId; rows already in the list (for example the local copy of
    // a sent message) are not added twice.
    LaunchedEffect(Unit) {
        // The loop never ends by itself; it stops only when the sheet leaves composition and the
        // effect's coroutine is cancelled.
        while (true) {
            val res = ApiCaller2.callSafely { ApiCaller2.api.getMessages(lastId.value) }
            val data = res.data
            if (res.isSuccess && data != null) {
                // A response carrying 0 keeps any conversation id already learned.
                if (data.convId > 0L) convId.value = data.convId
                val known = messages.value.map { it.id }.toSet()
                val fresh = data.messages.filter { it.id !in known }
                if (fresh.isNotEmpty()) {
                    messages.value = messages.value + fresh
                    // lastId moves to the largest new id: lastId 10 with fresh ids 11 and 13
                    // becomes 13, so the next poll asks for rows after 13.
                    lastId.value = maxOf(lastId.value, fresh.maxOf { it.id })
                }
            }
            // Cleared after every attempt, failures included, so the spinner never waits past the
            // first request.
            loading.value = false
            delay(POLL_INTERVAL_MS)
        }
    }

    // Hour and minute are read when the sheet recomposes and no timer refreshes them, so duty
    // state and nowText reflect the last recomposition.
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    val onDuty = hour in DUTY_START_HOUR until DUTY_END_HOUR
    // Locale.ROOT keeps the digits ASCII, so 9:05 renders "09:05" on any device locale.
    val nowText = String.format(Locale.ROOT, "%02d:%02d", hour, Calendar.getInstance().get(Calendar.MINUTE))
    // Only an explicit loggedIn = false counts as logged out; a null guide or a true flag keeps
    // sending on.
    val loggedIn = guide.value?.loggedIn != false
    // Becomes true once any message in the list came from the user.
    val showAck = messages.value.any { it.isFromUser }
    // When logged out the send button runs onLogout instead, and ChatInputBar keeps it tappable
    // for that case.
    val onSend: () -> Unit = if (loggedIn) {
        { sendMessage(true, scope, input, convId, messages, ctx, lastId, stick, sending) }
    } else {
        onLogout
    }
    // The header tap passes null plus the chat-header source tag to the WeChat state.
    val onAddWechat = { wechat.onTap(null, ApiCaller2.SOURCE_CHAT_HEADER) }
    // Closing only clears visible; CsChatGate then removes the sheet.
    val onClose = { CsEntryState.visible = false }

    // Phone layouts get the full-screen page; every other layout mode gets the floating panel over
    // a scrim.
    if (LocalGxLayoutMode.current == LayoutMode.PHONE) {
        CsChatPage(
            nav, D, onDuty, guide.value, messages.value, showAck, loading.value, nowText, listState,
            input.value, { input.value = it }, sending.value, onSend, onAddWechat, onClose,
        )
    } else {
        // A tap on the scrim closes the chat; the panel's empty clickable keeps taps inside it
        // from reaching the scrim.
        Box(
            Modifier.fillMaxSize()
                .background(ColorPalette.scrim)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClose),
            contentAlignment = Alignment.BottomEnd,
        ) {
            // Padding is applied before width, so the 20-unit margin sits outside the 380-unit
            // panel at the bottom end, and the panel takes 82% of the height.
            CsChatPanel(
                D, onDuty, guide.value, messages.value, showAck, loading.value, nowText, listState,
                input.value, { input.value = it }, sending.value, onSend, onAddWechat, onClose,
                Modifier.padding(D.dp(20))
                    .width(D.dp(380))
                    .fillMaxHeight(0.82f)
                    .clip(RoundedCornerShape(D.dp(16)))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
            )
        }
    }
    // Placed after both layouts so the QR dialog is drawn above whichever one is shown.
    WechatQrDialogHost(wechat)
}

/** 整页会话：状态栏下的标题栏，其下为会话面板。 */
@Composable
fun CsChatPage(
    nav: NavActions,
    D: DensityScale,
    onDuty: Boolean,
    guide: WecomGuideConfig?,
    messages: List<CsMessage>,
    showAck: Boolean,
    loading: Boolean,
    nowText: String,
    listState: LazyListState,
    input: String,
    onInputChange: (String) -> Unit,
    sending: Boolean,
    onSend: () -> Unit,
    onAddWechat: () -> Unit,
    onClose: () -> Unit,
) {
    // The page pads for the status and navigation bars itself and gives all the remaining space to
    // the panel.
    Column(Modifier.fillMaxSize().background(ColorPalette.page).statusBarsPadding().navigationBarsPadding()) {
        CsChatPanel(
            D, onDuty, guide, messages, showAck, loading, nowText, listState,
            input, onInputChange, sending, onSend, onAddWechat, onClose,
            Modifier.fillMaxSize(),
        )
    }
}

/** 会话面板：顾问栏、消息列表、分隔线与输入栏。 */
@Composable
fun CsChatPanel(
    D: DensityScale,
    onDuty: Boolean,
    guide: WecomGuideConfig?,
    messages: List<CsMessage>,
    showAck: Boolean,
    loading: Boolean,
    nowText: String,
    listState: LazyListState,
    input: String,
    onInputChange: (String) -> Unit,
    sending: Boolean,
    onSend: () -> Unit,
    onAddWechat: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier,
) {
    // Same rule as in CsChatSheet: only an explicit false means logged out.
    val loggedIn = guide?.loggedIn != false
    // imePadding on the whole column lifts the input bar above the soft keyboard.
    Column(modifier.background(ColorPalette.page).imePadding()) {
        ConsultantHeader(D, onDuty, guide, onAddWechat, onClose)
        // weight(1f) gives the list all the height left between the header and the input bar.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            ChatMessageList(D, listState, messages, onDuty, nowText, showAck, Modifier.fillMaxSize())
            // The spinner shows only while the first poll is pending and no message is listed yet.
            if (loading && messages.isEmpty()) {
                CircularProgressIndicator(
                    color = ColorPalette.primary,
                    modifier = Modifier.align(Alignment.Center).size(D.dp(28)),
                )
            }
        }
        ChatInputDivider(D)
        // The input is disabled and shows the login hint when logged out; onSend then leads to
        // login.
        ChatInputBar(
            D, input, onInputChange, loggedIn, sending,
            if (loggedIn) "输入你想咨询的问题" else "登录后即可咨询顾问",
            onSend,
        )
    }
}

/** 顾问栏：顾问名与在线状态，可加顾问企微（配置允许时），右侧关闭。 */
@Composable
fun ConsultantHeader(
    D: DensityScale,
    onDuty: Boolean,
    guide: WecomGuideConfig?,
    onAddWechat: () -> Unit,
    onClose: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth()
            .background(ColorPalette.card)
            .padding(horizontal = D.dp(16), vertical = D.dp(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(D.dp(36)).clip(CircleShape).background(ColorPalette.primarySoft),
            contentAlignment = Alignment.Center,
        ) {
            Text("顾", color = ColorPalette.primary, fontSize = D.sp(16), fontFamily = TitleFontFamily)
        }
        SpacerWidth(D.dp(10), Modifier)
        Column(Modifier.weight(1f)) {
            Text(
                "在线顾问",
                color = ColorPalette.ink,
                fontSize = D.sp(15),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFontFamily,
            )
            // A context title, when present, replaces the duty text, but the colour still follows
            // onDuty.
            val title = CsEntryState.contextTitle
            Text(
                if (title.isNotBlank()) "咨询：$title" else if (onDuty) "在线 · 通常几分钟内回复" else "非服务时段 · 可留言",
                color = if (onDuty) ColorPalette.teal else ColorPalette.textWeak,
                fontSize = D.sp(11.5),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Shown only once a guide config has loaded with showHeader set and no existing binding; a
        // null guide hides the button.
        if (guide != null && guide.showHeader && !guide.alreadyBound) {
            AddWechatButton(D, onAddWechat)
            SpacerWidth(D.dp(10), Modifier)
        }
        Text(
            "✕",
            color = ColorPalette.textSecondary,
            fontSize = D.sp(16),
            modifier = Modifier.clip(CircleShape).clickable(onClick = onClose).padding(D.dp(6)),
        )
    }
}

/** 消息列表：新消息到达且列表贴底时滚到末尾。 */
@Composable
fun ChatMessageList(
    D: DensityScale,
    listState: LazyListState,
    items: List<CsMessage>,
    onDuty: Boolean,
    nowText: String,
    showAck: Boolean,
    modifier: Modifier,
) {
    // ChatAutoScrollEffect and ScrollToEndEffect share this state to decide whether new rows
    // should scroll the list.
    val stick = remember { mutableStateOf(true) }
    // Header row, one row per message and the optional acknowledgement row.
    val rowCount = 1 + items.size + if (!onDuty && showAck) 1 else 0
    // Keyed on the list state, so the auto-scroll watcher starts once per list.
    LaunchedEffect(listState) { ChatAutoScrollEffect(listState, stick) }
    // Runs again whenever the row count changes: 3 messages off duty with a user message give 1 +
    // 3 + 1 = 5 rows.
    LaunchedEffect(rowCount) { ScrollToEndEffect(rowCount, listState, stick) }
    // Bubbles are capped at 260 design units wide through CsListContent.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = androidx.compose.foundation.layout.PaddingValues(vertical = D.dp(12)),
        verticalArrangement = Arrangement.spacedBy(D.dp(10)),
        content = CsListContent(items, onDuty, showAck, D, nowText, D.dp(260)),
    )
}

/** 输入栏与消息列表之间的细线。 */
@Composable
fun ChatInputDivider(D: DensityScale) {
    // A 1-unit line in the divider colour across the full width.
    Box(Modifier.fillMaxWidth().height(D.dp(1)).background(ColorPalette.divider))
}

/** 输入栏：单行输入框与发送按钮；停用时按钮仍可点（如去登录）。 */
@Composable
fun ChatInputBar(
    D: DensityScale,
    input: String,
    onInputChange: (String) -> Unit,
    enabled: Boolean,
    sending: Boolean,
    placeholder: String,
    onSend: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().background(ColorPalette.card).padding(horizontal = D.dp(12), vertical = D.dp(8)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field box is at least 38 units tall and grows with the text up to the field's four
        // lines.
        Box(
            Modifier.weight(1f)
                .heightIn(min = D.dp(38))
                .clip(RoundedCornerShape(D.dp(19)))
                .background(ColorPalette.surface)
                .padding(horizontal = D.dp(14), vertical = D.dp(9)),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The placeholder is drawn under the text field in the same Box and disappears once
            // anything is typed.
            if (input.isEmpty()) {
                Text(placeholder, color = ColorPalette.textWeak, fontSize = D.sp(14))
            }
            // Disabled while logged out, so no text can be entered then.
            BasicTextField(
                value = input,
                onValueChange = onInputChange,
                enabled = enabled,
                maxLines = 4,
                textStyle = TextStyle(color = ColorPalette.ink, fontSize = D.sp(14)),
                cursorBrush = SolidColor(ColorPalette.primary),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        SpacerWidth(D.dp(8), Modifier)
        // Logged out, the button is active even with an empty input, for 去登录; logged in,
        // whitespace-only input keeps it inactive, and any send in progress disables it.
        val active = !sending && (!enabled || input.isNotBlank())
        Box(
            Modifier.height(D.dp(36))
                .clip(RoundedCornerShape(D.dp(18)))
                .background(if (active) ColorPalette.primary else ColorPalette.fillDisabled)
                .clickable(enabled = active, onClick = onSend)
                .padding(horizontal = D.dp(16)),
            contentAlignment = Alignment.Center,
        ) {
            // Label priority: 去登录 when disabled, then 发送中 while sending, else 发送.
            Text(
                if (!enabled) "去登录" else if (sending) "发送中" else "发送",
                color = if (active) Color.White else ColorPalette.textDisabled,
                fontSize = D.sp(13.5),
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/** 顾问或对方发来的消息：左侧气泡，带发送者名。 */
@Composable
@JvmName("ChatMessageBubble")
fun ChatMessageBubble(D: DensityScale, msg: CsMessage, bubbleMax: Dp) {
    // Incoming messages are start-aligned; the sender name, when there is one, sits above the
    // bubble.
    Column(Modifier.fillMaxWidth().padding(horizontal = D.dp(14)), horizontalAlignment = Alignment.Start) {
        if (msg.senderName.isNotBlank()) {
            Text(msg.senderName, color = ColorPalette.textWeak, fontSize = D.sp(11))
            SpacerHeight(D.dp(3), Modifier)
        }
        // The top-start corner is 4 units and the rest 14, so the bubble's sharp corner points
        // toward the sender; the border uses the same shape so it follows the clip.
        Text(
            msg.content,
            color = ColorPalette.ink,
            fontSize = D.sp(14),
            lineHeight = D.sp(21),
            modifier = Modifier.widthIn(max = bubbleMax)
                .clip(RoundedCornerShape(D.dp(4), D.dp(14), D.dp(14), D.dp(14)))
                .background(ColorPalette.card)
                .border(1.dp, ColorPalette.border, RoundedCornerShape(D.dp(4), D.dp(14), D.dp(14), D.dp(14)))
                .padding(horizontal = D.dp(12), vertical = D.dp(9)),
        )
    }
}

/** 用户自己发出的消息：右侧品牌色气泡。 */
@Composable
@JvmName("ChatNoticeText")
fun ChatNoticeText(density: DensityScale, text: String, bubbleMax: Dp) {
    // Mirrors the incoming bubble: end-aligned, with the small corner at the top end and no
    // border.
    Box(Modifier.fillMaxWidth().padding(horizontal = density.dp(14)), contentAlignment = Alignment.CenterEnd) {
        Text(
            text,
            color = Color.White,
            fontSize = density.sp(14),
            lineHeight = density.sp(21),
            modifier = Modifier.widthIn(max = bubbleMax)
                .clip(RoundedCornerShape(density.dp(14), density.dp(4), density.dp(14), density.dp(14)))
                .background(ColorPalette.primary)
                .padding(horizontal = density.dp(12), vertical = density.dp(9)),
        )
    }
}

/** 居中的系统提示行。 */
@Composable
fun SectionTitle(density: DensityScale, text: String) {
    // Full width and centred, with 24 units of padding on each side, so long notices wrap inside
    // the list.
    Text(
        text,
        color = ColorPalette.textWeak,
        fontSize = density.sp(11.5),
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(horizontal = density.dp(24)),
    )
}

@Composable
@JvmName("VerticalSpacer")
fun VerticalSpacer(size: Dp, modifier: Modifier) = Spacer(modifier.height(size))

/**
 * Fixed-height spacer used between stacked rows such as the sender name and its bubble.
 */
@Composable
@JvmName("SpacerHeight")
fun SpacerHeight(height: Dp, modifier: Modifier) = Spacer(modifier.height(height))

/**
 * Fixed-width spacer used between items in a Row.
 */
@Composable
@JvmName("SpacerWidth")
fun SpacerWidth(width: Dp, modifier: Modifier) = Spacer(modifier.width(width))

/**
 * 发送输入框里的文字：空白或正在发送时不做事；否则清空输入、置发送中，
 * 列表贴底，再在 [scope] 里由 [SendChatMessage] 发出。
 */
fun sendMessage(
    enabled: Boolean,
    scope: CoroutineScope,
    input: MutableState<String>,
    convId: MutableState<Long>,
    messages: MutableState<List<CsMessage>>,
    ctx: Context,
    lastId: MutableState<Long>,
    stick: MutableState<Boolean>,
    sending: MutableState<Boolean>,
) {
    // The trimmed text is what gets sent; input made only of spaces trims to empty and sends
    // nothing.
    val text = input.value.trim()
    if (!enabled || sending.value || text.isEmpty()) return
    // Input is cleared and sending set before the coroutine launches, so a second tap before it
    // starts hits the sending guard.
    input.value = ""
    sending.value = true
    stick.value = true
    // SendChatMessage returns the coroutine block and gets the input and sending holders; nothing
    // here clears sending afterwards, so that is left to it.
    scope.launch(block = SendChatMessage(text, ctx, convId, messages, lastId, input, sending))
}
