/*
 * Runs one of two player actions, chosen by kind, against an ExoPlayer and a shared MutableState holding
 * a Boolean.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayPauseToggle implements Function0 {
    public final int kind;
    public final ExoPlayer player;
    public final MutableState isPlayingState;

    public PlayPauseToggle(ExoPlayer exoPlayer, MutableState mutableState, int i) {
        this.kind = i;
        this.player = exoPlayer;
        this.isPlayingState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.isPlayingState;
                // Flips the stored Boolean first and then reads it back, so the player call
                // follows the new value: false becomes true and G() runs, true becomes false and
                // P() runs.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    this.player.play();
                    break;
                } else {
                    this.player.pause();
                    break;
                }
            // Any kind other than 0 calls k(false) and forces the state to FALSE whatever it held
            // before.
            default:
                this.player.setPlayWhenReady(false);
                this.isPlayingState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
