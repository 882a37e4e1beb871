/*
 * Wraps a Function0 so it can be handed on as a callback that returns Unit. caseIndex selects one
 * of nine branches, and all of them make the same single call to action.
 */
package com.gartevio.guoxue.expiry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplayAction implements Function0 {
    public final int caseIndex;
    /**
     * No branch checks for null, so a null action throws on invoke. An exception from the action
     * passes straight to the caller.
     */
    public final Function0 action;

    public ReplayAction(Function0 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Whatever the action returns is discarded in favour of Unit.INSTANCE.
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            default:
                // Indexes above 7 or below 0 reach this default and still run the action exactly
                // once.
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
