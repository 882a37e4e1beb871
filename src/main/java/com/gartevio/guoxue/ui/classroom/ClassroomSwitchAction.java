/*
 * Stores a fixed number in the captured mutableIntState when invoke() runs: 3 for variant 0 and 0
 * for any other variant. The constructor takes the state first and the variant second, so swapping
 * them fails to compile.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.MutableIntState;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClassroomSwitchAction implements Function0 {
    public final int variant;
    public final MutableIntState $navigator;

    public ClassroomSwitchAction(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.$navigator = mutableIntState;
    }

    @Override
    public final Object invoke() {
        MutableIntState mutableIntState = this.$navigator;
        switch (this.variant) {
            case 0:
                mutableIntState.setIntValue(3);
                return Unit.INSTANCE;
            default:
                int i = DiscoverCardsKt.DEFAULT_INDEX;
                mutableIntState.setIntValue(0);
                return Unit.INSTANCE;
        }
    }
}
