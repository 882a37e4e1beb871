/*
 * Runs one of two actions chosen by kind. Nonzero kind: replaces the note text of the BaziNote in
 * target and clears focus through flag. Kind 0: expects an ExoPlayer or null in target. It returns
 * NoOpDisposable when there is no player or flag is false. Otherwise it calls setPlayWhenReady(false),
 * registers a PlaybackGuardListener through addListener, and returns a PlayerListenerRemover bound to that
 * same player and listener.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.ui.paipan.setFocused

internal class PlayerEffectLambda(
        private val target: MutableState<Any?>,
        private val flag: MutableState<Boolean>,
        private val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(arg: Any?): Any? {
        if (kind != 0) {
            val text = arg as String
            // copy keeps every other field of the note and changes only its master comment.
            target.value = (target.value as BaziNote).copy(masterComment = text)
            setFocused(flag, false)
            return Unit
        }
        val player = target.value as ExoPlayer?
            ?: return NoOpDisposable()
        if (!flag.value) return NoOpDisposable()
        player.setPlayWhenReady(false)
        val listener = PlaybackGuardListener(player, flag)
        player.addListener(listener)
        return PlayerListenerRemover(player, listener)
    }
}
