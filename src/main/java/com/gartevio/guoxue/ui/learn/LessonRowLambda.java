/*
 * Replays one of two composables that both take an int and a callback. Kind 0 calls
 * LearnScreenKt2.showBuyBanner with the callback as a Function0, and every other kind calls
 * UCenterKt.FontSizeSelector with it as a Function1.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.ucenter.UCenterKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LessonRowLambda implements Function2 {
    public final int kind;
    public final int value;
    /**
     * Typed as Function so that both kinds fit; the caller must pass a Function0 for kind 0 and a
     * Function1 otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Function callback;
    public final int changed;

    public LessonRowLambda(int value, Function callback, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer flags = (Integer) obj2;
        switch (kind) {
            case 0: {
                flags.intValue();
                // Sets bit 0, so a stored changed of 2 goes to updateChangedFlags as 3.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LearnScreenKt2.showBuyBanner(this.value, (Function0) this.callback, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                flags.intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UCenterKt.FontSizeSelector(this.value, (Function1) this.callback, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
