/*
 * Wraps an action with a loading state. Kind 0 defers to WeChatBindScreen.submit, and any other
 * kind runs the action only while loadingState holds false.
 */
package com.gartevio.guoxue.ui.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ActionNotLoadingRunner implements Function0 {
    public final int kind;
    public final Function0 action;
    public final p0_2 loadingState;

    public ActionNotLoadingRunner(Function0 action, p0_2 loadingState, int kind) {
        this.kind = kind;
        this.action = action;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WeChatBindScreen.submit(this.action, this.loadingState);
                return Unit.INSTANCE;
            default:
                // This branch never writes loadingState. The holder must contain a non-null
                // Boolean or the unboxing throws.
                if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
