/*
 * The open live room (公开直播) for one video id, reached by NavDestination.LiveRoom(id). It loads
 * the room, keeps it fresh (RoomStatusPollTask before and during the broadcast, WaitPhasePollTask
 * while a replay is generated or the stream is interrupted) and shows one of three states: the
 * pre-live page with countdown, reservation and the WeChat reminder; the living room with chat,
 * gifts and shelf in portrait, landscape or split layout; and the replay with chat replay and
 * chapters, or the wait notice when there is no replay yet. A detected screen capture pauses the
 * video behind a notice.
 */
@file:JvmName("LiveRoomKt")

package com.gartevio.guoxue.ui.live

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.ChatSession
import com.gartevio.guoxue.data.FollowGate
import com.gartevio.guoxue.data.FollowState
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveSubscribeContinuation
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.UploadChatImageSuspend
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.data.WxRemindPrefs
import com.gartevio.guoxue.data.openRoom
import com.gartevio.guoxue.net.ApiClient
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.pickVideoUrl
import com.gartevio.guoxue.ui.player.FullscreenEffect
import com.gartevio.guoxue.ui.player.LocalFullscreenState
import androidx.activity.compose.BackHandler
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/** 公开直播间。 */
@Composable
fun LiveScreen(id: Int, nav: NavActions) {
    // All room state is keyed on id, so opening another room starts again from a blank loading
    // state.
    val room = remember(id) { mutableStateOf<LiveOpenRoom?>(null) }
    val error = remember(id) { mutableStateOf<String?>(null) }
    val loading = remember(id) { mutableStateOf(true) }
    val waitNowSec = remember(id) { mutableStateOf(System.currentTimeMillis() / 1000L) }
    val scope = rememberCoroutineScope()
    // The first load runs once per id.
    LaunchedEffect(id) { roomLoadCoroutine(id, waitNowSec, room, error, loading) }
    val r = room.value
    if (r == null) {
        Box(Modifier.fillMaxSize().background(LiveColors.PlayBottom), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The loading text wins. After loading, the error message is shown, or the default
                // failure text if there is none.
                Text(if (loading.value) "加载中…" else error.value ?: "直播间加载失败", color = LiveColors.OnDark70)
                if (!loading.value) {
                    Spacer(Modifier.height(12.dp))
                    Text("重试", color = LiveColors.Gold, modifier = Modifier.clickable {
                        // Retry runs a new LiveRoomObserveTask in the screen's scope, separate
                        // from the effect above.
                        scope.launch { LiveRoomObserveTask(id, waitNowSec, room, error, loading)() }
                    })
                }
                Spacer(Modifier.height(12.dp))
                Text("返回", color = LiveColors.OnDark60, modifier = Modifier.clickable { nav.pop() })
            }
        }
        // Returning here means the polling effects below start only once a room exists.
        return
    }
    val status = r.liveStatus
    // Cancelled and restarted with each change of the room's status.
    LaunchedEffect(id, status) { RoomStatusPollTask(id, room)() }
    val waitPhase = ReplayStatusResolver.resolveReplayState(status, r.live_start_time, 0L, waitNowSec.value, r.live_interrupted)
    val owner = LocalLifecycleOwner.current
    // Keyed on the phase alone, so this poller restarts only when the resolved phase changes.
    LaunchedEffect(waitPhase) { WaitPhasePollTask(waitPhase, owner, id, room, waitNowSec)() }
    when {
        // isNotStarted is checked before the status, so a not-started room shows the pre-live page
        // whatever liveStatus says.
        r.isNotStarted -> PreLiveContent(r, nav)
        status == "living" -> LivingContent(room, r, nav)
        else -> ReplayContent(r, nav, waitPhase)
    }
}

