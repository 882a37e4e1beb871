/*
 * The living state of an open live room in its three layouts. portraitLayout stacks the fitted
 * video, the chat and the input over the blurred cover (LiveRoomBoxContent); landscapeLayout and
 * splitLayout put the play area beside a chat column (the split one as wide as the split pane).
 * The smaller pieces here are the ones LiveRoomBoxContent draws: the player with its gift overlay,
 * the pinned item card, the recent-chat list, the shelf chip and the image button of the input.
 */
@file:JvmName("LiveLivingContentKt")

package com.gartevio.guoxue.ui.live

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import autoscroll.ChatAutoScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.ChatSession
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.CourseItem
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveShelf
import com.gartevio.guoxue.data.WatermarkConfig
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.createPlayer
import com.gartevio.guoxue.ui.player.setMedia
import com.gartevio.guoxue.ui.player.isHlsUrl
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/** 竖屏直播：封面虚化背景 + 自适应视频 + 聊天与输入。 */
@Composable
fun portraitLayout(
    theme: DensityScale,
    room: LiveOpenRoom,
    nav: NavActions,
    scope: CoroutineScope,
    onOpenShelf: (Int?) -> Unit,
    messages: List<ChatMessage2>,
    chatState: ConnectionState,
    chat: ChatSession,
    picker: UploadPickerState,
) {
    // Reset to null whenever the room id changes. LiveRoomBoxContent receives the MutableState
    // itself, not its value.
    val videoAr = remember(room.id) { mutableStateOf<Float?>(null) }
    BoxWithConstraints(Modifier.fillMaxSize().background(LiveColors.PlayBottom)) {
        // The stream URL prefers play_hls and falls back to play_flv only when HLS is blank. The
        // no-op lambdas and the pinned shelf entry from findPinned() fill further slots, and the
        // top bar is passed as composable content.
        LiveRoomBoxContent(
            room.cover, theme, { LiveTipOverlay() }, videoAr, room.play_hls.ifBlank { room.play_flv },
            room.teacher, room.watermark, {}, { _, _ -> }, { portraitTopBar(theme, room, nav) },
            room.shelf.findPinned(), scope, room.roomId, onOpenShelf, messages, room.shelf,
            "说点什么…", chatState, { chat.send(it) }, picker,
        )
    }
}

/** 横屏直播：左侧播放区，右侧聊天栏。 */
@Composable
fun landscapeLayout(
    theme: DensityScale,
    room: LiveOpenRoom,
    nav: NavActions,
    fullscreen: MutableState<Boolean>,
    scope: CoroutineScope,
    onOpenShelf: (Int?) -> Unit,
    messages: List<ChatMessage2>,
    chatState: ConnectionState,
    chat: ChatSession,
    picker: UploadPickerState,
) = sideBySide(theme, room, nav, fullscreen, scope, onOpenShelf, messages, chatState, chat, picker, 320.dp)

/** 平板分栏：播放区与分栏宽度的聊天栏。 */
@Composable
fun splitLayout(
    theme: DensityScale,
    room: LiveOpenRoom,
    nav: NavActions,
    fullscreen: MutableState<Boolean>,
    scope: CoroutineScope,
    onOpenShelf: (Int?) -> Unit,
    messages: List<ChatMessage2>,
    chatState: ConnectionState,
    chat: ChatSession,
    picker: UploadPickerState,
) = sideBySide(theme, room, nav, fullscreen, scope, onOpenShelf, messages, chatState, chat, picker, 400.dp)

/**
 * Shared body of landscapeLayout and splitLayout, which differ only in chatWidth (320 dp or 400
 * dp). The portrait layout does not come through here.
 */
@Composable
private fun sideBySide(
    theme: DensityScale,
    room: LiveOpenRoom,
    nav: NavActions,
    fullscreen: MutableState<Boolean>,
    scope: CoroutineScope,
    onOpenShelf: (Int?) -> Unit,
    messages: List<ChatMessage2>,
    chatState: ConnectionState,
    chat: ChatSession,
    picker: UploadPickerState,
    chatWidth: Dp,
) {
    Row(Modifier.fillMaxSize().background(LiveColors.PlayBottom)) {
        // weight(1f) lets the play area take whatever width the chat column leaves, and the whole
        // row when the column is hidden.
        playArea(theme, room, nav, fullscreen, scope, onOpenShelf, Modifier.weight(1f).fillMaxHeight())
        // 全屏时收起聊天栏
        if (!fullscreen.value) {
            Box(Modifier.width(chatWidth).fillMaxHeight().background(LiveColors.ChatBg)) {
                portraitChat(room, messages, chatState, chat, onOpenShelf, picker)
            }
        }
    }
}

