/*
 * Negates the stored enabled flag once and delivers the result to one of two targets, chosen by
 * kind.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Passes the negated flag either to a callback or to the group open state of an item. */
public final class ToggleAction2 implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ToggleAction2(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires target to be a Z3.l_2; any other kind requires a PaipanUi.Item,
                // and a mismatch throws ClassCastException at the cast.
                Function1 cb = (Function1) this.target;
                Boolean next = !this.enabled;
                cb.invoke(next);
                break;
            }
            default: {
                // Every kind other than 0 lands here, and the value written is !enabled, for
                // example false when enabled is true.
                ShenshaGroupState.INSTANCE.setGroupOpen(
                        ((PaipanUi.Item) this.target).getName(), !this.enabled);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
