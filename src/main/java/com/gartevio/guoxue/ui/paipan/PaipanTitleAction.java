/*
 * Replays a call to ClassicsReadScreenKt.ClassicsReadScreen with two stored ints and the
 * NavActions, passing the first invocation argument on as Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanTitleAction implements Function2 {
    public final int titleRes;
    public final int subtitleRes;
    public final NavActions nav;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags before nav, but the screen call takes nav right after the
     * two ints.
     */
    public PaipanTitleAction(int titleRes, int subtitleRes, int changedFlags, NavActions nav) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.nav = nav;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Bit 0 is forced on, so a stored 2 reaches updateChangedFlags as 3.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ClassicsReadScreenKt.ClassicsReadScreen(this.titleRes, this.subtitleRes, this.nav, composer, updated);
        return Unit.INSTANCE;
    }
}
