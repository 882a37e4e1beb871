/*
 * Delivers the captured int $tab to the captured holder when invoked. Variant 0 casts the MutableState
 * field to MutableIntState and passes the int to setIntValue, so its runtime type must also be MutableIntState. Other variants box
 * the int and call setValue.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClassroomStateAction implements Function0 {
    public final int variant;
    public final MutableState $state;
    public final int $tab;

    public ClassroomStateAction(int i, MutableState mutableState, int i2) {
        this.variant = i2;
        this.$tab = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((MutableIntState) this.$state).setIntValue(this.$tab);
                return Unit.INSTANCE;
            default:
                this.$state.setValue(Integer.valueOf(this.$tab));
                return Unit.INSTANCE;
        }
    }
}
