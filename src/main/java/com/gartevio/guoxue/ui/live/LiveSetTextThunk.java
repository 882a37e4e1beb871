/*
 * Deferred write that stores the captured text into a MutableState when invoked.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveSetTextThunk implements Function0 {
    public final int kind;
    public final String text;
    public final MutableState target;

    public LiveSetTextThunk(String text, MutableState target, int kind) {
        this.kind = kind;
        this.text = text;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        String text = this.text;
        MutableState target = this.target;
        // Both kinds end in the same setValue(text), so whichever kind the caller passes, target
        // ends up holding text. A null text is stored as null.
        switch (this.kind) {
            case 0 -> {
                int defaultTab = DiscoverCardsKt.DEFAULT_INDEX;
                target.setValue(text);
                return Unit.INSTANCE;
            }
            default -> {
                target.setValue(text);
                return Unit.INSTANCE;
            }
        }
    }
}
