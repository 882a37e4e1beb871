/*
 * Replays PaipanScreenKt.RelationsSection for a stored BaziContent and flag when e is called,
 * passing the k_2 composer and u_2.d of the mask with its lowest bit set. The Integer argument is
 * unboxed but not used, and r_2.a is returned.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;

public final class PaipanTextDispatch implements p_2 {
    public final BaziContent payload;
    public final boolean flag;
    public final int mask;

    public PaipanTextDispatch(BaziContent content, boolean flag, int mask) {
        this.payload = content;
        this.flag = flag;
        this.mask = mask;
    }


    @Override
    public final Object e(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        PaipanScreenKt.RelationsSection(this.payload, this.flag, composer, u_2.d(this.mask | 1));
        return r_2.a;
    }
}
