/*
 * Wraps one Function0 so it can be run later through this object's a().
 */
package com.gartevio.guoxue.dianji;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedCallback implements Function0 {
    public final int caseIndex;
    public final Function0 inner;

    public ChainedCallback(Function0 actionCallback, int i) {
        this.caseIndex = i;
        this.inner = actionCallback;
    }

    @Override
    public final Object invoke() {
        // Branch 0 skips a null inner callback and still returns Unit.INSTANCE. Every other caseIndex
        // calls inner directly and throws NullPointerException if it is null.
        switch (this.caseIndex) {
            case 0:
                Function0 actionCallback = this.inner;
                if (actionCallback != null) {
                    actionCallback.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.inner.invoke();
                return Unit.INSTANCE;
        }
    }
}
