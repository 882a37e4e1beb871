/*
 * Sends the negation of a fixed boolean to a callback, so a captured true always sends false and
 * vice versa.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ToggleAction implements Z3.a_2 {
    public final Z3.l_2 callback;
    public final boolean value;

    public ToggleAction(Z3.l_2 function1, boolean z) {
        this.callback = function1;
        this.value = z;
    }

    @Override
    public final Object a() {
        Boolean valueOf = !this.value;
        this.callback.invoke(valueOf);
        return M3.r_2.a;
    }
}
