/*
 * Turns a Float scroll delta into an update of scrollState. It adds the delta to the current value
 * from getFloatValue(), passes the sum through RangesKt.coerceIn with bounds -maxOffset and 0, and writes the result
 * with setFloatValue.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollOffsetUpdater implements Function1 {

    public final float maxOffset;

    public final androidx.compose.runtime.MutableFloatState scrollState;

    // Adds the delta and keeps the offset between -maxOffset and 0.
    @Override
    public final Object invoke(Object delta) {
        // An argument that is not a Float throws ClassCastException here.
        float floatValue = ((Float) delta).floatValue();
        androidx.compose.runtime.MutableFloatState scrollState = this.scrollState;
        scrollState.setFloatValue(kotlin.ranges.RangesKt.coerceIn(scrollState.getFloatValue() + floatValue, -this.maxOffset, 0.0f));
        return Unit.INSTANCE;
    }

    public ScrollOffsetUpdater(float maxOffset, androidx.compose.runtime.MutableFloatState scrollState) {
        this.maxOffset = maxOffset;
        this.scrollState = scrollState;
    }
}
