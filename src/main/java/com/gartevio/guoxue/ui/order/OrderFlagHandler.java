/*
 * Re-invokes BuyScreenKt.CheckIcon with the captured boolean and with flags ORed with 1 each time
 * e runs; the second argument of e is ignored.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderFlagHandler implements Function2 {
    public final boolean enabled;

    public final int flags;

    /**
     * flags comes first, so new OrderFlagHandler(4, true) stores enabled true and flags 4.
     */
    public OrderFlagHandler(int i, boolean z) {
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        BuyScreenKt.CheckIcon(this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
