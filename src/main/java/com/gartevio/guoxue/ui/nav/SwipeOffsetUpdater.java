/*
 * Writes the first argument unchanged into the shared EdgeBackState's dragX, without the 0.55
 * scaling that SwipeDragHandler applies; the second argument is ignored.
 */
package com.gartevio.guoxue.ui.nav;

public final class SwipeOffsetUpdater implements Z3.p_2 {
    public final EdgeBackState $swipeState;

    public SwipeOffsetUpdater(EdgeBackState $swipeState) {
        this.$swipeState = $swipeState;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        float dx = (Float) p0;
        this.$swipeState.setDragX(dx);
        return M3.r_2.a;
    }
}