/** 拉取房间：成功写入 [room]，失败写入 [error]；无论成败都刷新 [waitNowSec]。 */
suspend fun fetchRoomInfo(
    videoId: Int,
    waitNowSec: MutableState<Long>,
    room: MutableState<LiveOpenRoom?>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    // loading goes true and the old error is cleared before the call, so the retry view shows the
    // loading text.
    loading.value = true
    error.value = null
    val result = LiveRepo.safeCall { openRoom(videoId) }
    val data = result.data
    // On failure the previous room stays as it was, and a blank message falls back to the default
    // text.
    if (result.isSuccess && data != null) room.value = data else error.value = result.msg.ifBlank { "直播间加载失败" }
    // Refreshed on both paths, so the wait phase is recomputed against a current clock.
    waitNowSec.value = System.currentTimeMillis() / 1000L
    loading.value = false
}

/* ---------------- 直播中 ---------------- */

@Composable
private fun LivingContent(roomState: MutableState<LiveOpenRoom?>, room: LiveOpenRoom, nav: NavActions) {
    val theme = rememberDesignScale()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // One chat session per room id. A blank nickname becomes the default student name.
    val chat = remember(room.id) { ChatSession(room.id, AuthStore.nickname().ifBlank { "学员" }, scope, open = true) }
    val owner = LocalLifecycleOwner.current
    // On dispose the observer is removed and the chat is closed, so leaving the room, or a new
    // lifecycle owner, ends the session.
    DisposableEffect(owner, chat) {
        val observer = LiveRoomLifecycleObserver(chat, context)
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
            chat.close()
        }
    }
    // 控制消息（如开播、下播）到达时重拉房间。
    LaunchedEffect(chat) {
        // A null signal flow means nothing is collected. Each signal refetches the room, and a
        // failed refetch keeps the old room.
        chat.signalFlow()?.collect {
            LiveRepo.safeCall { openRoom(room.id) }.takeIf { it.isSuccess }?.data?.let { roomState.value = it }
        }
    }
    val messages by chat.messages.collectAsState()
    // chatState is also what the image picker checks before opening.
    val chatState by chat.connection.collectAsState()
    val picker = rememberChatImagePicker(chat, chatState)
    val shelfTab = remember { mutableStateOf<Int?>(null) }
    val shelfOpen = remember { mutableStateOf(false) }
    val fullscreen = remember { mutableStateOf(false) }
    // Records which tab to open (null for none) and opens the shelf.
    val onOpenShelf: (Int?) -> Unit = { shelfTab.value = it; shelfOpen.value = true }
    val config = LocalConfiguration.current
    val split = com.gartevio.guoxue.ui.nav.LocalLayoutMode.current == com.gartevio.guoxue.ui.nav.LayoutMode.SPLIT
    LiveInteractHost("open", room.id, chat, chatState) {
        Row(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                // Split mode wins over orientation. A landscape screen outside split mode gets the
                // 320 dp chat column.
                when {
                    split -> splitLayout(theme, room, nav, fullscreen, scope, onOpenShelf, messages, chatState, chat, picker)
                    config.orientation == Configuration.ORIENTATION_LANDSCAPE ->
                        landscapeLayout(theme, room, nav, fullscreen, scope, onOpenShelf, messages, chatState, chat, picker)
                    else -> portraitLayout(theme, room, nav, scope, onOpenShelf, messages, chatState, chat, picker)
                }
            }
            // 分栏时货架作为右侧面板，其余布局为底部弹层。
            if (shelfOpen.value && split) {
                // In a Row, the unweighted shelf box is measured first at 40% of the width, and
                // the weighted content takes the rest.
                Box(Modifier.padding(0.dp).fillMaxSize(0.4f)) {
                    ShelfContent(room.shelf, room.id, nav, { shelfOpen.value = false }, shelfTab.value)
                }
            }
        }
    }
    // The bottom sheet is drawn outside LiveInteractHost, over the whole room.
    if (shelfOpen.value && !split) {
        ShelfBottomSheet(room.shelf, room.id, nav, { shelfOpen.value = false }, shelfTab.value)
    }
}

