/*
 * Wraps another Function0 around a Boolean state holder. caseId 0 resets the holder to false and then
 * runs the action; any other id runs the action only while the holder reads false.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuardedInvokeAction implements Function0 {
    public final Function0 action;
    public final int caseId;
    public final MutableState state;
    public GuardedInvokeAction(Function0 action, MutableState state, int caseId) {
        this.caseId = caseId;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                Boolean value = Boolean.valueOf(false);
                // Cleared before the action runs, so the action already sees false.
                this.state.setValue(value);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // A null stored value throws NullPointerException on unboxing here.
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
