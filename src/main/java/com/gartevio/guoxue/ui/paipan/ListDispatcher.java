/*
 * Draws one of two PaipanComponents lists for items, chosen by kind when e is called.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ListDispatcher implements Z3.p_2 {
    public final int kind;
    public final List items;
    public final int changedFlags;

    public ListDispatcher(int callerChanged, int kind, List items) {
        this.kind = kind;
        this.items = items;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object e(Object it, Object changedIt) {
        O.k_2 $composer = (O.k_2) it;
        // Kind 0 draws ItemList; every other value, not only 1, draws InfoList.
        switch (this.kind) {
            case 0: {
                ((Integer) changedIt).intValue();
                // Both branches set the lowest bit of changedFlags and pass it through O.u_2.d;
                // the incoming Integer only has to pass its cast.
                int $changed = this.changedFlags | 1;
                int $dirty = O.u_2.d($changed);
                PaipanComponents.ItemList(this.items, $composer, $dirty);
                return M3.r_2.a;
            }
            default: {
                ((Integer) changedIt).intValue();
                int $changed = this.changedFlags | 1;
                int $dirty = O.u_2.d($changed);
                PaipanComponents.InfoList(this.items, $composer, $dirty);
                return M3.r_2.a;
            }
        }
    }
}
