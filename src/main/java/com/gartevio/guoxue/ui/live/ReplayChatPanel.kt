/*
 * Loads a replay's chat messages, turns them into a timeline sorted by playback offset, and
 * reveals them one by one as the video position passes each message's offset. rememberReplayChat
 * produces the LoadState, and currentPositionSec samples an ExoPlayer into whole seconds.
 * RainbowReplayChatPanel passes both to RainbowReplayChatMessages, optionally behind a tab that
 * swaps in a caller-supplied chapter list. The message view binary-searches the timeline for the
 * prefix already reached and hands its size and last id to ChatAutoScroll. The sort done at load
 * time is what makes that prefix search valid.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import autoscroll.ChatAutoScroll
import com.gartevio.guoxue.data.ChatDisplayUtils
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.ChatMessageUtil
import com.gartevio.guoxue.data.OrderNoDeduper
import com.gartevio.guoxue.data.ReplayChatData
import com.gartevio.guoxue.data.ReplayChatItem
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rinChewyFamily
import kotlinx.coroutines.delay

@Composable
fun rememberReplayChat(
    key: Any,
    loader: suspend () -> ApiResult<ReplayChatData>,
): LoadState {
    // Keyed on key, so a new replay goes back to Loading instead of showing the old list.
    // LaunchedEffect(key) cancels an unfinished load and starts a new one.
    var load by remember(key) { mutableStateOf<LoadState>(LoadState.Loading) }
    LaunchedEffect(key) {
        val result = loader()
        // A failed result becomes Failed with no retry here, and the state changes again only when
        // key changes.
        load = if (result.isSuccess) {
            val data = result.data
            // Gift messages are shown only once per order number.
            val deduper = OrderNoDeduper()
            // Null data gives an empty list, so the panel shows its no-chat hint. sortedBy is
            // stable, so messages with equal offsets keep their server order.
            val items = (data?.messages ?: emptyList())
                .sortedBy { it.offsetSec }
                .mapNotNull { msg ->
                    val imageUrl = ChatDisplayUtils.sanitizeImagePath(msg.image)
                    // Messages that don't parse as gifts get a null gift and skip the deduper
                    // entirely.
                    val gift = ChatMessageUtil.parseSystemMessage(msg.sender, msg.gift)
                    // Because sorting happens first, the copy with the earliest offset is the one
                    // kept, and later copies with the same order number are dropped.
                    if (gift != null && !deduper.addIfNew(gift.orderNo)) {
                        null
                    } else {
                        // An image with no text shows the placeholder "[图片]". A message with
                        // neither text nor image stays empty and is removed by the filter after
                        // the mapping.
                        val text = if (msg.text.isEmpty()) {
                            if (imageUrl.isNotEmpty()) "[图片]" else ""
                        } else {
                            msg.text
                        }
                        // Dimensions are parsed only when there is an image and are 0 otherwise.
                        val width = if (imageUrl.isNotEmpty()) ChatDisplayUtils.clampImageDim(msg.w) else 0
                        val height = if (imageUrl.isNotEmpty()) ChatDisplayUtils.clampImageDim(msg.h) else 0
                        // Only plain text messages carry an emoji; image and gift messages get
                        // an empty one.
                        val role = if (imageUrl.isEmpty() && gift == null) ChatMessageUtil.normalizeEmojiId(msg.emoji) else ""
                        ReplayChatItem(
                            msg.offsetSec,
                            ChatMessage2(
                                "r${msg.id}",
                                ChatDisplayUtils.displayName(msg.nick, msg.sender),
                                text,
                                false,
                                imageUrl,
                                width,
                                height,
                                role,
                                gift,
                            ),
                        )
                    }
                }
                .filter { it.msg.text.isNotEmpty() || it.msg.imageUrl.isNotEmpty() }
            // A missing truncated flag or null data counts as not approximate.
            LoadState.Loaded(items, result.data?.approx == true)
        } else {
            LoadState.Failed
        }
    }
    return load
}

/**
 * Polls every 500 ms and also updates right away on a position discontinuity such as a seek, so
 * jumps show up before the next poll. The result is whole seconds, truncated: 12,345 ms gives 12,
 * and zero or negative positions give 0. With a null player the value stays at 0.
 */
