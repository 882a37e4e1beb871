/*
 * Stores the values for one order-detail info row and replays OrderDetailScreenKt.InfoRow with
 * them whenever e() runs. The second argument to e() is ignored.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 订单详情信息行的重组 lambda，只做转发。 */
public final class ShopTimedAction implements Function2 {
    public final long timeout;
    public final String title;
    public final String name;
    public final boolean enabled;
    public final float scale;
    public final int mask;
    public final int width;

    public ShopTimedAction(float scale, int width, int mask, long timeout,
                            String name, String title, boolean enabled) {
        this.name = name;
        this.title = title;
        this.timeout = timeout;
        this.enabled = enabled;
        this.scale = scale;
        // The constructor's width parameter is stored in mask and its mask parameter in width. e()
        // converts the field mask and passes the field width through as is.
        this.mask = width;
        this.width = mask;
    }

    @Override
    public final Object invoke(Object cObj, Object intObj) {
        Composer c = (Composer) cObj;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        // The argument order is scale, converted mask, width, timeout, composer, name, title,
        // enabled. This differs from the constructor's order, so check both sides when adding a
        // value.
        OrderDetailScreenKt.InfoRow(
                this.name,
                this.title,
                this.timeout,
                this.enabled,
                this.scale,
                c,
                flags,
                this.width);
        return Unit.INSTANCE;
    }
}
