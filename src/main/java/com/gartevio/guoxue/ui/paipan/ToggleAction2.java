/*
 * Negates the stored enabled flag once and delivers the result to one of two targets, chosen by
 * kind.
 */
package com.gartevio.guoxue.ui.paipan;

/* Passes the negated flag either to a callback or to the group open state of an item. */
public final class ToggleAction2 implements Z3.a_2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ToggleAction2(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires target to be a Z3.l_2; any other kind requires a PaipanUi.Item,
                // and a mismatch throws ClassCastException at the cast.
                Z3.l_2 cb = (Z3.l_2) this.target;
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
        return M3.r_2.a;
    }
}
