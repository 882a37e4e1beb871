/*
 * One click action with two uses chosen by constructor: variant 0 sets a tab index state but gates
 * index 2 behind ProGate, and variant 1 passes the list item at a fixed index to a callback. The
 * two Object fields are cast according to $variant, so their types must match the constructor
 * used.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.MineCache;
import java.util.List;

public final class ProTabClickAction implements Z3.a_2 {
    public final int $variant;
    public final int index;
    // variant 0: the unlock dialog state; variant 1: the item callback
    public final Object $stateOrCallback;
    // variant 0: the tab index state; variant 1: the item list
    public final Object $stateOrItems;

    public ProTabClickAction(int index, O.m0_2 tabIndex, O.p0_2 showUnlock) {
        this.$variant = 0;
        this.index = index;
        this.$stateOrCallback = showUnlock;
        this.$stateOrItems = tabIndex;
    }

    public ProTabClickAction(Z3.l_2 callback, List items, int index) {
        this.$variant = 1;
        this.$stateOrCallback = callback;
        this.$stateOrItems = items;
        this.index = index;
    }

    @Override
    public final Object a() {
        switch (this.$variant) {
            case 0:
                // Only index 2 is gated: when it is locked, the unlock flag is raised only if
                // MineCache.isLoaded(), otherwise nothing changes; when it is unlocked, or for any
                // other index, the tab index is set.
                if (this.index == 2) {
                    if (ProGate.isLocked(ProGate.Feature.PRO_TAB, MineCache.getMineKey())) {
                        if (MineCache.isLoaded()) {
                            ((O.p0_2) this.$stateOrCallback).setValue(Boolean.TRUE);
                        }
                    } else {
                        ((O.m0_2) this.$stateOrItems).k(this.index);
                    }
                } else {
                    ((O.m0_2) this.$stateOrItems).k(this.index);
                }
                return M3.r_2.a;
            default:
                // index must lie within the list; the list is read at click time, so a list that
                // shrank since construction makes get throw IndexOutOfBoundsException.
                Object item = ((List) this.$stateOrItems).get(this.index);
                ((Z3.l_2) this.$stateOrCallback).invoke(item);
                return M3.r_2.a;
        }
    }
}