/**
 * The image button of the chat input: login, a session and a connected chat come first (else a
 * toast tells why), then the system picker; the picked image is scaled down, sent as JPEG to the
 * upload endpoint and posted to the group with its size.
 */
@Composable
fun rememberChatImagePicker(chat: ChatSession, state: com.gartevio.guoxue.data.ConnectionState): UploadPickerState {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uploading = remember { mutableStateOf(false) }
    // A null uri means the picker was dismissed, and nothing happens.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            // Set before the coroutine starts, so the button is disabled from the moment an image
            // is picked.
            uploading.value = true
            scope.launch {
                try {
                    val sent = uploadChatImage(context, uri, chat)
                    if (!sent) showToast(context, "图片发送失败")
                } finally {
                    // Reset in finally so a failed or cancelled upload does not leave the button
                    // disabled.
                    uploading.value = false
                }
            }
        }
    }
    // Rebuilt on each composition with the current uploading value.
    return UploadPickerState(
        pick = {
            when {
                // Checks run in order: login, then connection (showing the connection state's own
                // text), then no upload in progress. A tap during an upload does nothing.
                !AuthStore.isLoggedIn() -> showToast(context, "登录后参与直播互动聊天")
                state !is com.gartevio.guoxue.data.ConnectionState.Connected -> showToast(context, stateText(state, true))
                !uploading.value -> launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        },
        uploading = uploading.value,
    )
}

private suspend fun uploadChatImage(context: Context, uri: Uri, chat: ChatSession): Boolean {
    // Decoding and compressing run on the IO dispatcher. A stream that cannot be opened or decoded
    // ends the upload with false.
    val jpeg = withContext(Dispatchers.IO) {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return@withContext null
        // 长边不超过 1280
        val scale = minOf(1f, 1280f / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        val out = ByteArrayOutputStream()
        // Compressed as JPEG at quality 85, whatever the source format.
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, out)
        // The dimensions sent with the message are those of the scaled image.
        Triple(out.toByteArray(), scaled.width, scaled.height)
    } ?: return false
    val result = LiveRepo.safeCall { UploadChatImageSuspend(jpeg.first) }
    val path = result.data?.path
    // A failed upload or a blank path ends with false before anything is posted.
    if (!result.isSuccess || path.isNullOrBlank()) return false
    var ok = false
    // Suspends until sendImage's callback reports. It resumes only while the continuation is
    // active, and ok carries the callback's result out.
    kotlinx.coroutines.suspendCancellableCoroutine<Unit> { cont ->
        chat.sendImage(path, jpeg.second, jpeg.third) { sent -> ok = sent; if (cont.isActive) cont.resumeWith(Result.success(Unit)) }
    }
    return ok
}

/* ---------------- 开播前 ---------------- */

