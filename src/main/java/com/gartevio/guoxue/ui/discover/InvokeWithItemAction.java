/*
 * On a(), passes the stored MingshiItem to the stored callback and returns Unit.INSTANCE. Both kinds do
 * exactly the same thing, so kind has no effect on the result.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.MingshiItem;

public final class InvokeWithItemAction implements Function0 {
    // Both variants pass the item to the callback
    public final int kind;
    public final Function1 callback;
    public final MingshiItem item;

    /**
     * The kind comes last, after the callback and the item.
     */
    public InvokeWithItemAction(Function1 function1, MingshiItem mingshiItem, int i) {
        this.kind = i;
        this.callback = function1;
        this.item = mingshiItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
