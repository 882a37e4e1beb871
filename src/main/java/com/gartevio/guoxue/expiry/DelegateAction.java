/*
 * Forwards to one stored Function0 and returns Unit whatever caseIndex holds. All fifteen numbered
 * cases and the default make the same call, so the index changes nothing observable.
 */
package com.gartevio.guoxue.expiry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegateAction implements Function0 {
    /**
     * Any int works. Indexes 0 through 14 and every other value, negatives included, behave
     * identically.
     */
    public final int caseIndex;
    /**
     * Must be non-null. Unlike case 8 in ScopeDelegateAction, no branch here checks for null, so a
     * null action throws NullPointerException on the first invoke.
     */
    public final Function0 action;

    public DelegateAction(Function0 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // The action's own return value is dropped, and the caller always gets
                // Unit.INSTANCE.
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
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                action.invoke();
                return Unit.INSTANCE;
            case 12:
                action.invoke();
                return Unit.INSTANCE;
            case 13:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