@Composable
private fun PreLiveContent(room: LiveOpenRoom, nav: NavActions) {
    val s = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val busy = remember(room.id) { mutableStateOf(false) }
    // Starts from the room (1 means subscribed) and is then kept locally after each toggle.
    val subscribed = remember(room.id) { mutableStateOf(room.subscribed == 1) }
    // Set by reserveLive when the WeChat reminder should be offered.
    val prompt = remember(room.id) { mutableStateOf<WxRemindInfo?>(null) }
    val countdown = rememberState(room.live_start_time)
    Column(Modifier.fillMaxSize().background(LiveColors.PageWarm)) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(LiveColors.PlayTopPre)) {
            AsyncImage(ApiUrls.resolveMediaUrl(room.cover), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            Column(Modifier.fillMaxWidth()) { portraitTopBarPre(s, nav) }
        }
        Column(Modifier.padding(s.dp(16)), verticalArrangement = Arrangement.spacedBy(s.dp(10))) {
            Text(room.title, color = LiveColors.Ink, fontSize = s.sp(18), fontWeight = FontWeight.SemiBold)
            if (room.teacher.isNotBlank()) Text("主讲：" + room.teacher, color = LiveColors.InkSoft, fontSize = s.sp(13))
            countdown.caption()?.let { Text(it, color = LiveColors.TextSecondary, fontSize = s.sp(12)) }
            CountLabel(room.live_start_time, countdown.describe())
            if (room.signup_cnt > 0) Text("${room.signup_cnt} 人已预约", color = LiveColors.TextSecondary, fontSize = s.sp(12))
            // The label follows this priority: busy first, then subscribed, then the reserve
            // prompt.
            Text(
                when {
                    busy.value -> "请稍候…"
                    subscribed.value -> "已预约 · 取消预约"
                    else -> "预约开播提醒"
                },
                color = Color.White, fontSize = s.sp(15),
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(s.dp(22)))
                    .background(if (subscribed.value) LiveColors.TextSecondary else LiveColors.Primary)
                    .clickable(enabled = !busy.value) {
                        // The click is disabled while busy, and reserveLive checks busy again.
                        scope.launch { reserveLive(room, context, busy, subscribed, prompt) }
                    }
                    .padding(vertical = s.dp(11)),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
        }
    }
    // The reminder dialog shows while prompt is set, and dismissing it clears prompt.
    prompt.value?.let { info -> WechatFollowUi(info, false, { prompt.value = null }) }
}

@Composable
private fun portraitTopBarPre(s: DensityScale, nav: NavActions) {
    Text("‹", color = Color.White, fontSize = s.sp(26), modifier = Modifier.padding(s.dp(12)).clickable { nav.pop() })
}

/** 开播时间与倒计时文案。 */
@Composable
fun CountLabel(timestamp: Long, text: String) {
    val s = rememberDesignScale()
    Column {
        // A start time of zero or less hides the date line. The value is in seconds and is
        // multiplied by 1000.
        if (timestamp > 0) {
            val fmt = java.text.SimpleDateFormat("M月d日 HH:mm", java.util.Locale.CHINA)
            Text("开播时间 " + fmt.format(java.util.Date(timestamp * 1000L)), color = LiveColors.InkSoft, fontSize = s.sp(13))
        }
        Text(text, color = LiveColors.Primary, fontSize = s.sp(20), fontWeight = FontWeight.Bold)
    }
}

/**
 * Reserves (or cancels) the reminder for the room's start. Logged-out users get a toast. After a
 * reservation the WeChat reminder is offered through [prompt] unless it is on already or the user
 * asked not to be asked again.
 */
suspend fun reserveLive(
    room: LiveOpenRoom,
    ctx: Context,
    busy: MutableState<Boolean>,
    subscribed: MutableState<Boolean>,
    prompt: MutableState<WxRemindInfo?>,
) {
    if (!AuthStore.isLoggedIn()) {
        showToast(ctx, "登录后才能预约")
        return
    }
    // Drops a second tap while a request is still running.
    if (busy.value) return
    busy.value = true
    try {
        // want is the opposite of the current state: subscribe when not subscribed, cancel when
        // subscribed.
        val want = !subscribed.value
        val result = LiveRepo.safeCall(LiveSubscribeContinuation(room.id, want))
        // A failed call leaves subscribed unchanged, and the finally block still resets busy after
        // this early return.
        if (!result.isSuccess) {
            showToast(ctx, result.msg.ifBlank { "操作失败，请稍后重试" })
            return
        }
        subscribed.value = want
        showToast(ctx, if (want) "预约成功，开播前会提醒你" else "已取消预约")
        val info = result.data?.wxRemind
        // The reminder is offered only after subscribing, when the response carried reminder info,
        // the follow state is not DONE, and the user has not opted out.
        if (want && info != null && FollowGate.resolveStatus(info) != FollowState.DONE && !WxRemindPrefs.isDontAskAfterSubscribe(ctx)) {
            prompt.value = info.withFallbacks()
        }
    } finally {
        busy.value = false
    }
}

