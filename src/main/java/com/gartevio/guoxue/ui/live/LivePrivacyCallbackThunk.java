/*
 * Calls a stored Function1 with a fixed argument chosen by kind: 2 for kind 0, false for kind 1,
 * and the text meaning privacy policy for any other kind.
 */
package com.gartevio.guoxue.ui.live;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LivePrivacyCallbackThunk implements Function0 {
    public final int kind;
    public final Function1 callback;

    /**
     * callback is a raw Function1, so it must accept the argument type of the kind it is paired
     * with; nothing here checks that type.
     */
    public LivePrivacyCallbackThunk(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0 -> {
                Integer code = 2;
                callback.invoke(code);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Boolean close = Boolean.FALSE;
                callback.invoke(close);
                return Unit.INSTANCE;
            }
            default -> {
                java.lang.String title = "隐私政策";
                callback.invoke(title);
                return Unit.INSTANCE;
            }
        }
    }
}
