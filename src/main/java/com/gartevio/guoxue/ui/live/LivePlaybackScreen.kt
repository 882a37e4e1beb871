/*
 * The class live lesson inside the learn page (a task of type "live"): loads the class's room,
 * refetches it while the replay is awaited, and shows the
 * small-class badge with the room's state: the start time before it begins, the live stream, the
 * replay, or the replay wait notice.
 */
@file:JvmName("LiveScreenUi")

package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.createPlayer
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Room, clock, URL and player are all remembered per taskId. Until the room arrives, status, start
 * time and interruption come from the task itself.
 */
@Composable
fun LivePlaybackScreen(taskId: Int, task: TaskContent, nav: NavActions, onBuy: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scale = rememberDensityScale()
    val room = remember(taskId) { mutableStateOf<LiveRoom?>(null) }
    // This is the "now" handed to resolveReplayState. fetchRoomCoroutine and the poller refresh
    // it, so the wait phase only changes after one of them runs.
    val waitNowSec = remember(taskId) { mutableStateOf(System.currentTimeMillis() / 1000) }
    val url = remember(taskId) { mutableStateOf<String?>(null) }
    val exo = remember(taskId) { createPlayer(context, null) }

    // The room is fetched once per taskId; later refreshes come from the poller below.
    LaunchedEffect(taskId) { fetchRoomCoroutine(taskId, room, waitNowSec) }
    val r = room.value
    // The fetched room's status wins over the task's status once it is loaded.
    val status = r?.status ?: task.status
    val waitPhase = ReplayStatusResolver.resolveReplayState(
        status, r?.start_time ?: task.start_time, 0L, waitNowSec.value, r?.live_interrupted ?: task.live_interrupted,
    )
    // 回放等待中按等待阶段轮询房态。
    LaunchedEffect(taskId, waitPhase) { ClassLiveRoomPoller(waitPhase, lifecycleOwner, taskId, room, waitNowSec).run() }
    // 直播中放直播流，回放就绪时取回放地址。
    LaunchedEffect(status, r?.play_hls) {
        // For "replay_ready" the sd play URL is fetched. A blank or missing URL gives null, which
        // stops the player.
        url.value = when (status) {
            "living" -> r?.play_hls?.takeIf { it.isNotBlank() }
            "replay_ready" -> CatalogRepo.playUrl(taskId, "sd").data?.url?.takeIf { it.isNotBlank() }
            else -> null
        }
        val u = url.value
        if (u != null) {
            // The media item is set before prepare, and playWhenReady then starts playback as soon
            // as the player is ready.
            exo.setMediaItem(MediaItem.fromUri(u))
            exo.prepare()
            exo.playWhenReady = true
        } else {
            exo.stop()
        }
    }
    // Keyed on the player, so the previous player is released when a new taskId creates another
    // one, as well as when the screen is left.
    DisposableEffect(exo) { onDispose { exo.release() } }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The video view is added only while there is a URL; otherwise the black box shows just
        // the texts.
        if (url.value != null) AndroidView(factory = { PlayerView(it).apply { player = exo } }, modifier = Modifier.fillMaxSize())
        Column(modifier = Modifier.align(Alignment.TopStart).padding(12.dp)) {
            with(LiveTopBarTitleContent(scale)) { invoke() }
            Text(task.title, modifier = Modifier.padding(top = 6.dp), color = Color.White, fontSize = 15.sp)
            // Uses the same room-or-task fallback for the start time as the wait phase above.
            Text(liveStateText(status, r?.start_time ?: task.start_time, waitPhase), color = Color.White, fontSize = 13.sp)
        }
    }
}

/** 房态文案：未开始显示开播时间，直播中 / 回放，结束后按回放等待阶段提示。 */
fun liveStateText(status: String, startTimeSec: Long, waitPhase: WaitPhase): String = when {
    // The start time is in seconds, so it is multiplied by 1000 before formatting.
    status == "not_started" ->
        "直播未开始 · " + SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(Date(startTimeSec * 1000)) + " 开播"
    status == "living" -> "直播中"
    status == "replay_ready" -> "直播回放"
    // The wait phase only matters when the status is none of the three above.
    waitPhase == WaitPhase.Generating -> ReplayStatusResolver.REPLAY_GENERATING_TITLE
    waitPhase == WaitPhase.Interrupted -> ReplayStatusResolver.LIVE_INTERRUPTED_TITLE
    waitPhase == WaitPhase.Unavailable -> ReplayStatusResolver.REPLAY_UNAVAILABLE_TITLE
    else -> "直播已结束"
}
