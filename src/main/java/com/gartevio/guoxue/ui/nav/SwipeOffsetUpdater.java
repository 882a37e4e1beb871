/*
 * Writes the first argument unchanged into the shared EdgeBackState's dragX, without the 0.55
 * scaling that SwipeDragHandler applies; the second argument is ignored.
 */
package com.gartevio.guoxue.ui.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwipeOffsetUpdater implements Function2 {
    public final EdgeBackState $swipeState;

    public SwipeOffsetUpdater(EdgeBackState $swipeState) {
        this.$swipeState = $swipeState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        float dx = (Float) p0;
        this.$swipeState.setDragX(dx);
        return Unit.INSTANCE;
    }
}
