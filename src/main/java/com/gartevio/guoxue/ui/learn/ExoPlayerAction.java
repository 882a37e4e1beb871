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
                this.player.P();
                return Unit.INSTANCE;
            case 1:
                // Kind 1 passes k the negation of q(), so each call flips that value; kind 0 and
                // every other kind call P().
                this.player.k(!this.player.q());
                return Unit.INSTANCE;
            default:
                this.player.P();
                return Unit.INSTANCE;
        }
    }
}
