/*
 * Wraps a Function1 and a MingshiItem so that a call with no arguments forwards the item to the
 * function and returns Unit. Both switch cases make the same call, so kind does not change
 * the result, and the function runs once per call.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DiscoverInvokeAction0 implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MingshiItem item;

    public DiscoverInvokeAction0(Function1 callback, MingshiItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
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
