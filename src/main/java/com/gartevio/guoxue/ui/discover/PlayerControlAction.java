/*
 * Wraps an ExoPlayer for two actions: kind 0 calls P() and returns Unit.INSTANCE, and other kinds
 * return a Long.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerControlAction implements Function0 {
    public final int kind;
    public final ExoPlayer player;

    public PlayerControlAction(ExoPlayer exoPlayer, int i) {
        this.kind = i;
        this.player = exoPlayer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.player.pause();
                return Unit.INSTANCE;
            default:
                // Integer division by 1000 truncates, so a k0() of 125900 yields 125.
                return Long.valueOf(this.player.getCurrentPosition() / 1000L);
        }
    }
}
