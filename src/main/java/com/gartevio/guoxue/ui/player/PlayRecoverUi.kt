/*
 * Draws the reconnect banner for a PlayerStage and builds the remembered state machine that drives
 * that stage. rememberPlayRecover creates a stage state and a PlaybackStateMachine per key,
 * attaches three disposable effects to it, and returns a PlayerStageHolder that pairs the machine
 * with the state. ShowRecoverBanner only reads a stage and calls back when tapped.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import android.content.Context
import android.net.ConnectivityManager
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.launch

/**
 * 断流恢复状态条 UI:重连中显示转圈与提示,SLOW 阶段可点击立即重试。
 */
@Composable
fun ShowRecoverBanner(
    stage: PlayerStage,
    onRetryNow: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // NONE draws nothing, so the banner takes up no space.
    if (stage == PlayerStage.NONE) return
    val slow = stage == PlayerStage.SLOW
    // The background comes before clickable and padding, so the dark pill and the tap target both
    // cover the padded area. Only SLOW gets a click handler.
    val m = modifier
        .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(14.dp))
        .let { if (slow) it.clickable(onClick = onRetryNow) else it }
        .padding(horizontal = 12.dp, vertical = 6.dp)
    Row(modifier = m, verticalAlignment = Alignment.CenterVertically) {
        // The spinner shows for every visible stage except SLOW.
        if (!slow) {
            CircularProgressIndicator(
                modifier = Modifier.size(12.dp),
                color = Color.White,
                strokeWidth = 1.5.dp,
            )
            Spacer(modifier = Modifier.width(6.dp))
        }
        Text(
            text = if (slow) RECOVER_TEXT_SLOW else RECOVER_TEXT_RETRYING,
            color = Color.White,
            fontSize = 12.sp,
        )
        // The gold label is text only; the tap is handled by the row's clickable.
        if (slow) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "立即重试",
                color = ColorPalette.gold,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * 记住断流恢复状态机,[key] 变化时重建;[fetch] 为返回失败类型的 suspend 函数。
 */
@Composable
fun rememberPlayRecover(
    key: Int?,
    fetch: suspend () -> PlayError,
): PlayerStageHolder {
    val scope = rememberCoroutineScope()
    // Lets the machine reach the newest fetch lambda without being rebuilt when a recomposition
    // passes a new fetch.
    val latestFetch = rememberUpdatedState(fetch)
    // The stage state and the machine share the same key, so a new key resets the stage to NONE
    // together with a fresh machine.
    val stageState = remember(key) { mutableStateOf(PlayerStage.NONE) }
    val machine = remember(key) {
        PlaybackStateMachine(
            { block -> scope.launch { block() } },
            { done -> scope.launch { LatestFetchCollector(done, latestFetch) } },
            { stage -> stageState.value = stage },
        )
    }
    // Each effect is keyed on machine, so a rebuilt machine disposes the old handlers first. The
    // lifecycle effect also restarts when the owner changes.
    DisposableEffect(machine) { MachineDisposable(machine) }
    val context = LocalContext.current
    DisposableEffect(machine) {
        // Network comes back: retry at once instead of waiting out the backoff.
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val cb = NetworkAvailableCallback(scope, machine)
        val registered = cm != null && runCatching { cm.registerDefaultNetworkCallback(cb) }.isSuccess
        NetworkCallbackDisposable(registered, this, cm, cb)
    }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, machine) {
        val obs = PlayerResumeObserver(machine)
        owner.lifecycle.addObserver(obs)
        LifecycleObserverDisposable(owner, obs)
    }
    return remember(machine) { PlayerStageHolder(machine, stageState) }
}
