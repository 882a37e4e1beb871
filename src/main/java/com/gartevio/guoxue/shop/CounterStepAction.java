/*
 * Applies one fixed change to a shared counter each time it runs, chosen by kind: step down, set
 * to 1, step up, or reset to 0.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class CounterStepAction implements Function0 {
    public final int kind;
    public final MutableIntState counter;

    public CounterStepAction(MutableIntState counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        MutableIntState counter = this.counter;
        switch (this.kind) {
            case 0:
                // There is no lower bound here: a counter at 0 becomes -1, unlike the guarded step
                // in CounterAdjustAction.
                counter.setIntValue(counter.getIntValue() - 1);
                return Unit.INSTANCE;
            case 1:
                counter.setIntValue(1);
                return Unit.INSTANCE;
            case 2:
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            case 3:
                counter.setIntValue(0);
                return Unit.INSTANCE;
            // Kinds above 3, and negative kinds, also reset the counter to 0.
            default:
                counter.setIntValue(0);
                return Unit.INSTANCE;
        }
    }
}