@Composable
fun currentPositionSec(player: ExoPlayer?): Long {
    // Keyed on player, so switching players starts again from 0 rather than from the old player's
    // position.
    val positionMs = remember(player) { mutableLongStateOf(0L) }
    if (player != null) {
        DisposableEffect(player) {
            val listener = object : Player.Listener {
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int,
                ) {
                    positionMs.longValue = player.currentPosition
                }
            }
            player.addListener(listener)
            // Removing the listener when the player changes or leaves composition stops stale
            // callbacks from writing into this state.
            onDispose { player.removeListener(listener) }
        }
        LaunchedEffect(player) {
            // The loop ends only when the coroutine is cancelled, which happens when the player
            // changes or leaves composition. delay is the suspension point where that cancellation
            // takes effect.
            while (true) {
                positionMs.longValue = player.currentPosition
                delay(500L)
            }
        }
    }
    val ms = positionMs.longValue
    return if (ms > 0L) ms / 1000L else 0L
}

/**
 * Must run in a ColumnScope because it takes the remaining height with weight(1f). Tabs appear
 * only when chapters is non-empty; otherwise the chat is always shown.
 */
@Composable
fun ColumnScope.RainbowReplayChatPanel(
    D: DensityScale,
    load: LoadState,
    positionSec: Long,
    chapters: List<*>,
    chapterList: @Composable ColumnScope.() -> Unit,
) {
    // The tab index is not keyed to chapters, so it survives chapters becoming empty and
    // reappearing.
    var tab by remember { mutableStateOf(0) }
    Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
        Spacer(Modifier.height(D.dp(14)))
        if (chapters.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = D.dp(19)),
                horizontalArrangement = Arrangement.spacedBy(D.dp(22)),
                verticalAlignment = Alignment.Bottom,
            ) {
                RainbowPanelTabItem(D, "聊天回放", tab == 0) { tab = 0 }
                RainbowPanelTabItem(D, "回放章节", tab == 1) { tab = 1 }
            }
            Spacer(Modifier.height(D.dp(8)))
        }

        // Checking chapters again keeps a leftover tab value of 1 from hiding the chat while the
        // tab row is hidden.
        if (chapters.isNotEmpty() && tab == 1) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = D.dp(19)),
            ) {
                Spacer(Modifier.height(D.dp(4)))
                chapterList()
                Spacer(Modifier.height(D.dp(24)))
            }
        } else {
            RainbowReplayChatMessages(
                D,
                load,
                positionSec,
                Modifier.weight(1f).fillMaxWidth(),
            )
        }
    }
}

/**
 * The whole column is clickable. An unselected tab still draws its bar, in transparent colour, so
 * both tabs keep the same height in the bottom-aligned row.
 */
@Composable
fun RainbowPanelTabItem(
    D: DensityScale,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            color = if (selected) {
                LiveColors.SelectableAccent
            } else {
                LiveColors.TextMuted
            },
            fontSize = D.sp(15),
            fontWeight = FontWeight.Bold,
            fontFamily = rinChewyFamily,
        )
        Spacer(Modifier.height(D.dp(5)))
        Box(
            Modifier
                .width(D.dp(18))
                .height(D.dp(2.5))
                .clip(RoundedCornerShape(D.dp(2)))
                .background(if (selected) LiveColors.TabIndicator else Color.Transparent),
        )
    }
}

