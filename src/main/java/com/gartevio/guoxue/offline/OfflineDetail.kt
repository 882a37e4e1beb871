/*
 * Shows a locally cached lesson only after its licence passes, then plays the file with a
 * full-featured player. The entry is looked up from OfflineStore. Its licence is checked against
 * the current user id and the time in seconds. If the entry is missing, revoked or not licensed,
 * the screen shows a message and returns before any player exists. Otherwise one remembered player
 * is driven by the `paused` and fullscreen states and by the entry's path. It is released when the
 * composable leaves. Chat replays also load their chat log and follow the playback position.
 */
package com.gartevio.guoxue.offline

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.learn.WatermarkOverlay
import com.gartevio.guoxue.ui.learn.rememberPlayerState
import com.gartevio.guoxue.ui.live.LiveBackButton
import com.gartevio.guoxue.ui.live.LoadState
import com.gartevio.guoxue.ui.live.RainbowReplayChatPanel
import com.gartevio.guoxue.ui.live.currentPositionSec
import com.gartevio.guoxue.ui.live.rememberReplayChat
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.FadeVisibility
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.PausedIndicator
import com.gartevio.guoxue.ui.player.PlayerControls
import com.gartevio.guoxue.ui.player.PlayerFactory
import com.gartevio.guoxue.ui.player.PlayerFullscreenModeEffect
import com.gartevio.guoxue.ui.player.PlayerKeepScreenOn
import com.gartevio.guoxue.ui.player.PlayerSwipeAdjustIndicator
import com.gartevio.guoxue.ui.player.playerSwipeAdjust
import com.gartevio.guoxue.ui.player.rememberPlayerSwipeAdjuster
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.io.File

/** 离线播放详情：校验授权 → 播放本地缓存 */

