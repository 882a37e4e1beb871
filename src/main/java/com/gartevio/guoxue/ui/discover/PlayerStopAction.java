/*
 * Pairs an ExoPlayer with one O.p0_2 state: kind 0 defers to MingshiVlogPlayerKt.togglePlayPause,
 * and other kinds call k(false) and set the state to TRUE.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerStopAction implements Z3.a_2 {
    public final int kind;
    public final ExoPlayer player;
    public final O.p0_2 state;

    public PlayerStopAction(ExoPlayer exoPlayer, O.p0_2 mutableState, int i) {
        this.kind = i;
        this.player = exoPlayer;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                MingshiVlogPlayerKt.togglePlayPause(this.player, this.state);
                break;
            default:
                // The player call comes before the state write, the same order as the default
                // branch of PlayPauseToggle.
                this.player.k(false);
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return M3.r_2.a;
    }
}
