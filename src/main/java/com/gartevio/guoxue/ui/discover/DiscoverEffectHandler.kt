/*
 * Serves three unrelated effects chosen by kind, casting target, extra and the argument to what
 * each branch needs. Kind 0 forwards a teacher's item click to navigation. Kind 1 sets up a
 * DisposableEffect that resets the playback timer and attaches a clock listener to the player. Any
 * other kind stores the notification sound setting.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.learn.ClockListener
import com.gartevio.guoxue.ui.learn.PlaybackTimer
import com.gartevio.guoxue.ui.learn.PlayerListenerDisposable
import com.gartevio.guoxue.ui.nav.NavActions

internal class DiscoverEffectHandler(
    private val target: Any,
    private val kind: Int,
    private val extra: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> onItemClick(
            target as NavActions,
            extra as TeacherDetailData,
            p1 as MingshiItem,
        )
        1 -> run {
            val scope = p1 as DisposableEffectScope
            val timer = target as PlaybackTimer
            val player = extra as ExoPlayer
            val initTime = SystemClock.elapsedRealtime()
            val initIsPlaying = player.isPlaying
            // The timer is reset with the current elapsed time and the value read from the player
            // before the listener wraps it, so timing starts when the effect runs.
            val listener = ClockListener(timer.apply { reset(initTime, initIsPlaying) }, )
            player.addListener(listener)
            // Compose calls this returned disposable when the effect leaves, and it is given the
            // scope, player and listener.
            val disposable = PlayerListenerDisposable(scope, player, listener,)
            disposable
        }
        else -> {
            val shouldSound = p1 as Boolean
            val sound2 = extra as MutableState<Boolean>
            val context = target as Context
            // The in-memory state changes first, so the UI reflects the choice at once, while
            // apply() writes the preference asynchronously.
            sound2.value = shouldSound
            context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("notify_sound", shouldSound).apply()
        }
    }
}
