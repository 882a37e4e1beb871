/*
 * Applies one of three fixed updates to the two captured MutableState holders each time a() runs. The
 * constructor takes the holders in the order state then key, followed by the class id.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Updates two state holders; the class id picks how.
public final class ToggleStateAction implements Function0 {
    public final int $classId;
    public final MutableState $state;
    public final MutableState $key;

    public ToggleStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.$classId = i;
        this.$state = mutableState;
        this.$key = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                // Class 0 sets $state to false first, then sets $key to true.
                this.$state.setValue(Boolean.FALSE);
                this.$key.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Class 1 stores the Integer 0 in $state instead of a Boolean, so that holder must
                // accept an Integer.
                Integer num = 0;
                this.$state.setValue(num);
                this.$key.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Other ids flip $key only while $state holds true. A null in either holder makes
                // the unboxing throw NullPointerException.
                if ((Boolean) this.$state.getValue()) {
                    MutableState mutableState = this.$key;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}
