/*
 * Steps a shared counter up or down, or resets it, according to kind, each call reading the
 * current value through c() and writing through k().
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class CounterAdjustAction implements Function0 {
    public final int kind;
    public final MutableIntState counter;

    public CounterAdjustAction(MutableIntState counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        MutableIntState counter = this.counter;
        switch (this.kind) {
            case 0:
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            case 1:
                // The guard keeps the counter from going below 0: at 0 nothing changes, and at 3
                // it becomes 2.
                if (counter.getIntValue() > 0) {
                    counter.setIntValue(counter.getIntValue() - 1);
                }
                return Unit.INSTANCE;
            default:
                counter.setIntValue(0);
                return Unit.INSTANCE;
        }
    }
}
