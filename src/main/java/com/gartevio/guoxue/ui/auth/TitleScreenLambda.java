/*
 * Replays AuthScreensKt.verifyCodeField with a stored text, its change callback, a number, a flag
 * and an action, adding the composer given to e.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TitleScreenLambda implements Function2 {
    public final String text;
    public final Function1 onTextChange;
    public final int number;
    public final boolean flag;
    public final Function0 action;
    public final int changedFlags;

    public TitleScreenLambda(String text, Function1 onTextChange, int number, boolean flag, Function0 action, int changedFlags) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.number = number;
        this.flag = flag;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The stored changedFlags gets its lowest bit set and goes through updateChangedFlags before being
        // passed last. p2 is cast to Integer but its value is unused.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AuthScreensKt.verifyCodeField(this.text, this.onTextChange, this.number, this.flag, this.action, composer, changed);
        return Unit.INSTANCE;
    }
}
