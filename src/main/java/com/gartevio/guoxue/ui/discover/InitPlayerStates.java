/*
 * Defers a single AudioModeToggle call, passing the enabled flag, the player
 * and six MutableState states in the order the constructor received them.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.media3.exoplayer.ExoPlayer;

public final class InitPlayerStates implements Function0 {
    public final boolean enabled;
    public final ExoPlayer player;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;

    public InitPlayerStates(boolean z, ExoPlayer exoPlayer, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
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
    public final Object invoke() {
        // Each call repeats the toggle with the same captured values; the six states are handed
        // over by position, so swapping constructor arguments silently swaps which state
        // AudioModeToggle changes.
        new AudioModeToggle(this.enabled, this.player, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6).invoke();
        return Unit.INSTANCE;
    }
}
