/*
 * Wraps one Function0 so that invoking the wrapper runs it and returns Unit. The caseIndex fixed
 * at construction picks a branch, and every branch calls the same action.
 */
package com.gartevio.guoxue.expiry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScopeDelegateAction implements Function0 {
    /**
     * Any int is accepted. Values outside 0 to 10 go to the default branch, which behaves like
     * every numbered case except 8.
     */
    public final int caseIndex;
    public final Function0 action;

    public ScopeDelegateAction(Function0 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // For every case but 8, a null action throws NullPointerException here, so callers
                // must pass a non-null action unless they use index 8.
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                // The only case whose action may be absent.
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                // With index 8 and a null action, the call does nothing and still returns Unit.
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
