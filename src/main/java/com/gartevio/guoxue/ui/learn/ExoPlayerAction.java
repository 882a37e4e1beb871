/*
 * A no-argument callback that runs one of two operations on a held ExoPlayer, chosen by kind.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExoPlayerAction implements Function0 {
    public final int kind;
    public final ExoPlayer player;

    public ExoPlayerAction(ExoPlayer exoPlayer, int kind) {
        this.kind = kind;
        this.player = exoPlayer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.player.pause();
                return Unit.INSTANCE;
            case 1:
                // Kind 1 passes setPlayWhenReady the negation of getPlayWhenReady(), so each call flips that value; kind 0 and
                // every other kind call pause().
                this.player.setPlayWhenReady(!this.player.getPlayWhenReady());
                return Unit.INSTANCE;
            default:
                this.player.pause();
                return Unit.INSTANCE;
        }
    }
}
