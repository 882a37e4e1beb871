/*
 * Pairs an ExoPlayer with one MutableState: kind 0 defers to MingshiVlogPlayerKt.togglePlayPause,
 * and other kinds call k(false) and set the state to FALSE.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerStopAction implements Function0 {
    public final int kind;
    public final ExoPlayer player;
    public final MutableState state;

    public PlayerStopAction(ExoPlayer exoPlayer, MutableState mutableState, int i) {
        this.kind = i;
        this.player = exoPlayer;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MingshiVlogPlayerKt.togglePlayPause(this.player, this.state);
                break;
            default:
                // The player call comes before the state write, the same order as the default
                // branch of PlayPauseToggle.
                this.player.setPlayWhenReady(false);
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
