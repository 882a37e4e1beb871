/*
 * Turns a Float scroll delta into an update of scrollState. It adds the delta to the current value
 * from h(), passes the sum through f4.g_2.S with bounds -maxOffset and 0, and writes the result
 * with f.
 */
package com.gartevio.guoxue.shop;

public final class ScrollOffsetUpdater implements Z3.l_2 {

    public final float maxOffset;

    public final O.l0_2 scrollState;

    // Adds the delta and keeps the offset between -maxOffset and 0.
    @Override
    public final Object invoke(Object delta) {
        // An argument that is not a Float throws ClassCastException here.
        float floatValue = ((Float) delta).floatValue();
        O.l0_2 scrollState = this.scrollState;
        scrollState.f(f4.g_2.S(scrollState.h() + floatValue, -this.maxOffset, 0.0f));
        return M3.r_2.a;
    }

    public ScrollOffsetUpdater(float maxOffset, O.l0_2 scrollState) {
        this.maxOffset = maxOffset;
        this.scrollState = scrollState;
    }
}
