/*
 * Guards two button actions that start work from shared state holders. Kind 0 only forwards the
 * four holders and the scope to ResetPwdScreenKt.sendCode. Any other kind runs a load-more guard
 * over a busy flag, a list and a limit, and hands a LoadMoreCoroutine to k4.e_2.b only when the
 * guard passes.
 */
package com.gartevio.guoxue.ui.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import java.util.List;

public final class LaunchGuardedAction implements Function0 {
    public final int kind;
    public final k4.z_2 scope;
    public final p0_2 firstState;
    public final p0_2 secondState;
    public final p0_2 thirdState;
    public final p0_2 fourthState;

    public LaunchGuardedAction(k4.z_2 scope, p0_2 firstState, p0_2 secondState, p0_2 thirdState, p0_2 fourthState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        k4.z_2 scope = this.scope;
        p0_2 codeState = this.fourthState;
        p0_2 phoneState = this.thirdState;
        p0_2 startSmsCooldown = this.secondState;
        p0_2 sendingCodeState = this.firstState;
        switch (this.kind) {
            case 0:
                ResetPwdScreenKt.sendCode(sendingCodeState, startSmsCooldown, phoneState, codeState, scope);
                return Unit.INSTANCE;
            default:
                int initToken = com.gartevio.guoxue.ui.order.OrderListScreenKt.initToken;
                boolean canLoadMore = true;
                // Stops when firstState holds true, or when the list in secondState already has at
                // least the count in thirdState. For example, 20 items against a limit of 20 stop
                // here, while 10 against 20 go on.
                if (((Boolean) sendingCodeState.getValue()).booleanValue() || ((List) startSmsCooldown.getValue()).size() >= ((Number) phoneState.getValue()).intValue()) {
                    canLoadMore = false;
                }
                if (canLoadMore) {
                    // The busy flag is set before the job is handed off. Until something clears
                    // it, a second call fails the guard above and starts no duplicate load.
                    sendingCodeState.setValue(Boolean.TRUE);
                    k4.e_2.b(scope, null, null, new com.gartevio.guoxue.ui.order.LoadMoreCoroutine(codeState, startSmsCooldown, sendingCodeState, null), 3);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
