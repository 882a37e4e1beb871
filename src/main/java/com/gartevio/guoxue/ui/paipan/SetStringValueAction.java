/*
 * Writes its fixed text into a MutableState when invoked. Both kind branches perform the
 * same store, so the id given to the constructor does not change the result.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStringValueAction implements Function0 {
    public final int kind;
    public final String text;
    public final MutableState valueState;

    /**
     * Any int id is accepted, and every value leads to the same write.
     */
    public SetStringValueAction(String str, MutableState mutableState, int i) {
        this.kind = i;
        this.text = str;
        this.valueState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The text was captured at construction, so each call stores that same string
                // again.
                this.valueState.setValue(this.text);
                return Unit.INSTANCE;
            default:
                this.valueState.setValue(this.text);
                return Unit.INSTANCE;
        }
    }
}
