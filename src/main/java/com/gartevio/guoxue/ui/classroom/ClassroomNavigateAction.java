/*
 * Passes 1 to setIntValue on the captured mutableIntState when invoked. Both branches do the same, so the
 * variant value has no effect on the result.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClassroomNavigateAction implements Function0 {
    public final int variant;
    public final MutableIntState $navigator;

    public ClassroomNavigateAction(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.$navigator = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$navigator.setIntValue(1);
                return Unit.INSTANCE;
            default:
                this.$navigator.setIntValue(1);
                return Unit.INSTANCE;
        }
    }
}
