/*
 * Chooses between setting a state to true and running a callback, based on a boolean captured at
 * construction.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction implements Function0 {
    public final int caseIndex;
    public final boolean flag;
    public final Function0 callback;
    public final MutableState state;

    public ToggleFlagAction(boolean z, Function0 actionCallback, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.flag = z;
        this.callback = actionCallback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // The two branches are mirror images. Case 0 sets the state on true and calls back on
        // false; any other caseIndex calls back on true and sets the state on false. For example,
        // flag false with caseIndex 1 sets the state to true. The state is only ever set to true
        // here, never cleared.
        switch (this.caseIndex) {
            case 0:
                if (this.flag) {
                    Boolean bool = Boolean.TRUE;
                    this.state.setValue(bool);
                } else {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (this.flag) {
                    this.callback.invoke();
                } else {
                    Boolean bool2 = Boolean.TRUE;
                    this.state.setValue(bool2);
                }
                return Unit.INSTANCE;
        }
    }
}
