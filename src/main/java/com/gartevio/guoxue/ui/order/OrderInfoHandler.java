/*
 * Captures two strings, a long and flags, and passes them to BuyScreenKt.PriceRow whenever e is
 * called.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderInfoHandler implements Function2 {
    public final String name;

    public final String value;

    public final long timestamp;

    public final int flags;

    public OrderInfoHandler(int i, long j, String str, String str2) {
        this.name = str;
        this.value = str2;
        this.timestamp = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // PriceRow takes its arguments in a different order from the other calls here. The
        // adjusted flags come first, then timestamp and the Composer value, with the two strings
        // last.
        BuyScreenKt.PriceRow(this.name, this.value, this.timestamp, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
