/*
 * Copies the first argument into the shared EdgeBackState's progress, without the clamping that
 * SwipeDragHandler applies; the second argument is ignored.
 */
package com.gartevio.guoxue.ui.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwipeVelocityUpdater implements Function2 {
    public final EdgeBackState $swipeState;

    public SwipeVelocityUpdater(EdgeBackState $swipeState) {
        this.$swipeState = $swipeState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        float progress = (Float) p0;
        this.$swipeState.setProgress(progress);
        return Unit.INSTANCE;
    }
}
