/*
 * Passes the stored text to the one-argument callback when run and returns Unit.INSTANCE; both branches
 * make the same call, and the callback's own result is dropped.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final String text;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
        }
    }

    public StringCallbackAction(int kind, String text, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }
}