@Composable
fun OfflineDetailScreen(key: String, nav: NavActions) {
    val context = LocalContext.current
    val S = rememberDesignScale()
    // The lookup is cached per key. The licence check below is not cached, so it runs again on
    // every recomposition with a fresh timestamp.
    val entry = remember(key) { OfflineStore.findEntry(key) }
    val gate = entry?.let {
        // Milliseconds are divided by 1000, so the checker receives whole seconds.
        CacheLicenseChecker.validate(it.license, AuthStore.uid(), System.currentTimeMillis() / 1000)
    }
    // This early return also ends the composition early. If a later recomposition lands here, the
    // player and its effects below leave the composition and are disposed.
    if (entry == null || entry.isRevoked || gate != LicenseStatus.OK) {
        Column(Modifier.fillMaxSize().background(Color(0xFF131110)).statusBarsPadding()) {
            Box(Modifier.padding(horizontal = 15.dp).height(38.dp), contentAlignment = Alignment.CenterStart) {
                LiveBackButton(nav)
            }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(if (entry == null) "缓存不存在"
                else if (entry.isRevoked) "已无观看权限,缓存已失效"
                else CacheLicenseChecker.statusMessage(gate!!),
                    color = Color(0xFFCCCCCC), fontSize = 13.sp)
            }
        }
        return
    }

    val fullscreen = LocalPlayerFullscreen.current
    PlayerFullscreenModeEffect(fullscreen)
    // Back is intercepted only in fullscreen, where it exits fullscreen. Otherwise back falls
    // through to normal navigation.
    BackHandler(enabled = fullscreen.value) { fullscreen.value = false }

    // The player has no remember key, so the same instance lives for the whole composition.
    val player = remember { PlayerFactory.build(context, 10000L) }
    var paused by remember { mutableStateOf(false) }
    PlayerKeepScreenOn(player, paused)
    val watermarkMotion = rememberPlayerState(player, key)

    val playbackSpeed = remember { mutableStateOf(1f) }
    val uiVisible = remember { mutableStateOf(true) }
    val playerSwipeAdjust = rememberPlayerSwipeAdjuster()

    DisposableEffect(player) {
        // Teardown pauses, stops and clears before releasing. Any exception thrown during these
        // calls is swallowed.
        onDispose { runCatching { player.pause(); player.stop(); player.clearMediaItems(); player.release() } }
    }
    // This also runs on first composition with `paused` false, so `play()` is called once at
    // start.
    LaunchedEffect(paused) {
        if (paused) player.pause() else player.play()
    }
    // The media item is set again only when the key changes. It is the engine's item for the
    // entry, read through the player's cache-first data source.
    LaunchedEffect(key) {
        player.setMediaItem(OfflineEngine.mediaItem(entry))
        player.prepare(); player.playWhenReady = true
    }

    // 仅聊天回放加载聊天记录并跟随播放进度
    val chatState = if (entry.isChat()) {
        rememberReplayChat(key) { OfflineStore.loadChat(key) }
    } else {
        LoadState.Loading
    }
    // A null player is passed for non-chat entries, so no position is tracked for them.
    val positionSec = currentPositionSec(if (entry.isChat()) player else null)

    Column(
        Modifier
            .fillMaxSize()
            .background(if (fullscreen.value) Color.Black else ColorPalette.pageBackground),
    ) {
        // In fullscreen the video box fills the screen. Otherwise it is a 230dp strip below the
        // status bar.
        Box(
            (if (fullscreen.value) Modifier.fillMaxSize()
            else Modifier.fillMaxWidth().statusBarsPadding().height(230.dp))
                .background(Color(0xFF131110))
                .playerSwipeAdjust(playerSwipeAdjust, true),
        ) {
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        this.player = player
                        useController = false
                        // The built-in controller is turned off. Tapping the video toggles
                        // `uiVisible`, which drives every FadeVisibility overlay below.
                        setOnClickListener { uiVisible.value = !uiVisible.value }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = {},
            )
            val watermark = entry.watermark
            if (watermark != null) {
                WatermarkOverlay(
                    watermark,
                    AuthStore.nickname(),
                    AuthStore.phone(),
                    AuthStore.uid().toIntOrNull() ?: 0,
                    { player.currentPosition },
                    watermarkMotion,
                )
            }
            // The paused marker appears only while the controls are hidden, so it never sits on
            // top of them.
            if (paused && !uiVisible.value) {
                PausedIndicator(Modifier.align(Alignment.Center))
            }
            PlayerSwipeAdjustIndicator(playerSwipeAdjust, Modifier.align(Alignment.Center))
            FadeVisibility(uiVisible.value, Modifier.align(Alignment.TopStart)) {
                // In fullscreen the top-left arrow only leaves fullscreen. Outside fullscreen it
                // is the regular back button.
                if (fullscreen.value) {
                    IconButton(onClick = { fullscreen.value = false }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                    }
                } else {
                    LiveBackButton(nav)
                }
            }
            FadeVisibility(
                uiVisible.value,
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
            ) {
                PlayerControls(
                    player = player,
                    title = entry.title,
                    paused = paused,
                    onTogglePause = { paused = !paused },
                    speed = playbackSpeed,
                    fullscreen = fullscreen,
                )
            }
            // The extra close button exists only in fullscreen. It does the same thing as the
            // top-left arrow.
            if (fullscreen.value) {
                FadeVisibility(
                    uiVisible.value,
                    Modifier.align(Alignment.TopEnd).padding(top = 10.dp, end = 14.dp),
                ) {
                    IconButton(onClick = { fullscreen.value = false }) {
                        Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
                    }
                }
            }
        }
        if (!fullscreen.value) {
            Column(Modifier.padding(horizontal = 19.dp)) {
                Spacer(Modifier.height(16.dp))
                Text(entry.title, color = ColorPalette.textPrimary, fontSize = 18.sp,
                    fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 2)
                Spacer(Modifier.height(6.dp))
                // Blank fields are dropped before joining. For example, with an empty lecturer the
                // line reads "courseName · 离线播放".
                Text(listOf(entry.courseName, entry.lecturer, "离线播放")
                    .filter { !it.isBlank() }
                    .joinToString(" · "),
                    color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
            if (entry.isChat()) {
                // The chat panel appears only for chat replays outside fullscreen. It receives the
                // loaded chat state and the current position.
                RainbowReplayChatPanel(S, chatState, positionSec, emptyList<Any>()) {}
            }
        }
    }
}
