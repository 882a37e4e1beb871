/*
 * Draws one of two PaipanComponents lists for items, chosen by kind when e is called.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListDispatcher implements Function2 {
    public final int kind;
    public final List items;
    public final int changedFlags;

    public ListDispatcher(int callerChanged, int kind, List items) {
        this.kind = kind;
        this.items = items;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        // Kind 0 draws ItemList; every other value, not only 1, draws InfoList.
        switch (this.kind) {
            case 0: {
                ((Integer) changedIt).intValue();
                // Both branches set the lowest bit of changedFlags and pass it through O.u_2.d;
                // the incoming Integer only has to pass its cast.
                int $changed = this.changedFlags | 1;
                int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                PaipanComponents.ItemList(this.items, $composer, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedIt).intValue();
                int $changed = this.changedFlags | 1;
                int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                PaipanComponents.InfoList(this.items, $composer, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
