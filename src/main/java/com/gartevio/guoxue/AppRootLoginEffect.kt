/*
 * Runs login-only startup work tied to the lifecycle. If the user is logged in, each time the
 * owner reaches STARTED it loads sound effects and starts NotifyCenter in that scope. It then
 * suspends until the lifecycle falls below STARTED, and the finally block stops the NotifyCenter
 * job.
 */
package com.gartevio.guoxue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.SoundEffectPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

object AppRootLoginEffect {

    private object LoginStartupTask {
        suspend fun run(scope: CoroutineScope, ctx: Context) {
            SoundEffectPlayer.loadSounds(ctx)
            NotifyCenter.start(scope, ctx)
            try {
                // Stay active until the lifecycle drops below STARTED.
                awaitCancellation()
            } finally {
                NotifyCenter.stopJob()
            }
        }
    }

    suspend fun run(
        lifecycleOwner: LifecycleOwner,
        loggedIn: MutableState<Boolean>,
        ctx: Context
    ) {
        // The login flag is read once per call, so AppRoot relaunches this effect whenever
        // loggedIn changes.
        if (!loggedIn.value) return
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LoginStartupTask.run(this, ctx)
        }
    }
}
