/*
 * Builds the class live-room screen in Compose, covering the live stream, replay playback, chat
 * and product entry points. ClassLiveScreen keeps the room state, replay source, selected line,
 * chat room, player handle and capture-block flag in remembered holders keyed by classId. It runs
 * effects that load the replay source, refresh the room, watch the stream phase and tick a clock,
 * then hands those same holders to PlayerPane and LiveContentBody, which read and write them
 * directly. updatePlayerSource and togglePlayback change the source of the shared ExoPlayer in
 * place. The status strings "living", "replay_ready", "not_started" and "ended" drive almost every
 * layout choice.
 */
package com.gartevio.guoxue.ui.live

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.ChatConnectionState
import com.gartevio.guoxue.data.ChatMessage
import com.gartevio.guoxue.data.ChatNames
import com.gartevio.guoxue.data.ClassChatRoom
import com.gartevio.guoxue.data.LiveLesson
import com.gartevio.guoxue.data.LiveLine
import com.gartevio.guoxue.data.LiveLinePrefs
import com.gartevio.guoxue.data.LiveRoomState
import com.gartevio.guoxue.net.Session
import com.gartevio.guoxue.net.UrlSigner
import com.gartevio.guoxue.offline.DownloadController
import com.gartevio.guoxue.offline.OfflineTarget
import com.gartevio.guoxue.offline.rememberDownloadController
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.learn.ScreenCaptureGuard
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.Navigator
import com.gartevio.guoxue.ui.player.AudioOnlyCover
import com.gartevio.guoxue.ui.player.ControlsVisibility
import com.gartevio.guoxue.ui.player.FullscreenEffect
import com.gartevio.guoxue.ui.player.LocalFullscreenState
import com.gartevio.guoxue.ui.player.LocalOrientationLocked
import com.gartevio.guoxue.ui.player.OnLeaveEffect
import com.gartevio.guoxue.ui.player.ProgressReporter
import com.gartevio.guoxue.ui.player.buildVideoUrl
import com.gartevio.guoxue.ui.player.parseDurationSeconds
import com.gartevio.guoxue.ui.player.supportsAudioOnly
import com.gartevio.guoxue.ui.player.switchSource
import com.gartevio.guoxue.ui.theme.UiScale
import com.gartevio.guoxue.ui.theme.currentUiScale
import com.gartevio.guoxue.ui.theme.titleFontFamily
import kotlinx.coroutines.flow.MutableStateFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val ZERO = 0

/**
 * Plain readers of a holder's current value. Reading .value inside a composable, or using it as an
 * effect key, subscribes the caller to later changes. isMuted and isExpanded take any Boolean
 * holder and are used for captureBlocked and audioOnly.
 */
fun currentState(s: MutableState<LiveRoomState>): LiveRoomState = s.value
fun isExpanded(s: MutableState<Boolean>): Boolean = s.value
fun isMuted(s: MutableState<Boolean>): Boolean = s.value

/**
 * Formats start times as year.month.day hour:minute in the China locale. LessonInfoHeader feeds it
 * epoch seconds multiplied by 1000.
 */
private val ymdFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)

/**
 * Emits one row per chapter in the current room state. The rows are not lazy, so callers place it
 * inside a scrolling column or the replay chapter panel.
 */
