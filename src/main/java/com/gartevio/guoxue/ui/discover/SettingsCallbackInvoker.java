/*
 * Calls one Function1 with a fixed argument chosen by kind: the Long -10000, null, a fixed Chinese
 * notice string, or the Integer 1 for any kind above 2.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsCallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public SettingsCallbackInvoker(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The value is boxed as a Long, not an Integer, so the receiver has to accept a
                // Long here.
                this.callback.invoke(Long.valueOf(-10000L));
                break;
            case 1:
                this.callback.invoke(null);
                break;
            case 2:
                this.callback.invoke("显示项设置开发中,敬请期待");
                break;
            default:
                this.callback.invoke(1);
                break;
        }
        return Unit.INSTANCE;
    }
}