/** 播放区：视频、礼物飞入、标题栏与全屏切换。 */
@Composable
fun playArea(
    theme: DensityScale,
    room: LiveOpenRoom,
    nav: NavActions,
    fullscreen: MutableState<Boolean>,
    scope: CoroutineScope,
    onOpenShelf: (Int?) -> Unit,
    modifier: Modifier,
) {
    // Children are drawn in order: the player at the bottom, then the gift overlay, the top bar,
    // and the fullscreen chip on top.
    Box(modifier.background(Color.Black)) {
        // isLive is true, so a playback error would be reported as retryable, but onGiveUp and the
        // other callbacks are no-ops here.
        LiveRoomPlayer(
            room.play_hls.ifBlank { room.play_flv }, room.teacher, room.watermark, Modifier.fillMaxSize(),
            {}, { _, _ -> }, true, { _, _ -> },
        )
        PlayerOverlay()
        Column(Modifier.fillMaxWidth()) {
            // The Column gives the top bar the full width along the top edge of the box.
            portraitTopBar(theme, room, nav)
        }
        // Toggling this shared state is what makes sideBySide drop or restore the chat column.
        Text(
            if (fullscreen.value) "退出全屏" else "全屏",
            color = LiveColors.chipText,
            fontSize = theme.sp(12),
            modifier = Modifier.align(Alignment.BottomEnd).padding(theme.dp(12))
                .clip(RoundedCornerShape(theme.dp(12))).background(LiveColors.chipBackground)
                .clickable { fullscreen.value = !fullscreen.value }
                .padding(horizontal = theme.dp(10), vertical = theme.dp(4)),
        )
    }
}

/** 聊天栏：最近消息 + 输入（带货架入口）。 */
@Composable
fun portraitChat(
    room: LiveOpenRoom,
    messages: List<ChatMessage2>,
    chatState: ConnectionState,
    chat: ChatSession,
    onOpenShelf: (Int?) -> Unit,
    picker: UploadPickerState,
) {
    // This composable takes no scale from its caller, so it builds its own design scale.
    val theme = com.gartevio.guoxue.ui.theme.rememberDesignScale()
    Column(Modifier.fillMaxSize()) {
        // The message list takes all the height the input row does not need.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            UnreadChatList(theme, messages, Modifier.fillMaxSize())
            // The gift overlay is drawn over the chat list as well as over the player.
            PlayerOverlay()
        }
        // With an empty shelf no button slot is passed, so ChatInput shows no shelf button.
        val shelfButton: (@Composable () -> Unit)? = if (room.shelf.size > 0) {
            { ChatTab(onOpenShelf) }
        } else null
        // Login state is read on every composition, so logging in while the room is open updates
        // the input. Sent text goes through chat.send.
        ChatInput(56, "说点什么…", chatState, AuthStore.isLoggedIn(), { chat.send(it) }, shelfButton, quickAction = picker)
    }
}