@Composable
fun ChapterList(state: MutableState<LiveRoomState>, theme: UiScale) {
    for (chapter in state.value.chapters) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = theme.dp(10))
                .clip(RoundedCornerShape(theme.dp(12)))
                .background(LiveColors.chapterItemBackground)
                .border(1.dp, LiveColors.chapterItemBorder, RoundedCornerShape(theme.dp(12)))
                .padding(horizontal = theme.dp(15), vertical = theme.dp(13)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The chapter time goes through formatChapterTime before display. The title next to it
            // is cut to one ellipsized line, so long titles never push the row taller.
            Text(formatChapterTime(chapter.time), color = LiveColors.chapterTime, fontSize = theme.sp(12))
            Spacer(Modifier.width(theme.dp(16)))
            Text(
                chapter.title,
                color = LiveColors.title,
                fontSize = theme.sp(14),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Draws a rounded, bordered pill label. enabled only picks the border and text colours: the pill
 * is clickable either way, and onClick always fires.
 */
@Composable
fun sectionHeader(label: String, enabled: Boolean = false, onClick: () -> Unit) {
    val theme = currentUiScale()
    val shape = RoundedCornerShape(theme.dp(13))
    Box(
        Modifier
            .height(theme.dp(30))
            .clip(shape)
            .border(1.dp, Color(if (enabled) 0x66F2C879 else 0x42E2C489), shape)
            .clickable { onClick() }
            .padding(horizontal = theme.dp(14)),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = if (enabled) LiveColors.accent else LiveColors.chipText, fontSize = theme.sp(11))
    }
}

/**
 * Root of the class live screen. State is seeded from lesson once per classId and is then replaced
 * by refreshRoomState, watchStreamPhase and chat room pushes. Child composables receive the
 * mutable holders themselves, so their writes show up here.
 */
@Composable
fun ClassLiveScreen(classId: Int, lesson: LiveLesson, nav: Navigator, onBack: (() -> Unit)?) {
    val theme = currentUiScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed only by classId. A different lesson object with the same classId does not reseed the
    // state, so later changes must arrive through the refresh and chat paths.
    val state = remember(classId) {
        mutableStateOf(
            LiveRoomState(
                status = lesson.status,
                orientation = lesson.orientation,
                streamUrl = lesson.streamUrl,
                replayStatus = lesson.replayStatus,
                startTime = lesson.startTime,
                endTime = lesson.endTime,
                playerConfig = lesson.playerConfig,
                coverUrl = lesson.coverUrl,
                chatEnabled = lesson.chatEnabled
            )
        )
    }
    // The side panel and the bottom sheet are separate flags. openProductPanel raises one of them
    // depending on the layout mode.
    val showProductPanel = remember { mutableStateOf(false) }
    val showProductSheet = remember { mutableStateOf(false) }
    val layoutMode = LocalLayoutMode.current
    // Holds the product tab to open first; null means no particular tab.
    val productTab = remember { mutableStateOf<Int?>(null) }
    val replayUrl = remember(classId) { mutableStateOf<String?>(null) }
    val replayError = remember(classId) { mutableStateOf<String?>(null) }
    // Starts from the saved line preference. updatePlayerSource both updates this holder and saves
    // the new choice.
    val selectedLineKey = remember(classId) { mutableStateOf<String?>(LiveLinePrefs.selectedKey()) }
    val lines = remember(classId) { mutableStateOf(emptyList<LiveLine>()) }
    val replayMasterUrl = remember(classId) { mutableStateOf("") }
    val audioOnly = remember(classId) { mutableStateOf(false) }
    // Offline download controller for class live replays, shared by the bottom bar.
    val downloader = rememberDownloadController(OfflineTarget.Live("", "class_live", "小班直播回放"))

    // Runs again whenever the status changes, so moving from "living" to "replay_ready" triggers a
    // fresh replay source load into the URL, error, line and master-URL holders.
    LaunchedEffect(classId, state.value.status) {
        loadReplaySource(classId, state, replayUrl, replayError, selectedLineKey, lines, replayMasterUrl)
    }

    // Portrait live streams take over the whole screen unless the split layout is active.
    val isPortraitLive = layoutMode != LayoutMode.SPLIT &&
        state.value.status == "living" &&
        state.value.orientation == "portrait"
    // Keeps the display on only during a full-screen portrait live. onDispose clears the flag both
    // when the key flips and when the screen leaves composition.
    val view = LocalView.current
    DisposableEffect(isPortraitLive) {
        view.keepScreenOn = isPortraitLive
        onDispose { view.keepScreenOn = false }
    }

    // Re-fetches the room state on entry and after every status change.
    LaunchedEffect(classId, state.value.status) {
        refreshRoomState(classId, state)
    }

    // Current time in epoch seconds. phase is recomputed on every recomposition from status, start
    // and end times, this clock and replayStatus.
    val now = remember(classId) { mutableStateOf(System.currentTimeMillis() / 1000L) }
    val phase = resolveStreamPhase(
        state.value.status,
        state.value.startTime,
        state.value.endTime,
        now.value,
        state.value.replayStatus
    )
    // Restarts whenever the derived phase changes, so each phase gets its own watcher with the
    // lifecycle owner at hand.
    LaunchedEffect(classId, phase) {
        watchStreamPhase(phase, lifecycleOwner, classId, state, now)
    }
    // The clock ticker lives as long as the classId, independent of phase.
    LaunchedEffect(classId) {
        tickClock(classId, state, now)
    }

    // Remembered without keys, so the chat name is computed once for this screen instance.
    val chatName = remember { ChatNames.nameFor(Session.userId()) }
    // A chat room exists only when logged in. Its room-state callback replaces the whole
    // LiveRoomState, so a server push can change the status and re-trigger the effects keyed on
    // it.
    val chatRoom = remember(classId) {
        if (Session.isLoggedIn()) {
            ClassChatRoom(classId, chatName, scope, onRoomState = { state.value = it })
        } else {
            null
        }
    }
    // When there is no chat room, remembered fallback flows still give stable State objects: an
    // empty message list and an Idle connection.
    val messages = (chatRoom?.messages ?: remember { MutableStateFlow(emptyList<ChatMessage>()) }).collectAsState()
    val connectionState = (chatRoom?.connectionState
        ?: remember { MutableStateFlow<ChatConnectionState>(ChatConnectionState.Idle) }).collectAsState()
    val connected = connectionState.value is ChatConnectionState.Connected
    val chatInput = rememberChatInputState(chatRoom, connectionState.value)

    // The chat connection follows the screen's lifecycle.
    DisposableEffect(lifecycleOwner, chatRoom) {
        // Connects on ON_START and disconnects on ON_STOP. addObserver replays events up to the
        // current lifecycle state, so a screen that is already started connects immediately.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> chatRoom?.connect(context)
                Lifecycle.Event.ON_STOP -> chatRoom?.disconnect()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Portrait live forces full screen off, because the portrait layout already fills the screen.
    val fullscreen = LocalFullscreenState.current
    FullscreenEffect(fullscreen)
    LaunchedEffect(isPortraitLive) {
        if (isPortraitLive) fullscreen.value = false
    }
    val orientationLocked = LocalOrientationLocked.current
    // Locks orientation only during portrait live and always releases the lock on dispose.
    DisposableEffect(isPortraitLive) {
        orientationLocked.value = isPortraitLive
        onDispose { orientationLocked.value = false }
    }
    // Among enabled back handlers, the one composed last wins. Closing the product sheet therefore
    // takes priority over leaving full screen, which takes priority over onBack.
    BackHandler(enabled = fullscreen.value) { fullscreen.value = false }
    BackHandler(enabled = !fullscreen.value && onBack != null) { onBack?.invoke() }
    BackHandler(enabled = showProductSheet.value) { showProductSheet.value = false }

    // Filled in by LivePlayerView through onPlayerCreated and read by the source switchers,
    // capture handling and progress reporting.
    val player = remember { mutableStateOf<ExoPlayer?>(null) }
    val playbackSpeed = remember { mutableStateOf(1f) }
    val isReplay = state.value.status == "replay_ready"
    // Replay chapters are fetched only in replay; every other status uses the None placeholder.
    val replayChapters = if (isReplay) {
        rememberReplayChapters(classId) { fetchReplayChapters(classId) }
    } else {
        ReplayChapters.None
    }
    // Passing null outside replay means no position is tracked for a live stream.
    val positionMs = rememberPlaybackPosition(if (isReplay) player.value else null)
    val reportedDurationMs = remember(classId) { mutableStateOf(0L) }
    // Prefers the duration reported by the player while it is positive; otherwise it parses
    // lesson.duration as seconds. For example, a parsed value of 3600 gives 3,600,000 ms. Outside
    // replay the duration is 0.
    val durationMs = if (isReplay) {
        if (reportedDurationMs.value > 0L) reportedDurationMs.value
        else parseDurationSeconds(lesson.duration) * 1000L
    } else {
        0L
    }

    // Replay progress reporting for lessons that are not finished yet.
    val currentPlayer = player.value
    // Progress is reported only for replays of lessons not yet finished.
    val trackProgress = isReplay && !lesson.finished
    val reporter = remember(classId) { ProgressReporter(null) }
    // A single-element array works as a mutable box shared by track and report. The starting value
    // of -1 means nothing has been reported yet.
    val lastReported = remember(classId) { longArrayOf(-1L) }
    // Lets the onProgress lambda read the latest trackProgress even when an older lambda instance
    // is invoked.
    val trackProgressState = rememberUpdatedState(trackProgress)
    if (currentPlayer != null) {
        // Attaches the reporter to each new player instance and detaches it from the old one.
        DisposableEffect(currentPlayer) {
            currentPlayer.addListener(reporter)
            onDispose { currentPlayer.removeListener(reporter) }
        }
        LaunchedEffect(classId, currentPlayer, trackProgress) {
            reporter.track(trackProgress, currentPlayer, lastReported, classId)
        }
    }
    val onProgress: (Long) -> Unit = { position ->
        reporter.report(position, lastReported, classId, trackProgressState.value)
    }
    // Reports the current position on leaving, if a player exists.
    OnLeaveEffect { currentPlayer?.let { onProgress(it.currentPosition) } }

    // Set when a screen capture is detected. The flag is cleared automatically once the room stops
    // being playable.
    val captureBlocked = remember(classId) { mutableStateOf(false) }
    val isPlayable = state.value.status == "living" || state.value.status == "replay_ready"
    LaunchedEffect(isPlayable) {
        if (!isPlayable) captureBlocked.value = false
    }
    // The capture guard is active only while something can play.
    if (isPlayable) {
        ScreenCaptureGuard(
            onDetected = {
                player.value?.pause()
                captureBlocked.value = true
            },
            onCleared = {}
        )
    }
    // Re-applies the pause if the player instance changes while blocked, so a newly created player
    // cannot start behind the notice.
    DisposableEffect(player.value, isMuted(captureBlocked)) {
        if (captureBlocked.value) player.value?.pause()
        onDispose { }
    }

    // Audio-only switching needs a replay, a loaded replay URL, and a master playlist that
    // supportsAudioOnly accepts.
    val audioSwitchable = state.value.status == "replay_ready" &&
        replayUrl.value != null &&
        supportsAudioOnly(replayMasterUrl.value)
    // In replay the URL stays blank until loadReplaySource fills it; otherwise the live stream URL
    // is used.
    val playUrl = if (state.value.status == "replay_ready") {
        replayUrl.value ?: ""
    } else {
        state.value.streamUrl
    }
    // The poster is forced back on whenever playUrl flips between blank and non-blank.
    // LivePlayerView then reports the real visibility through onPosterVisibleChange.
    val showPoster = remember(classId) { mutableStateOf(true) }
    LaunchedEffect(playUrl.isNotBlank()) {
        showPoster.value = true
    }
    // Controls stay hidden while there is no URL or the poster is still showing.
    val showLoading = playUrl.isBlank() || showPoster.value

    // Children stack in order, so the product panel and sheet draw above the player and chat.
    Box(Modifier.fillMaxSize().background(LiveColors.background)) {
        ChatRoomHost("task", classId, chatRoom, connectionState.value, currentState(state).status == "living") {
            Column(Modifier.fillMaxSize()) {
                PlayerPane(
                    fullscreen = fullscreen,
                    phase = phase,
                    playUrl = playUrl,
                    showPoster = showPoster,
                    durationMs = durationMs,
                    isReplay = isReplay,
                    reportedDuration = reportedDurationMs,
                    onProgress = onProgress,
                    audioSwitchable = audioSwitchable,
                    theme = theme,
                    controlsVisible = !showLoading,
                    state = state,
                    audioOnly = audioOnly,
                    player = player,
                    replayError = replayError,
                    nav = nav,
                    onBack = onBack,
                    lesson = lesson,
                    playbackSpeed = playbackSpeed,
                    downloader = downloader,
                    classId = classId,
                    replayMasterUrl = replayMasterUrl,
                    replayUrl = replayUrl,
                    lines = lines,
                    selectedLineKey = selectedLineKey,
                    captureBlocked = captureBlocked,
                    modifier = if (fullscreen.value || isPortraitLive) {
                        Modifier.fillMaxSize()
                    } else {
                        Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                    }
                )
                // The content body is dropped whenever the player fills the screen.
                if (!fullscreen.value && !isPortraitLive) {
                    LiveContentBody(
                        phase = phase,
                        isReplay = isReplay,
                        chatRoom = chatRoom,
                        chatInput = chatInput,
                        state = state,
                        layoutMode = layoutMode,
                        productTab = productTab,
                        showProductPanel = showProductPanel,
                        showProductSheet = showProductSheet,
                        replayChapters = replayChapters,
                        positionMs = positionMs,
                        lesson = lesson,
                        messages = messages,
                        connected = connected,
                        connectionState = connectionState,
                        theme = theme
                    )
                }
            }
        }
        // Same products, room id and starting tab for both containers. Only the split layout uses
        // the panel; other layouts use the sheet.
        if (showProductPanel.value) {
            ProductPanel(
                currentState(state).products,
                currentState(state).roomId,
                nav,
                { showProductPanel.value = false },
                productTab.value
            )
        }
        if (showProductSheet.value) {
            ProductSheet(
                currentState(state).products,
                currentState(state).roomId,
                nav,
                { showProductSheet.value = false },
                productTab.value
            )
        }
    }
}

/**
 * Stacks the player and its overlays in one Box: the player, then the audio cover and error text,
 * the bars, countdown and phase messages, and finally the capture notice. Later layers draw on
 * top, so the block notice covers everything beneath it. It reads and writes the holders owned by
 * ClassLiveScreen directly.
 */
@Composable
fun PlayerPane(
    fullscreen: MutableState<Boolean>,
    phase: LiveStreamPhase,
    playUrl: String,
    showPoster: MutableState<Boolean>,
    durationMs: Long,
    isReplay: Boolean,
    reportedDuration: MutableState<Long>,
    onProgress: (Long) -> Unit,
    audioSwitchable: Boolean,
    theme: UiScale,
    controlsVisible: Boolean,
    state: MutableState<LiveRoomState>,
    audioOnly: MutableState<Boolean>,
    player: MutableState<ExoPlayer?>,
    replayError: MutableState<String?>,
    nav: Navigator,
    onBack: (() -> Unit)?,
    lesson: LiveLesson,
    playbackSpeed: MutableState<Float>,
    downloader: DownloadController,
    classId: Int,
    replayMasterUrl: MutableState<String>,
    replayUrl: MutableState<String?>,
    lines: MutableState<List<LiveLine>>,
    selectedLineKey: MutableState<String?>,
    captureBlocked: MutableState<Boolean>,
    modifier: Modifier
) {
    // Full screen gets a plain black backdrop; the framed player gets the angled gradient.
    val background = if (fullscreen.value) {
        Modifier.background(Color.Black)
    } else {
        Modifier.angledGradient(150f, 0f to LiveColors.gradientTop, 1f to LiveColors.gradientBottom)
    }
    Box(modifier.then(background)) {
        val interrupted = phase == LiveStreamPhase.Interrupted
        // Each progress value is forwarded to onProgress. In replay the player's duration is also
        // stored in reportedDuration, which ClassLiveScreen prefers over lesson.duration while it
        // is positive.
        LivePlayerView(
            url = playUrl,
            badge = "班",
            config = state.value.playerConfig,
            modifier = Modifier.fillMaxSize(),
            isReplay = state.value.status == "replay_ready",
            onPlayerCreated = { player.value = it },
            interrupted = interrupted,
            onPosterVisibleChange = { showPoster.value = it },
            audioOnly = isExpanded(audioOnly),
            seekable = state.value.status == "replay_ready",
            durationMs = durationMs,
            onProgress = { value ->
                if (isReplay) reportedDuration.value = player.value?.duration ?: 0L
                onProgress(value)
            }
        )
        LiveOverlayHost()
        // The audio cover appears only when audio-only is on, switching is possible, and the
        // poster has gone.
        if (audioOnly.value && audioSwitchable && !showPoster.value) {
            AudioOnlyCover(Modifier.align(Alignment.Center))
        }
        // Any replay load error is shown centred over the player.
        val message = replayError.value
        if (message != null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(message, color = LiveColors.muted, fontSize = theme.sp(13))
            }
        }
        // Framed mode: the top bar and back button sit at the top, and the weighted spacer pushes
        // the bottom bar down. The back button stays outside ControlsVisibility, so it is always
        // reachable.
        if (!fullscreen.value) {
            Column(Modifier.fillMaxSize()) {
                Box(Modifier) {
                    ControlsVisibility(controlsVisible) {
                        PlayerTopBar(theme, lesson, state, phase)
                    }
                    PlayerBackButton(nav, onBack)
                }
                Spacer(Modifier.weight(1f))
                ControlsVisibility(controlsVisible) {
                    PlayerBottomBar(
                        theme, playbackSpeed, downloader, classId, lesson, audioSwitchable, audioOnly,
                        replayMasterUrl, replayUrl, lines, fullscreen, state, selectedLineKey, player
                    )
                }
                // Replay leaves a fixed 40 dp below the bar, unscaled; other statuses use a small
                // scaled gap.
                Spacer(
                    Modifier.height(
                        if (state.value.status == "replay_ready") 40.dp else theme.dp(4)
                    )
                )
            }
        }
        // The countdown appears only before the start and only in framed mode.
        if (!fullscreen.value && state.value.status == "not_started") {
            val countdown = rememberCountdown(state.value.startTime)
            Column(
                Modifier.fillMaxSize().padding(top = theme.dp(38)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val label = countdownLabel(countdown)
                if (label != null) {
                    Text(label, color = LiveColors.countdownLabel, fontSize = theme.sp(11))
                    Spacer(Modifier.height(theme.dp(8)))
                }
                Text(
                    countdownText(countdown),
                    color = LiveColors.accent,
                    fontSize = theme.sp(20),
                    fontWeight = FontWeight.Bold,
                    softWrap = false
                )
                // The start-time line needs a positive start time. A delayed countdown gets a
                // prefix, and the waiting and delayed states each add their own suffix.
                if (state.value.startTime > 0L) {
                    Spacer(Modifier.height(theme.dp(8)))
                    val text = buildString {
                        append(if (countdown is Countdown.Delayed) "原定" else "")
                        append(formatStartTime(state.value.startTime))
                        append(" 开播")
                        when (countdown) {
                            Countdown.WaitingTeacher -> append(" · 等待老师开播")
                            Countdown.Delayed -> append(" · 请关注开课通知")
                            else -> Unit
                        }
                    }
                    Text(text, color = LiveColors.description, fontSize = theme.sp(12))
                }
            }
        }
        // Phase messages show in framed mode, or in full screen when the stream is interrupted.
        // The when checks interrupted first, then Generating, and any other applicable phase falls
        // to the no-replay text.
        if ((!fullscreen.value || interrupted) && phase != LiveStreamPhase.NotApplicable) {
            Column(
                Modifier.fillMaxSize().padding(top = theme.dp(38)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                when {
                    interrupted -> {
                        Text(
                            "直播中断，请稍候",
                            color = LiveColors.accent,
                            fontSize = theme.sp(16),
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(Modifier.height(theme.dp(8)))
                        Text("主播恢复推流后将自动继续，无需刷新", color = LiveColors.description, fontSize = theme.sp(12))
                    }
                    phase == LiveStreamPhase.Generating -> {
                        Text(
                            "回放生成中",
                            color = LiveColors.accent,
                            fontSize = theme.sp(16),
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(Modifier.height(theme.dp(8)))
                        Text("直播已结束，回放生成后将自动出现", color = LiveColors.description, fontSize = theme.sp(12))
                    }
                    else -> {
                        Text(
                            "本场暂无回放",
                            color = LiveColors.muted,
                            fontSize = theme.sp(16),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
        // Drawn last so that it covers the player and every overlay. No status-bar spacer is
        // needed here.
        if (isMuted(captureBlocked)) {
            RecordingBlockedNotice(fullscreen, theme, nav, onBack, captureBlocked, player, false)
        }
        // Full-screen controls are pinned to the corners. The bottom padding again reserves 40 dp
        // for replay.
        if (fullscreen.value) {
            ControlsVisibility(
                controlsVisible,
                Modifier.align(Alignment.BottomStart).padding(
                    start = theme.dp(14),
                    bottom = if (state.value.status == "replay_ready") 40.dp else theme.dp(10)
                )
            ) {
                FullscreenBottomBar(
                    theme, playbackSpeed, audioSwitchable, audioOnly, replayMasterUrl, replayUrl, lines,
                    state, selectedLineKey, player
                )
            }
            ControlsVisibility(
                controlsVisible,
                Modifier.align(Alignment.TopEnd).padding(top = theme.dp(10), end = theme.dp(14))
            ) {
                FullscreenTopBar(fullscreen, state)
            }
        }
    }
}

/**
 * Opaque full-size notice shown after a recording or casting detection. It offers a back button in
 * framed mode and a retry that clears the block and resumes the player.
 */
@Composable
fun RecordingBlockedNotice(
    fullscreen: MutableState<Boolean>,
    theme: UiScale,
    nav: Navigator,
    onBack: (() -> Unit)?,
    blocked: MutableState<Boolean>,
    player: MutableState<ExoPlayer?>,
    statusBarPadding: Boolean
) {
    // The solid background hides the video frame, and the empty tap detector swallows taps so the
    // paused player underneath cannot be used.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF131110))
            // Swallows taps so the paused player underneath cannot be used.
            .pointerInput(Unit) { detectTapGestures { } }
    ) {
        if (!fullscreen.value) {
            Column(Modifier) {
                // The status-bar spacer is added only when the caller asks for it.
                if (statusBarPadding) {
                    Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                }
                Box(
                    Modifier.padding(horizontal = theme.dp(15)).height(theme.dp(38)),
                    contentAlignment = Alignment.CenterStart
                ) {
                    BackButton(nav, onBack)
                }
            }
        }
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("检测到录屏或投屏，已暂停播放", color = Color(0xFFCCCCCC), fontSize = theme.sp(13))
            Spacer(Modifier.height(theme.dp(10)))
            Text(
                "点击重试",
                modifier = Modifier.clickable {
                    // Clears the flag first so the notice disappears, then resumes playback.
                    blocked.value = false
                    player.value?.play()
                },
                color = LiveColors.accent,
                fontSize = theme.sp(13)
            )
        }
    }
}

/**
 * Switches the shared player to another line at the same position. It does nothing if the line is
 * already selected or no player exists; in those cases neither the key nor the preference changes.
 */
fun updatePlayerSource(
    selectedLineKey: MutableState<String?>,
    player: MutableState<ExoPlayer?>,
    playbackSpeed: MutableState<Float>,
    line: LiveLine
) {
    if (line.key == selectedLineKey.value) return
    val exo = player.value ?: return
    // Position and play state are captured before the source is replaced. For example, at 125,000
    // ms while playing, the new item starts at 125,000 ms and keeps playing.
    val keep = exo.currentPosition
    val wasPlaying = exo.playWhenReady
    selectedLineKey.value = line.key
    // Saves the choice so later screens start on the same line.
    LiveLinePrefs.save(line.key)
    // Uses the signed URL when signing succeeds, otherwise the raw line URL.
    val url = UrlSigner.sign(line.url) ?: line.url
    val uri: Uri? = if (url == null) null else Uri.parse(url)
    val mediaItem = MediaItem.Builder()
        .setUri(uri)
        .setMimeType("application/x-mpegURL")
        .build()
    // The start position is passed together with the item, then prepare loads it. playWhenReady
    // and speed are restored afterwards so the line switch does not reset either one.
    exo.setMediaItem(mediaItem, keep)
    exo.prepare()
    exo.playWhenReady = wasPlaying
    exo.setPlaybackSpeed(playbackSpeed.value)
}

/**
 * Flips between the audio-only and video sources of a replay. It does nothing unless a player
 * exists and switching is allowed.
 */
fun togglePlayback(
    switchable: Boolean,
    player: MutableState<ExoPlayer?>,
    audioOnly: MutableState<Boolean>,
    audioUrl: MutableState<String>,
    replayUrl: MutableState<String?>,
    variants: MutableState<List<LiveLine>>,
    masterUrl: MutableState<String>
) {
    val exo = player.value
    if (exo != null && switchable) {
        // The flag is flipped before the URL is chosen, so the new value decides the target.
        audioOnly.value = !isExpanded(audioOnly)
        val url = if (audioOnly.value) {
            audioUrl.value
        } else {
            // The video URL is rebuilt from the replay URL, master URL and line list, then signed
            // when signing succeeds.
            val built = buildVideoUrl(replayUrl.value ?: "", masterUrl.value, variants.value)
            UrlSigner.sign(built) ?: built
        }
        switchSource(exo, url)
    }
}

@Composable
fun LabelChip(text: String, onClick: (() -> Unit)?) {
    val theme = currentUiScale()
    val base = Modifier
        .clip(RoundedCornerShape(theme.dp(12)))
        .background(Color(0x66000000))
    Box(
        (if (onClick != null) base.clickable(onClick = onClick) else base)
            .padding(horizontal = theme.dp(12), vertical = theme.dp(5)),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text, color = LiveColors.muted, fontSize = theme.sp(11))
    }
}

/**
 * Title and subtitle above the chapter area. A blank lesson title falls back to a fixed label.
 */
@Composable
fun LessonInfoHeader(theme: UiScale, item: LiveLesson, state: MutableState<LiveRoomState>) {
    Spacer(Modifier.height(theme.dp(18)))
    val rawTitle = item.title
    Text(
        if (rawTitle.isBlank()) "本节回放" else rawTitle,
        color = LiveColors.title,
        fontSize = theme.sp(17),
        fontWeight = FontWeight.SemiBold,
        fontFamily = titleFontFamily(),
        lineHeight = theme.sp(25)
    )
    Spacer(Modifier.height(theme.dp(6)))
    val ts = state.value.startTime
    // The start time is epoch seconds, hence the ×1000. A start time of 0 drops the date, leaving
    // only the visibility label; joinToString adds a separator only between present parts.
    val dateText = if (ts > 0L) ymdFormat.format(Date(ts * 1000L)) + " 直播" else null
    Text(
        listOfNotNull(dateText, "小班 · 仅本班可见").joinToString(" · "),
        color = LiveColors.subtitle,
        fontSize = theme.sp(12)
    )
}

/**
 * Records the tab to open (0 courses, 1 goods, 2 coupons, null from the product-count chip), then
 * raises the side panel in split layout or the sheet otherwise. The other flag is left as it is.
 */
fun openProductPanel(
    layoutMode: LayoutMode,
    productTab: MutableState<Int?>,
    showProductPanel: MutableState<Boolean>,
    showProductSheet: MutableState<Boolean>,
    tab: Int?
) {
    productTab.value = tab
    if (layoutMode == LayoutMode.SPLIT) {
        showProductPanel.value = true
    } else {
        showProductSheet.value = true
    }
}

/**
 * Fills the space below the player and picks one of three bodies: chat while not in replay and not
 * ended (or when interrupted), replay chapters in replay, otherwise a scrollable ended-lesson info
 * panel.
 */
@Composable
fun ColumnScope.LiveContentBody(
    phase: LiveStreamPhase,
    isReplay: Boolean,
    chatRoom: ClassChatRoom?,
    chatInput: ChatInputState,
    state: MutableState<LiveRoomState>,
    layoutMode: LayoutMode,
    productTab: MutableState<Int?>,
    showProductPanel: MutableState<Boolean>,
    showProductSheet: MutableState<Boolean>,
    replayChapters: ReplayChapters,
    positionMs: Long,
    lesson: LiveLesson,
    messages: State<List<ChatMessage>>,
    connected: Boolean,
    connectionState: State<ChatConnectionState>,
    theme: UiScale
) {
    // The product bar appears only when there is at least one product, and each chip appears only
    // for a non-empty group.
    if (state.value.products.totalCount > 0) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(theme.dp(51))
                .background(LiveColors.productBarBackground)
                .padding(horizontal = theme.dp(15)),
            horizontalArrangement = Arrangement.spacedBy(theme.dp(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (state.value.products.courses.isNotEmpty()) {
                // Courses use the enabled styling; goods and coupons use the default.
                sectionHeader("配套课程 " + state.value.products.courses.size, true) {
                    openProductPanel(layoutMode, productTab, showProductPanel, showProductSheet, 0)
                }
            }
            if (state.value.products.goods.isNotEmpty()) {
                sectionHeader("好物 " + state.value.products.goods.size) {
                    openProductPanel(layoutMode, productTab, showProductPanel, showProductSheet, 1)
                }
            }
            if (state.value.products.coupons.isNotEmpty()) {
                sectionHeader("优惠券 " + state.value.products.coupons.size) {
                    openProductPanel(layoutMode, productTab, showProductPanel, showProductSheet, 2)
                }
            }
        }
    }

    val replay = state.value.status == "replay_ready"
    // An ended room still shows chat if the phase is Interrupted.
    if (!replay && (state.value.status != "ended" || phase == LiveStreamPhase.Interrupted)) {
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(LiveColors.background)
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = theme.dp(15), top = theme.dp(12), end = theme.dp(15), bottom = theme.dp(8)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("班级聊天 · 实名", color = Color(0x66F4EADA), fontSize = theme.sp(10.5))
                Spacer(Modifier.weight(1f))
            }
            val listState = rememberLazyListState()
            r0.c_2.a(listState, messages.value.size, messages.value.lastOrNull()?.id)
            // Messages render lazily in the remaining height, between the header and the input
            // bar.
            LazyColumn(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = theme.dp(15)),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(theme.dp(8f))
            ) {
                items(messages.value) { message -> ChatMessageItem(message, theme) }
            }
            // Empty-list placeholder. Once connected it shows a fixed "no messages yet" line;
            // before that, chatStatusText describes the connection and login state.
            if (messages.value.isEmpty()) {
                Box(
                    Modifier.fillMaxWidth().padding(vertical = theme.dp(20)),
                    contentAlignment = Alignment.Center
                ) {
                    val text = if (connected) {
                        "还没有人发言"
                    } else {
                        chatStatusText(connectionState.value, Session.isLoggedIn())
                    }
                    Text(text, color = Color(0x66F4EADA), fontSize = theme.sp(11.5))
                }
            }
        }
        // Sending goes through the chat room when one exists, so logged-out users send nothing.
        // The trailing product chip appears only when there are products, and it opens with no
        // preset tab.
        ChatInputBar(
            69,
            "向老师提问…",
            connectionState.value,
            Session.isLoggedIn(),
            { text: String -> chatRoom?.send(text) },
            if (state.value.products.totalCount > 0) {
                {
                    LabelChip(state.value.products.totalCount.toString()) {
                        openProductPanel(layoutMode, productTab, showProductPanel, showProductSheet, null)
                    }
                }
            } else {
                null
            },
            inputState = chatInput
        )
    } else if (isReplay) {
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(LiveColors.panelBackground)
        ) {
            Column(Modifier.padding(horizontal = theme.dp(19))) {
                LessonInfoHeader(theme, lesson, state)
            }
            ReplayChapterPanel(theme, replayChapters, positionMs, state.value.chapters) {
                ChapterList(state, theme)
            }
        }
    } else {
        // Ended without a replay: a scrolling info panel that lists chapters under a heading when
        // any exist.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(LiveColors.panelBackground)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = theme.dp(19))
        ) {
            LessonInfoHeader(theme, lesson, state)
            if (state.value.chapters.isNotEmpty()) {
                Spacer(Modifier.height(theme.dp(18)))
                Text(
                    "回放章节",
                    color = LiveColors.title,
                    fontSize = theme.sp(15),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = titleFontFamily()
                )
                Spacer(Modifier.height(theme.dp(10)))
                ChapterList(state, theme)
            }
            Spacer(Modifier.height(theme.dp(24)))
        }
    }
}
