/*
 * Calls a captured Function1 with a constant chosen by kind: 0, 1, null, false, 1 again, or
 * a fixed string for id 5 and above. The Function1 is raw, so the caller must pair each id with a
 * callback that accepts that constant's type, and a mismatch only surfaces inside the callback.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DiscoverValueAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public DiscoverValueAction(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The int literals are boxed to Integer, and false to Boolean, before being
                // passed.
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(1);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(false);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(1);
                return Unit.INSTANCE;
            default:
                this.callback.invoke("隐私政策");
                return Unit.INSTANCE;
        }
    }
}
