/*
 * Adds or removes one key in a Set kept in a state holder, as chosen by the enabled flag fixed at
 * construction, and returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class ToggleSetAction implements Function0 {
    public final boolean enabled;

    public final String key;

    public final MutableState state;

    public ToggleSetAction(boolean z, String str, MutableState mutableState) {
        this.enabled = z;
        this.key = str;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // The Set is read when a() runs rather than at construction, so each call works on its
        // current contents.
        boolean z = this.enabled;
        String str = this.key;
        MutableState mutableState = this.state;
        // Adds the key to the set when enabled, removes it otherwise.
        mutableState.setValue(z ? kotlin.collections.SetsKt.plus((Set) mutableState.getValue(), str) : kotlin.collections.SetsKt.minus((Set) mutableState.getValue(), str));
        return Unit.INSTANCE;
    }
}
