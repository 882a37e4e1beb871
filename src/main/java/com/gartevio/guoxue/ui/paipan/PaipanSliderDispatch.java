/*
 * Forwards its stored values to PaipanSectionsKt.drawSectionWithDivider when e runs, then returns
 * r_2.a. Despite their names, ratio holds an e_2 and value holds an a_2.
 */
package com.gartevio.guoxue.ui.paipan;

import U0.e_2;

public final class PaipanSliderDispatch implements p_2 {

    public final int kind;
    public final e_2 ratio;
    public final boolean flag;
    public final a_2 value;
    public final int mask;
    public final int count;

    public PaipanSliderDispatch(
            int kind,
            e_2 ratio,
            boolean flag,
            a_2 value,
            int mask,
            int count
    ) {
        this.kind = kind;
        this.ratio = ratio;
        this.flag = flag;
        this.value = value;
        this.mask = mask;
        this.count = count;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        // count goes after the converted mask, which is u_2.d of mask with the lowest bit set, so
        // a mask of 2 becomes 3. count itself is passed unchanged.
        PaipanSectionsKt.drawSectionWithDivider(this.kind,
                this.ratio,
                this.flag,
                this.value,
                composer,
                u_2.d(this.mask | 1),
                this.count);
        return r_2.a;
    }
}
