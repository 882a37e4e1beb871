/*
 * No-argument action that boxes the captured int and passes it to callback's invoke, then returns
 * Unit.INSTANCE.
 */
package com.gartevio.guoxue.dianji;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class IntValueForwarder implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final int value;

    /**
     * The first int is the value to forward; the second only picks the switch branch, and both
     * branches send the same value.
     */
    public IntValueForwarder(int i2, int i3, Function1 valueCallback) {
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
            default:
                Integer numValueOf2 = Integer.valueOf(this.value);
                this.callback.invoke(numValueOf2);
                return Unit.INSTANCE;
        }
    }
}
