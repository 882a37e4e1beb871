/*
 * Deferred write into a MutableState: invoking it stores either the plain int or a PillarSlot
 * built from that int, depending on kind.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.PillarSlot;

import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveSetValueThunk implements Function0 {
    public final int kind;
    public final int value;
    public final MutableState target;

    public LiveSetValueThunk(int value, MutableState target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        MutableState target = this.target;
        int value = this.value;
        // Kind 0 stores the boxed int, so 3 becomes Integer 3. Any other kind stores new
        // PillarSlot(3, false), so readers of target must expect the type that matches the kind.
        switch (this.kind) {
            case 0 -> {
                int defaultTab = DiscoverCardsKt.DEFAULT_INDEX;
                target.setValue(value);
                return Unit.INSTANCE;
            }
            default -> {
                target.setValue(new PillarSlot(value, false));
                return Unit.INSTANCE;
            }
        }
    }
}
