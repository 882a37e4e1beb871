/*
 * Forwards a() to the wrapped Function0 and returns Unit.INSTANCE, whatever caseId holds.
 */
package com.gartevio.guoxue.dianji;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    public final Function0 action;
    public final int caseId;
    public InvokeAction(Function0 action, int caseId) {
        this.caseId = caseId;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default for ids outside 0 to 10, makes the same single call, so
        // caseId does not change the outcome. A null action throws NullPointerException on any
        // call.
        switch (this.caseId) {
            case 0:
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
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
