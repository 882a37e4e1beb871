/*
 * Writes an int into an int state; index 0 takes it from a U0.j_2 argument, and any other index
 * takes it from an Integer argument.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final int index;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState mutableIntState, int index) {
        this.index = index;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // low 32 bits of the packed value
                int low = (int) (((U0.j_2) obj).a & 0xffffffffL);
                this.state.setIntValue(low);
                return Unit.INSTANCE;
            default:
                this.state.setIntValue((Integer) obj);
                return Unit.INSTANCE;
        }
    }
}
