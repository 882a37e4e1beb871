/*
 * Forwards a title, a subtitle, an item list, an index and a callback to
 * PaipanComponents.ChoiceList when e is called.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class HeaderRenderer implements Function2 {
    public final String title;
    public final String subtitle;
    public final List items;
    public final int index;
    public final Function1 onAction;
    public final int changedFlags;

    /**
     * The constructor order (index, flags, callback, strings, list) differs from the field order.
     * title and subtitle are both String, so swapping them still compiles.
     */
    public HeaderRenderer(int index, int callerChanged, Function1 onAction,
                          String title, String subtitle, List items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.index = index;
        this.onAction = onAction;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        int $changed = this.changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        PaipanComponents.ChoiceList(this.title, this.subtitle, this.items, this.index,
                this.onAction, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
