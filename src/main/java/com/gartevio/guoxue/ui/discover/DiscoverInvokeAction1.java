/*
 * Forwards a captured MingshiItem to a captured Function1 each time it is called with no
 * arguments, then returns Unit. Both cases of the kind switch make the same call, so any id
 * behaves the same way.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DiscoverInvokeAction1 implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MingshiItem item;

    public DiscoverInvokeAction1(Function1 callback, MingshiItem item, int kind) {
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
