/*
 * Serves as the drag callback for an edge-back gesture. Each (dx, y) pair updates the shared
 * EdgeBackState, and through the $opened$delegate flag it calls $navigator once for each crossing
 * of the threshold.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwipeDragHandler implements Function2 {
    public final EdgeBackState $swipeState;
    public final float $swipeThreshold;
    public final p0.a_2 $navigator;
    public final MutableState $opened$delegate;

    public SwipeDragHandler(EdgeBackState $swipeState, float $swipeThreshold, p0.a_2 $navigator, MutableState $opened$delegate) {
        this.$swipeState = $swipeState;
        this.$swipeThreshold = $swipeThreshold;
        this.$navigator = $navigator;
        this.$opened$delegate = $opened$delegate;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        float dx = (Float) o;
        float y = (Float) o1;
        EdgeBackState swipeState = this.$swipeState;
        swipeState.setTouchY(y);
        // Example: a threshold of 200 with dx -150 gives 0.75, and dx 300 is clamped to 1.0. A
        // zero threshold with dx 0 yields NaN, which passes neither check below.
        float progress = Math.min(1.0F, Math.abs(dx) / this.$swipeThreshold);
        swipeState.setProgress(progress);
        // The drawn offset lags the finger: a dx of 100 is drawn at 55.
        swipeState.setDragX(dx * 0.55F);
        MutableState opened = this.$opened$delegate;
        // Fire once when the drag crosses the threshold, re-arm when it falls back below.
        if (progress >= 1.0F) {
            if (!(Boolean) opened.getValue()) {
                opened.setValue(Boolean.TRUE);
                // Returning here skips the re-arm block, which could not run anyway while progress
                // is 1.0.
                this.$navigator.a(0);
                return Unit.INSTANCE;
            }
        }
        if (progress < 1.0F) {
            if ((Boolean) opened.getValue()) {
                opened.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
