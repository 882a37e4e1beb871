/*
 * Repeats one of two composable calls with a Composer, chosen by action: 0 calls
 * PlayerEffectsKt.PlayerStateEffect with target as an ExoPlayer, and any other value calls
 * NoticeScreenKt.NoticeScreen with target as NavActions. Both branches receive the enabled flag
 * and extra unchanged.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.media3.exoplayer.ExoPlayer;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.NoticeScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerSwitchBlock implements Function2 {
    public final boolean enabled;
    public final int extra;
    public final int flags;
    public final int action;
    /**
     * Typed as Object so one class can serve both branches; its runtime type must match action, or
     * the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public PlayerSwitchBlock(Object target, boolean enabled, int flags, int extra, int action) {
        this.action = action;
        this.target = target;
        this.enabled = enabled;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.action) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PlayerEffectsKt.PlayerStateEffect((ExoPlayer) this.target, this.enabled, composer, changedFlags, this.extra);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // NoticeScreen takes its arguments in a different order: the processed flags
                // first, then extra, the Composer, target and enabled.
                NoticeScreenKt.NoticeScreen((NavActions) this.target, this.enabled, composer, changedFlags2, this.extra);
                return Unit.INSTANCE;
        }
    }
}