@Composable
fun RainbowReplayChatMessages(
    D: DensityScale,
    load: LoadState,
    positionSec: Long,
    modifier: Modifier,
) {
    // The -1 sentinel means no position has been seen yet, so the first value never counts as a
    // backward jump.
    val lastPositionSec = remember { mutableLongStateOf(-1L) }
    val seekToken = remember { mutableIntStateOf(0) }
    // A jump backwards in playback resets the auto-scroll.
    LaunchedEffect(positionSec) {
        // For example, going from 120 to 45 increments the token, while forward jumps and equal
        // values leave it unchanged.
        if (lastPositionSec.longValue >= 0L && positionSec < lastPositionSec.longValue) {
            seekToken.intValue++
        }
        lastPositionSec.longValue = positionSec
    }
    Column(modifier = modifier.background(LiveColors.PanelBackground)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = D.dp(15), top = D.dp(12), end = D.dp(15), bottom = D.dp(8)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "聊天回放 · 随播放进度",
                color = LiveColors.TextHint,
                fontSize = D.sp(11f),
            )
        }
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when (load) {
                // A spinner is shown while loading. Failure and an empty timeline show different
                // hints below.
                LoadState.Loading -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = D.dp(28)),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(D.dp(22)),
                        color = LiveColors.Accent,
                        strokeWidth = 2.dp,
                    )
                }
                LoadState.Failed -> RainbowChatEmptyHint(D, "暂无聊天记录")
                is LoadState.Loaded -> {
                    if (load.timeline.isEmpty()) {
                        RainbowChatEmptyHint(D, "本场直播没有聊天记录")
                    } else {
                        // Number of messages whose offset has been reached by playback.
                        val timeline = load.timeline
                        // This is an upper-bound search for the first index whose offset is
                        // greater than positionSec. For offsets [0,5,5,9] and position 5: mid=2
                        // (5≤5) sets low=3, then mid=3 (9>5) sets high=3, giving 3 shown. A
                        // position before the first offset gives 0. The search relies on the
                        // timeline sorted in rememberReplayChat.
                        var low = 0
                        var high = timeline.size
                        while (low < high) {
                            // ushr 1 halves the sum as an unsigned value, so a sum past
                            // Int.MAX_VALUE still gives a correct midpoint.
                            val mid = (low + high) ushr 1
                            if (timeline[mid].offsetSec <= positionSec) {
                                low = mid + 1
                            } else {
                                high = mid
                            }
                        }
                        val shownCount = low
                        // subList is a view over the timeline. Remembering it per (timeline,
                        // count) reuses the same list object while the count is unchanged.
                        val shown = remember(load.timeline, shownCount) {
                            load.timeline.subList(0, shownCount)
                        }
                        val listState = rememberLazyListState()
                        // For an approximate (truncated) timeline the target index is one past the
                        // last shown item. With 10 shown, the target is 10 instead of 9, and with
                        // none shown it is -1.
                        val extra = if (load.approx) 1 else 0
                        ChatAutoScroll(
                            listState,
                            shown.size,
                            shown.lastOrNull()?.msg?.id,
                            resetKey = seekToken.intValue,
                            targetIndex = if (shown.size <= 0) -1 else shown.size - 1 + extra.coerceAtLeast(0),
                        )
                        ChatScrollContainer {
                            LazyColumn(
                                state = listState,
                                modifier = Modifier.fillMaxSize(),
                            ) {
                                items(shown) { item ->
                                    ChatMessageRow(message = item.msg)
                                }
                            }
                        }
                        // The hint is drawn after the list in the same Box, so it overlays the
                        // empty list area until playback reaches the first message.
                        if (shown.isEmpty()) {
                            RainbowChatEmptyHint(D, "聊天记录将随播放进度出现")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared by the failure, empty-timeline and not-yet-reached states. The text is top-aligned under
 * 36 dp of padding rather than centred vertically.
 */
@Composable
fun RainbowChatEmptyHint(D: DensityScale, text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = D.dp(36)),
        contentAlignment = Alignment.TopCenter,
    ) {
        Text(
            text = text,
            color = LiveColors.TextHint,
            fontSize = D.sp(12.5),
        )
    }
}
