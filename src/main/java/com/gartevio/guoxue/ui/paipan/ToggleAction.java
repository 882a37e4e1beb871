/*
 * Sends the negation of a fixed boolean to a callback, so a captured true always sends false and
 * vice versa.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final Function1 callback;
    public final boolean value;

    public ToggleAction(Function1 function1, boolean z) {
        this.callback = function1;
        this.value = z;
    }

    @Override
    public final Object invoke() {
        Boolean valueOf = !this.value;
        this.callback.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