/* ---------------- 回放 / 结束 ---------------- */

/** 回放：有回放时播放并显示聊天回放与章节；否则按等待阶段提示。 */
@Composable
fun ReplayContent(room: LiveOpenRoom, nav: NavActions, waitPhase: WaitPhase) {
    val s = rememberDesignScale()
    val detail = remember(room.id) { mutableStateOf<OvVideoDetail?>(null) }
    // Whether a replay exists depends only on replay_vod_id being non-blank.
    val hasReplay = room.replay_vod_id.isNotBlank()
    LaunchedEffect(room.id, hasReplay) {
        if (hasReplay) {
            // Exceptions and unsuccessful responses both leave detail null, so the cover with the
            // loading title stays.
            runCatching { ApiClient.api.getVideo(room.id) }.getOrNull()?.takeIf { it.isSuccess }?.data?.let { detail.value = it }
        }
    }
    // Filled by the player's onReady. Chapter taps and the capture guard go through it and do
    // nothing while it is null.
    val exoRef = remember { mutableStateOf<ExoPlayer?>(null) }
    // The shell's fullscreen flag: the player kit turns the window landscape while it is set, and back clears it.
    val fullscreen = LocalFullscreenState.current
    FullscreenEffect(fullscreen)
    BackHandler(enabled = fullscreen.value) { fullscreen.value = false }
    val captureBlocked = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(LiveColors.PlayBottom)) {
        // Fills the screen in fullscreen mode; otherwise it is a 16:9 box across the width.
        Box(
            (if (fullscreen.value) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f)).background(Color.Black),
        ) {
            val d = detail.value
            if (hasReplay && d != null) {
                ReplayPlayer(d, exoRef, fullscreen, s)
            } else {
                AsyncImage(ApiUrls.resolveMediaUrl(room.cover), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(waitTitle(hasReplay, waitPhase), color = Color.White, fontSize = s.sp(15))
                    waitSub(hasReplay, waitPhase)?.let { Text(it, color = LiveColors.OnDark70, fontSize = s.sp(12)) }
                }
            }
            Text("‹", color = Color.White, fontSize = s.sp(26), modifier = Modifier.padding(s.dp(12)).clickable {
                // In fullscreen the arrow only leaves fullscreen; a second tap pops the screen.
                if (fullscreen.value) fullscreen.value = false else nav.pop()
            })
            // Drawn last so it covers the player. Tapping retry only clears the flag and does not
            // resume playback.
            if (captureBlocked.value) CaptureBlockedNotice(s) { captureBlocked.value = false }
        }
        // In fullscreen the title, chat replay and chapters are left out.
        if (!fullscreen.value) {
            Text(room.title, color = LiveColors.OnDark, fontSize = s.sp(16), modifier = Modifier.padding(s.dp(15)))
            if (hasReplay) {
                // The chat replay is loaded per room id, and only when a replay exists.
                val load = rememberReplayChat(room.id) { LiveRepo.safeCall { LiveRepo.api.getReplayChat(null, room.id) } }
                val position = currentPositionSec(exoRef.value)
                RainbowReplayChatPanel(s, load, position, room.chapters) {
                    // Each chapter tap seeks to the chapter's time, which is given in seconds.
                    room.chapters.forEach { c ->
                        Text(
                            c.title, color = LiveColors.OnDark85, fontSize = s.sp(13),
                            modifier = Modifier.fillMaxWidth().clickable { exoRef.value?.seekTo(c.time * 1000L) }.padding(vertical = s.dp(8)),
                        )
                    }
                }
            }
        }
    }
    // 录屏/投屏时暂停回放并盖上提示。
    com.gartevio.guoxue.ui.learn.CaptureGuardEffect(
        onCaptureStart = { exoRef.value?.pause(); captureBlocked.value = true },
        onCaptureStop = {},
    )
}

/**
 * hasReplay comes first: with a replay but no detail yet, the loading title shows whatever the
 * phase.
 */
