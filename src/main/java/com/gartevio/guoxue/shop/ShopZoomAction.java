/*
 * Function4 callback for a gesture that keeps a zoom scale and a pan offset in shared state. Only
 * the second argument, cast to g0.c_2, and the third, a Float multiplied into the current scale,
 * are read; the first and fourth are ignored.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function4;

public final class ShopZoomAction implements Function4 {
    public final androidx.compose.runtime.MutableFloatState $scale$delegate;
    public final MutableState $offset$delegate;

    public ShopZoomAction(androidx.compose.runtime.MutableFloatState scaleState, MutableState mutableState) {
        this.$scale$delegate = scaleState;
        this.$offset$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        g0.c_2 pan = (g0.c_2) obj2;
        float floatValue = ((Float) obj3).floatValue();
        androidx.compose.runtime.MutableFloatState scale = this.$scale$delegate;
        // Zoom stays between 1x and 5x; the offset resets once fully zoomed out.
        scale.setFloatValue(f4.g_2.S(scale.getFloatValue() * floatValue, 1.0f, 5.0f));
        // The scale is read again after being set, so the offset choice uses the new value; when
        // that value is 1 or below, the offset becomes 0L.
        this.$offset$delegate.setValue(new g0.c_2(scale.getFloatValue() > 1.0f ? g0.c_2.i(((g0.c_2) this.$offset$delegate.getValue()).a, g0.c_2.j(scale.getFloatValue(), pan.a)) : 0L));
        return Unit.INSTANCE;
    }
}
