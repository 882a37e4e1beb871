/*
 * Bundles small callbacks over two MutableState holders, where the case index picks the branch
 * invoke runs and therefore what the holders must contain: a LoginState and a flag, two flags, or
 * a flag and an ExoPlayer.
 */
package com.gartevio.guoxue;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerToggleTask implements Function0 {
    public final int caseIndex;
    public final MutableState state;
    /**
     * Holds a Boolean in most branches but the ExoPlayer in the fourth, so its type depends on
     * caseIndex.
     */
    public final MutableState player;

    public PlayerToggleTask(MutableState state, MutableState player, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.player = player;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                // A call from any other login state, null included, only resets it to NoBindState;
                // a second call then raises the flag.
                if (((LoginState) state.getValue()) instanceof LoginState.NoBindState) {
                    player.setValue(true);
                } else {
                    state.setValue(LoginState.NoBindState.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                state.setValue(null);
                player.setValue(null);
                return Unit.INSTANCE;
            case 2:
                state.setValue(false);
                player.setValue(true);
                return Unit.INSTANCE;
            case 3:
                state.setValue(false);
                Player exoPlayer = (ExoPlayer) player.getValue();
                // With no player yet, the flag is still cleared but nothing resumes.
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 4:
                BaziHepanHelper.syncPlayer(state, player, 0, null);
                return Unit.INSTANCE;
            default:
                // Flips the second flag only while the first is true, for example true/false
                // becomes true/true; a null in either holder throws.
                if (((Boolean) state.getValue()).booleanValue()) {
                    player.setValue(Boolean.valueOf(!((Boolean) player.getValue()).booleanValue()));
                }
                return Unit.INSTANCE;
        }
    }
}
