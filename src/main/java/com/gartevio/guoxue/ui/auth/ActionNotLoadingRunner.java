/*
 * Wraps an action with a loading state. Kind 0 defers to WeChatBindScreen.submit, and any other
 * kind runs the action only while loadingState holds false.
 */
package com.gartevio.guoxue.ui.auth;

import O.p0_2;

public final class ActionNotLoadingRunner implements Z3.a_2 {
    public final int kind;
    public final Z3.a_2 action;
    public final p0_2 loadingState;

    public ActionNotLoadingRunner(Z3.a_2 action, p0_2 loadingState, int kind) {
        this.kind = kind;
        this.action = action;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                WeChatBindScreen.submit(this.action, this.loadingState);
                return M3.r_2.a;
            default:
                // This branch never writes loadingState. The holder must contain a non-null
                // Boolean or the unboxing throws.
                if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
                    this.action.a();
                }
                return M3.r_2.a;
        }
    }
}
