/*
 * Reads the text state and, unless the resulting string is empty, passes a new
 * GroupRenameCoroutine to e_2.b together with the stored scope. The coroutine is built from mask,
 * that string, callback, stateField and context.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import k4.e_2;
import i4.p_2;

public final class PaipanSearchAction implements a_2 {

    /**
     * This field, named repository, holds the z_2 scope passed to the constructor. Its only use is
     * as the first argument to e_2.b.
     */
    public final z_2 repository;
    public final p0_2 textState;
    public final int mask;
    public final a_2 callback;
    public final p0_2 stateField;
    public final Context context;

    public PaipanSearchAction(z_2 scope,
                              p0_2 textState,
                              int mask,
                              a_2 callback,
                              p0_2 stateField,
                              Context context) {
        repository = scope;
        this.textState = textState;
        this.mask = mask;
        this.callback = callback;
        this.stateField = stateField;
        this.context = context;
    }

    @Override
    public final Object a() {
        p0_2 mutableState = this.textState;
        // The emptiness check tests the string made from p_2.F0's result, not the raw state value.
        // That same string is what GroupRenameCoroutine receives.
        CharSequence trimmed = p_2.F0((String) mutableState.getValue());
        String string = trimmed.toString();
        // Blank input is ignored.
        if (string.length() == 0) {
            return r_2.a;
        }
        e_2.b(this.repository,
                null,
                null,
                new GroupRenameCoroutine(this.mask,
                        string,
                        this.callback,
                        this.stateField,
                        this.context,
                        null),
                3);
        return r_2.a;
    }
}
