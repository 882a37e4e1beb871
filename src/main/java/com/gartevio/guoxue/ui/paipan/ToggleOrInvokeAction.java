/*
 * Either runs a callback or flips a boolean state, decided once by the useCallback flag given at
 * construction.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleOrInvokeAction implements Function0 {
    public final Function0 callback;
    public final boolean useCallback;
    public final MutableState value$delegate;

    public ToggleOrInvokeAction(boolean z, Function0 function0, MutableState mutableState) {
        this.useCallback = z;
        this.callback = function0;
        this.value$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        if (this.useCallback) {
            this.callback.invoke();
        } else {
            MutableState mutableState = this.value$delegate;
            // The state must hold a non-null Boolean, since it is unboxed before negation; true
            // becomes false.
            mutableState.setValue(!(Boolean) mutableState.getValue());
        }
        return Unit.INSTANCE;
    }
}
