/*
 * Serves as the drag-end callback for the edge-back gesture. It clears the dragging flag, checks
 * the final dx and velocity against the distance and fling thresholds, and passes both results
 * with the three callbacks to dragRelease, launched on $this_with.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SwipeDragEndHandler implements Function2 {
    public final float $distanceThreshold;
    public final float $velocityThreshold;
    public final CoroutineScope $this_with;
    public final MutableState $dragging$delegate;
    public final EdgeBackState $swipeState;
    public final float $settleOffset;
    public final Function0 $onOpen;
    public final Function0 $onClose;
    public final Function1 $onSwitch;

    public SwipeDragEndHandler(float $distanceThreshold, float $velocityThreshold, CoroutineScope $this_with, MutableState $dragging$delegate, EdgeBackState $swipeState, float $settleOffset, Function0 $onOpen, Function0 $onClose, Function1 $onSwitch) {
        this.$distanceThreshold = $distanceThreshold;
        this.$velocityThreshold = $velocityThreshold;
        this.$this_with = $this_with;
        this.$dragging$delegate = $dragging$delegate;
        this.$swipeState = $swipeState;
        this.$settleOffset = $settleOffset;
        this.$onOpen = $onOpen;
        this.$onClose = $onClose;
        this.$onSwitch = $onSwitch;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        float dx = (Float) p0;
        float velocity = (Float) p1;
        // Cleared before any decision, so dragging reads false even when neither threshold is
        // passed.
        this.$dragging$delegate.setValue(Boolean.FALSE);
        // The comparison is strict, so a dx exactly equal to the threshold leaves it false.
        boolean closeIt = Math.abs(dx) > this.$distanceThreshold;
        // A fling only counts when it goes the same way as the drag.
        boolean switchTo = Math.abs(velocity) > this.$velocityThreshold && (velocity > 0.0F) == (dx > 0.0F);
        kotlinx.coroutines.BuildersKt.launch(this.$this_with, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (s, c) -> DragReleaseSuspendKt.dragRelease((CoroutineScope) s, dx, closeIt, switchTo, this.$swipeState, this.$settleOffset, this.$onOpen, this.$onClose, this.$onSwitch, c));
        return Unit.INSTANCE;
    }
}
