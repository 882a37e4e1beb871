/*
 * Runs one of four actions on a held ExoPlayer and Boolean state holder, chosen by $kind. Kinds 0
 * and 1 pass both to a toggle helper. Kind 2 sets the state to false and then calls
 * setPlayWhenReady(true), and any other kind sets it to false, then seeks to 0 and plays.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerControlAction2 implements Function0 {
    public final int $kind;
    public final ExoPlayer player;
    public final MutableState state;

    public PlayerControlAction2(ExoPlayer exoPlayer, MutableState mutableState, int i) {
        this.$kind = i;
        this.player = exoPlayer;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        ExoPlayer player = this.player;
        MutableState state = this.state;
        switch (kind) {
            case 0:
                LivePlayerComposablesKt.togglePlayback(player, state);
                return Unit.INSTANCE;
            case 1:
                MingshiVlogPlayerKt.togglePlayPause(player, state);
                return Unit.INSTANCE;
            case 2:
                // The state is cleared before any player call, so it already reads false even if a
                // later player call throws.
                state.setValue(Boolean.FALSE);
                player.setPlayWhenReady(true);
                return Unit.INSTANCE;
            default:
                state.setValue(Boolean.FALSE);
                player.seekTo(0L);
                player.play();
                return Unit.INSTANCE;
        }
    }
}
