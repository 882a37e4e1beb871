/*
 * Passes a fixed value to setIntValue on the captured mutableIntState when invoked, mapping variant to
 * value. Variant 0 gives 2, 1 gives 0, and 2 gives 1, while 3 or any other variant also gives 0.
 * Each instance therefore writes only that one constant.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClassroomTabAction implements Function0 {
    public final int variant;
    public final MutableIntState $navigator;

    public ClassroomTabAction(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.$navigator = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$navigator.setIntValue(2);
                return Unit.INSTANCE;
            case 1:
                this.$navigator.setIntValue(0);
                return Unit.INSTANCE;
            case 2:
                this.$navigator.setIntValue(1);
                return Unit.INSTANCE;
            default:
                this.$navigator.setIntValue(0);
                return Unit.INSTANCE;
        }
    }
}
