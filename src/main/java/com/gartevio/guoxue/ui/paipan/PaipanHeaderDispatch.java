/*
 * Renders PaipanScreen2.ToolScreen for a DivinationMode with the NavActions, the Composer and
 * updateChangedFlags of the mask with its lowest bit set, then returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.DivinationMode;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanHeaderDispatch implements Function2 {

    public final int kind;
    public final DivinationMode data;
    public final NavActions navigator;
    public final int mask;

    public PaipanHeaderDispatch(DivinationMode data, NavActions navigator, int mask, int kind) {
        this.kind = kind;
        this.data = data;
        this.navigator = navigator;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both branches make the identical ToolScreen call, so the value of kind has no effect on
        // what is rendered.
        switch (this.kind) {
            case 0:
                PaipanScreen2.ToolScreen(this.data, this.navigator, composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                break;
            default:
                PaipanScreen2.ToolScreen(this.data, this.navigator, composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
