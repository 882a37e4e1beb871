/*
 * Two small actions on a pair of state holders. Kind 0 enables and clears; any other kind flips a
 * Boolean value only while enabled.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ToggleFlagAction implements Function0 {
    public final int kind;
    public final MutableState enabledState;
    public final MutableState valueState;

    public ToggleFlagAction(MutableState enabledState, MutableState valueState, int kind) {
        this.kind = kind;
        this.enabledState = enabledState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState enabledState = this.enabledState;
                enabledState.setValue(Boolean.TRUE);
                MutableState valueState = this.valueState;
                // valueState is left null here, not false.
                valueState.setValue(null);
                return Unit.INSTANCE;
            default:
                MutableState enabledState2 = this.enabledState;
                // The enabled holder needs a non-null Boolean here; a null value counts as false. For
                // example, enabled true and value false gives true, while enabled false leaves the value as it is.
                if (((Boolean) enabledState2.getValue()).booleanValue()) {
                    MutableState valueState2 = this.valueState;
                    valueState2.setValue(Boolean.valueOf(!Boolean.TRUE.equals(valueState2.getValue())));
                }
                return Unit.INSTANCE;
        }
    }
}