/** 顶栏：返回、标题、讲师与在线人数。 */
@Composable
fun portraitTopBar(theme: DensityScale, room: LiveOpenRoom, nav: NavActions) {
    // The status bar inset keeps the back arrow and title clear of the system bar.
    Row(
        Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = theme.dp(12), vertical = theme.dp(8)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(theme.dp(10)),
    ) {
        Text("‹", color = LiveColors.OnDark, fontSize = theme.sp(26), modifier = Modifier.clickable { nav.pop() })
        Column(Modifier.weight(1f)) {
            Text(room.title, color = LiveColors.OnDark, fontSize = theme.sp(15), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Blank parts are dropped before joining with " · ". For example, teacher "A" with 0
            // online gives "A", an empty teacher with 120 online gives "120 人在看", and both
            // together give "A · 120 人在看".
            Text(
                listOf(room.teacher, if (room.online_cnt > 0) "${room.online_cnt} 人在看" else "").filter { it.isNotBlank() }.joinToString(" · "),
                color = LiveColors.OnDark60, fontSize = theme.sp(11), maxLines = 1,
            )
        }
        // The badge is fixed text and does not depend on the room's status.
        Text(
            "直播中", color = Color.White, fontSize = theme.sp(11),
            modifier = Modifier.clip(RoundedCornerShape(theme.dp(4))).background(LiveColors.liveBadge)
                .padding(horizontal = theme.dp(6), vertical = theme.dp(2)),
        )
    }
}

/**
 * The live stream player: an ExoPlayer from the player kit in a PlayerView without controls. It
 * reports the player once ready, every new video size, and a playback error as the reason it gave
 * up (live streams can be retried, so canContinue is true for them).
 */
@Composable
fun LiveRoomPlayer(
    url: String?,
    glyph: String?,
    watermark: WatermarkConfig?,
    modifier: Modifier,
    onReady: (ExoPlayer) -> Unit,
    onVideoSize: (Int, Int) -> Unit,
    isLive: Boolean,
    onGiveUp: (reason: String, canContinue: Boolean) -> Unit,
) {
    val context = LocalContext.current
    // remember has no key, so a new url reuses this player; only leaving the composition replaces
    // it.
    val player = remember { createPlayer(context, null) }
    // The listener is attached and onReady fired once per player. On dispose the listener is
    // removed before release, and the player must not be used after that.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) = onVideoSize(videoSize.width, videoSize.height)
            // The error code name becomes the reason, and isLive is passed as canContinue: true
            // for the live layouts, false for ReplayPlayer's call.
            override fun onPlayerError(error: PlaybackException) = onGiveUp(error.errorCodeName, isLive)
        }
        player.addListener(listener)
        onReady(player)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    // Reruns whenever url changes. A null or blank resolved URL sets no media, so the player keeps
    // whatever it had.
    LaunchedEffect(player, url) {
        val full = ApiUrls.resolveMediaUrl(url)
        if (!full.isNullOrBlank()) {
            // isHlsUrl decides how setMedia treats the source.
            setMedia(player, full, isHlsUrl(full))
            player.playWhenReady = true
        }
    }
    Box(modifier) {
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // No built-in controls are shown; callers such as ReplayPlayer draw their own
                    // row over the view.
                    useController = false
                    this.player = player
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        // Checks the raw url, not the resolved one, so a non-blank url that resolves to nothing
        // shows no placeholder.
        if (url.isNullOrBlank()) {
            Text("信号连接中…", color = LiveColors.OnDark60, modifier = Modifier.align(Alignment.Center))
        }
        // 讲师名水印（watermark 配置里有字段时显示）
        if (watermark != null && watermark.fields.isNotEmpty() && !glyph.isNullOrBlank()) {
            // ReplayPlayer passes null for both glyph and watermark, so replays never show it.
            Text(glyph, color = LiveColors.Glyph, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp))
        }
    }
}

/** 播放区上的礼物飞入层。 */
@Composable
fun BoxScope.PlayerOverlay() = LiveTipOverlay()