private fun waitTitle(hasReplay: Boolean, phase: WaitPhase): String = when {
    hasReplay -> "回放加载中…"
    phase == WaitPhase.Interrupted -> ReplayStatusResolver.LIVE_INTERRUPTED_TITLE
    phase == WaitPhase.Unavailable -> ReplayStatusResolver.REPLAY_UNAVAILABLE_TITLE
    phase == WaitPhase.Generating -> ReplayStatusResolver.REPLAY_GENERATING_TITLE
    else -> "直播已结束"
}

/**
 * The Unavailable phase has a title but no subtitle.
 */
private fun waitSub(hasReplay: Boolean, phase: WaitPhase): String? = when {
    hasReplay -> null
    phase == WaitPhase.Interrupted -> ReplayStatusResolver.LIVE_INTERRUPTED_SUB
    phase == WaitPhase.Generating -> ReplayStatusResolver.REPLAY_GENERATING_SUB
    else -> null
}

/** 回放播放器：清晰度、倍速与全屏。 */
@Composable
private fun ReplayPlayer(detail: OvVideoDetail, exoRef: MutableState<ExoPlayer?>, fullscreen: MutableState<Boolean>, s: DensityScale) {
    // The chosen quality is kept per detail id and starts at the detail's own quality.
    val quality = remember(detail.id) { mutableStateOf(detail.quality) }
    // A new quality gives a new url, which reruns LiveRoomPlayer's media effect on the same
    // player.
    val url = pickVideoUrl(detail.play_url, quality.value, detail.qualities)
    val speed = remember { mutableStateOf(1f) }
    Box(Modifier.fillMaxSize()) {
        // isLive is false and there is no watermark. onReady is the only callback used, to publish
        // the player through exoRef.
        LiveRoomPlayer(url, null, null, Modifier.fillMaxSize(), { exoRef.value = it }, { _, _ -> }, false, { _, _ -> })
        Row(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(s.dp(10)),
            horizontalArrangement = Arrangement.spacedBy(s.dp(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "${speed.value}x", color = LiveColors.chipText, fontSize = s.sp(12),
                modifier = Modifier.clickable {
                    val speeds = listOf(1f, 1.25f, 1.5f, 2f)
                    // Cycles through 1, 1.25, 1.5 and 2, then wraps back to 1: from 2 the index is
                    // 3, and (3 + 1) % 4 = 0.
                    speed.value = speeds[(speeds.indexOf(speed.value) + 1) % speeds.size]
                    exoRef.value?.setPlaybackSpeed(speed.value)
                },
            )
            // A blank label falls back to the quality code. Tapping only changes the chosen
            // quality.
            detail.qualities.forEach { q: PlayQuality ->
                Text(
                    q.label.ifBlank { q.quality }, fontSize = s.sp(12),
                    color = if (q.quality == quality.value) LiveColors.Gold else LiveColors.chipText,
                    modifier = Modifier.clickable { quality.value = q.quality },
                )
            }
            Spacer(Modifier.weight(1f))
            // This is the same shared fullscreen flag that the back handler and the arrow clear.
            Text(if (fullscreen.value) "退出全屏" else "全屏", color = LiveColors.chipText, fontSize = s.sp(12),
                modifier = Modifier.clickable { fullscreen.value = !fullscreen.value })
        }
    }
}

/** 检测到录屏或投屏时盖在播放区上的提示，点击重试。 */
@Composable
fun CaptureBlockedNotice(s: DensityScale, onRetry: () -> Unit) {
    Box(Modifier.fillMaxSize().background(Color(0xFF131110)), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("检测到录屏或投屏，已暂停播放", color = Color(0xFFCCCCCC), fontSize = s.sp(13))
            Spacer(Modifier.height(s.dp(10)))
            Text("点击重试", color = LiveColors.Gold, fontSize = s.sp(13), modifier = Modifier.clickable(onClick = onRetry))
        }
    }
}
