/*
 * Holds a text, a boolean, a callback and changedFlags. When invoked it passes them to one of two
 * chip functions: kind 0 calls BaziCasesScreenKt.FilterChip and any other kind calls
 * StudyScreenKt.showSelectableChip.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.study.StudyScreenKt;

public final class PaipanTextAction implements Z3.p_2 {
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Z3.a_2 onDone;
    public final int changedFlags;

    public PaipanTextAction(String text, boolean flag, Z3.a_2 onDone, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).intValue();
        switch (this.kind) {
            case 0: {
                // Both branches set bit 0 of changedFlags, so 2 becomes 3 before O.u_2.d.
                int updated = O.u_2.d(this.changedFlags | 1);
                BaziCasesScreenKt.FilterChip(this.text, this.flag, this.onDone, composer, updated);
                return M3.r_2.a;
            }
            // Every kind except 0, including negative ones, takes this branch.
            default: {
                int updated = O.u_2.d(this.changedFlags | 1);
                StudyScreenKt.showSelectableChip(this.text, this.flag, this.onDone, composer, updated);
                return M3.r_2.a;
            }
        }
    }
}
