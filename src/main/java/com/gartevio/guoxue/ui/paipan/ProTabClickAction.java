/*
 * One click action with two uses chosen by constructor: variant 0 sets a tab index state but gates
 * index 2 behind ProGate, and variant 1 passes the list item at a fixed index to a callback. The
 * two Object fields are cast according to $variant, so their types must match the constructor
 * used.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.MineCache;
import java.util.List;

public final class ProTabClickAction implements Function0 {
    public final int $variant;
    public final int index;
    // variant 0: the unlock dialog state; variant 1: the item callback
    public final Object $stateOrCallback;
    // variant 0: the tab index state; variant 1: the item list
    public final Object $stateOrItems;

    public ProTabClickAction(int index, MutableIntState tabIndex, MutableState showUnlock) {
        this.$variant = 0;
        this.index = index;
        this.$stateOrCallback = showUnlock;
        this.$stateOrItems = tabIndex;
    }

    public ProTabClickAction(Function1 callback, List items, int index) {
        this.$variant = 1;
        this.$stateOrCallback = callback;
        this.$stateOrItems = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // Only index 2 is gated: when it is locked, the unlock flag is raised only if
                // MineCache.isLoaded(), otherwise nothing changes; when it is unlocked, or for any
                // other index, the tab index is set.
                if (this.index == 2) {
                    if (FeatureGate.isLocked(FeatureGate.Feature.PRO_TAB, MineCache.INSTANCE.getMineKey())) {
                        if (MineCache.INSTANCE.isLoaded()) {
                            ((MutableState) this.$stateOrCallback).setValue(Boolean.TRUE);
                        }
                    } else {
                        ((MutableIntState) this.$stateOrItems).setIntValue(this.index);
                    }
                } else {
                    ((MutableIntState) this.$stateOrItems).setIntValue(this.index);
                }
                return Unit.INSTANCE;
            default:
                // index must lie within the list; the list is read at click time, so a list that
                // shrank since construction makes get throw IndexOutOfBoundsException.
                Object item = ((List) this.$stateOrItems).get(this.index);
                ((Function1) this.$stateOrCallback).invoke(item);
                return Unit.INSTANCE;
        }
    }
}
