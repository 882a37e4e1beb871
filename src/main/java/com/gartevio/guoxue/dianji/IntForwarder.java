/*
 * Action that boxes the captured int and passes it to callback's invoke on every invoke() call.
 */
package com.gartevio.guoxue.dianji;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class IntForwarder implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final int value;

    /**
     * i2 is the value sent and i3 becomes caseIndex. Cases 0, 1 and any other value all send the
     * same Integer, so caseIndex has no effect on the output.
     */
    public IntForwarder(int i2, int i3, Function1 valueCallback) {
        this.caseIndex = i3;
        this.callback = valueCallback;
        this.value = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                Integer numValueOf = Integer.valueOf(this.value);
                this.callback.invoke(numValueOf);
                return Unit.INSTANCE;
            case 1:
                Integer numValueOf2 = Integer.valueOf(this.value);
                this.callback.invoke(numValueOf2);
                return Unit.INSTANCE;
            default:
                Integer numValueOf3 = Integer.valueOf(this.value);
                this.callback.invoke(numValueOf3);
                return Unit.INSTANCE;
        }
    }
}
