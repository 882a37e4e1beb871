/*
 * Either runs a callback or flips a boolean state, decided once by the useCallback flag given at
 * construction.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ToggleOrInvokeAction implements Z3.a_2 {
    public final Z3.a_2 callback;
    public final boolean useCallback;
    public final O.p0_2 value$delegate;

    public ToggleOrInvokeAction(boolean z, Z3.a_2 function0, O.p0_2 mutableState) {
        this.useCallback = z;
        this.callback = function0;
        this.value$delegate = mutableState;
    }

    @Override
    public final Object a() {
        if (this.useCallback) {
            this.callback.a();
        } else {
            O.p0_2 mutableState = this.value$delegate;
            // The state must hold a non-null Boolean, since it is unboxed before negation; true
            // becomes false.
            mutableState.setValue(!(Boolean) mutableState.getValue());
        }
        return M3.r_2.a;
    }
}
