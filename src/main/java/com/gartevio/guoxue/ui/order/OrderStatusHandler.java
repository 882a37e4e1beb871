/*
 * Forwards two strings, two booleans and a Function0 callback to BuyScreenKt.CouponOption each time e
 * runs, with flags ORed with 1, so 0 becomes 1.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderStatusHandler implements Function2 {
    public final boolean enabled;

    public final boolean visible;

    public final Function0 callback;

    public final int flags;

    public final String name;

    public final String value;

    /**
     * Arguments arrive in the order CouponOption expects, so e passes the fields straight through;
     * z maps to enabled and z2 to visible.
     */
    public OrderStatusHandler(String str, String str2, boolean z, boolean z2, Function0 function0, int i) {
        this.name = str;
        this.value = str2;
        this.enabled = z;
        this.visible = z2;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        BuyScreenKt.CouponOption(this.name, this.value, this.enabled, this.visible, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