/** 讲解中的货架条目：封面、标题、价格与「去看看」。 */
@Composable
fun CouponCard(course: CourseItem, onBuy: () -> Unit) {
    // Builds its own design scale, since the card takes no scale from its caller.
    val s = com.gartevio.guoxue.ui.theme.rememberDesignScale()
    Row(
        Modifier.padding(horizontal = s.dp(12)).fillMaxWidth().clip(RoundedCornerShape(s.dp(12)))
            .background(LiveColors.CardWarm).border(1.dp, LiveColors.BorderWarm, RoundedCornerShape(s.dp(12)))
            .clickable(onClick = onBuy).padding(s.dp(10)),
        horizontalArrangement = Arrangement.spacedBy(s.dp(10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A blank cover leaves the image out, and the title column starts at the left edge.
        if (course.cover.isNotBlank()) {
            AsyncImage(ApiUrls.resolveMediaUrl(course.cover), null, Modifier.size(s.dp(48)).clip(RoundedCornerShape(s.dp(8))))
        }
        Column(Modifier.weight(1f)) {
            Text(course.title, color = LiveColors.Ink, fontSize = s.sp(13), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A price of zero or less shows no price line.
            if (course.price > 0.0) Text("¥" + formatPrice(course.price), color = LiveColors.Primary, fontSize = s.sp(13))
        }
        Text(
            "去看看", color = Color.White, fontSize = s.sp(12),
            modifier = Modifier.clip(RoundedCornerShape(s.dp(14))).background(LiveColors.Primary)
                .padding(horizontal = s.dp(10), vertical = s.dp(5)),
        )
    }
}

/** 元：整数不带小数，否则两位小数。 */
fun formatPrice(v: Double): String = if (v % 1.0 == 0.0) v.toLong().toString() else String.format(java.util.Locale.US, "%.2f", v)

/**
 * The height is given in design units and scaled through dimens.
 */
@Composable
fun ChatTopSpacer(height: Int, dimens: DensityScale, modifier: Modifier) {
    Spacer(modifier.height(dimens.dp(height)))
}

/** 最近的聊天消息，新消息到达时滚到最后一条。 */
@Composable
fun UnreadChatList(dimens: DensityScale, messages: List<ChatMessage2>, modifier: Modifier) {
    val listState = rememberLazyListState()
    // Both the count and the last id are passed, so replacing the newest message without changing
    // the count still changes the inputs.
    ChatAutoScroll(listState, messages.size, messages.lastOrNull()?.id)
    LazyColumn(
        modifier.padding(horizontal = dimens.dp(12)),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(dimens.dp(6)),
    ) {
        // Items are keyed by id so rows keep their state as the list changes; LazyColumn rejects
        // two messages with the same id.
        items(messages, key = { it.id }) { m -> MessageItem(dimens, m) }
    }
}

/** 「袋」：本场推荐货架入口，角标为条目数。 */
@Composable
fun ProductSections(dimens: DensityScale, shelf: LiveShelf, onOpenShelf: (Int?) -> Unit) {
    // An empty shelf draws nothing. The check uses size, while the badge shows itemCount.
    if (shelf.size == 0) return
    Box(Modifier.padding(dimens.dp(12))) {
        // Passing null opens the shelf without choosing a tab.
        Box(
            Modifier.size(dimens.dp(44)).clip(CircleShape).background(LiveColors.Primary).clickable { onOpenShelf(null) },
            contentAlignment = Alignment.Center,
        ) { Text("\u888b", color = Color.White, fontSize = dimens.sp(16)) }
        // The badge sits over the top-right corner of the round button.
        Text(
            shelf.itemCount.toString(), color = LiveColors.Primary, fontSize = dimens.sp(10),
            modifier = Modifier.align(Alignment.TopEnd).clip(CircleShape).background(Color.White).padding(horizontal = dimens.dp(4)),
        )
    }
}

/** 输入栏里的货架按钮。 */
@Composable
fun ChatTab(onOpenShelf: (Int?) -> Unit) {
    val s = com.gartevio.guoxue.ui.theme.rememberDesignScale()
    // Opens the shelf with a null tab, the same as ProductSections.
    Box(
        Modifier.size(s.dp(38)).clip(CircleShape).background(LiveColors.chipBackground).clickable { onOpenShelf(null) },
        contentAlignment = Alignment.Center,
    ) { Text("\u888b", color = LiveColors.gold, fontSize = s.sp(13)) }
}

/** 输入栏里的发图按钮；上传中不可点。 */
@Composable
fun ChatQuickActionButton(s: DensityScale, action: UploadPickerState, connected: Boolean) {
    Box(
        Modifier.size(s.dp(38)).clip(CircleShape).background(LiveColors.chip)
            .clickable(enabled = !action.uploading) { action.pick() },
        contentAlignment = Alignment.Center,
    ) {
        // During an upload the label turns into an ellipsis.
        Text(if (action.uploading) "…" else "图", color = if (connected) LiveColors.gold else LiveColors.OnDark60, fontSize = s.sp(13))
    }
}

/** 聊天列表的外框（回放聊天用）。 */
@Composable
fun ChatScrollContainer(content: @Composable BoxScope.() -> Unit) {
    // The 15.dp side padding is fixed and not scaled by any density scale.
    Box(Modifier.fillMaxSize().padding(horizontal = 15.dp), content = content)
}

/** 一条聊天（按设计尺寸缩放）。 */
@Composable
fun ChatMessageRow(theme: DensityScale = com.gartevio.guoxue.ui.theme.rememberDesignScale(), message: ChatMessage2) {
    // When no theme is given, the default is computed in the caller's composition. Each row gets
    // 4.dp vertical padding.
    MessageItem(theme, message, modifier = Modifier.padding(vertical = 4.dp))
}
