/*
 * Holds a state object, a callback and changedFlags, and when invoked passes them to one of two
 * dialogs. Kind 0 calls XuankongClassicScreensKt.OriginalTextDialog and every other kind calls
 * ZiweiClassicScreensKt.CopyTextDialog. The first invocation argument is passed on as O.k_2.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanChangeAction implements Z3.p_2 {
    public final int kind;
    public final x3.q_2 state;
    public final Z3.a_2 onDone;
    public final int changedFlags;

    public PaipanChangeAction(x3.q_2 state, Z3.a_2 onDone, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).intValue();
        switch (this.kind) {
            case 0: {
                // Both paths set bit 0 of changedFlags before O.u_2.d, so 4 becomes 5.
                int updated = O.u_2.d(this.changedFlags | 1);
                XuankongClassicScreensKt.OriginalTextDialog(this.state, this.onDone, composer, updated);
                return M3.r_2.a;
            }
            default: {
                int updated = O.u_2.d(this.changedFlags | 1);
                ZiweiClassicScreensKt.CopyTextDialog(this.state, this.onDone, composer, updated);
                return M3.r_2.a;
            }
        }
    }
}
