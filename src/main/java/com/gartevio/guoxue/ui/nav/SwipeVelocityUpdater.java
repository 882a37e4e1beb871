/*
 * Copies the first argument into the shared EdgeBackState's progress, without the clamping that
 * SwipeDragHandler applies; the second argument is ignored.
 */
package com.gartevio.guoxue.ui.nav;

public final class SwipeVelocityUpdater implements Z3.p_2 {
    public final EdgeBackState $swipeState;

    public SwipeVelocityUpdater(EdgeBackState $swipeState) {
        this.$swipeState = $swipeState;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        float progress = (Float) p0;
        this.$swipeState.setProgress(progress);
        return M3.r_2.a;
    }
}
