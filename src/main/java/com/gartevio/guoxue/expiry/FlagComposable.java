/*
 * Replays ExpiryRemindGateKt.setSecureFlagIfAvailable with a stored boolean each time the runtime
 * invokes it. The runtime's Integer is only unboxed, which throws if it is null. handle reaches
 * the call with bit 0 set through u_2.d.
 */
package com.gartevio.guoxue.expiry;


import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagComposable implements Function2 {
    public final boolean security;
    public final int handle;

    public FlagComposable(int handle, boolean security) {
        this.security = security;
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ExpiryRemindGateKt.setSecureFlagIfAvailable(this.security, composer, u_2.d(this.handle | 1));
        return Unit.INSTANCE;
    }
}
