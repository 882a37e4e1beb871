/*
 * Defers a single MingshiVlogPlayerKt.toggleAudioMode call, passing the enabled flag, the player
 * and six O.p0_2 states in the order the constructor received them.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class InitPlayerStates implements Z3.a_2 {
    public final boolean enabled;
    public final ExoPlayer player;
    public final O.p0_2 state1;
    public final O.p0_2 state2;
    public final O.p0_2 state3;
    public final O.p0_2 state4;
    public final O.p0_2 state5;
    public final O.p0_2 state6;

    public InitPlayerStates(boolean z, ExoPlayer exoPlayer, O.p0_2 mutableState, O.p0_2 mutableState2, O.p0_2 mutableState3, O.p0_2 mutableState4, O.p0_2 mutableState5, O.p0_2 mutableState6) {
        this.enabled = z;
        this.player = exoPlayer;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
    }

    @Override
    public final Object a() {
        // Each call repeats the toggle with the same captured values; the six states are handed
        // over by position, so swapping constructor arguments silently swaps which state
        // toggleAudioMode changes.
        MingshiVlogPlayerKt.toggleAudioMode(this.enabled, this.player, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6);
        return M3.r_2.a;
    }
}
